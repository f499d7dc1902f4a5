/*
 * Declares typed fields for a FrameLayout and ten DragView widgets from the fragment_edit_user
 * layout, with static factories that inflate that layout or bind a view already inflated from it.
 * FragmentEditUserBindingImpl supplies the concrete views by index from the library's binding
 * array. The fields are final, so they are set once in the constructor and never change.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.custom.DragView;

public abstract class FragmentEditUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout modifyLayout;

  /**
   * The ten DragView fields are numbered 1 to 10 but listed in string order, which puts
   * userDragView10 directly after userDragView1.
   */
  @NonNull
  public final DragView userDragView1;

  @NonNull
  public final DragView userDragView10;

  @NonNull
  public final DragView userDragView2;

  @NonNull
  public final DragView userDragView3;

  @NonNull
  public final DragView userDragView4;

  @NonNull
  public final DragView userDragView5;

  @NonNull
  public final DragView userDragView6;

  @NonNull
  public final DragView userDragView7;

  @NonNull
  public final DragView userDragView8;

  @NonNull
  public final DragView userDragView9;

  /**
   * The parameters follow that same string order, not numeric order. A subclass that passed views
   * in numeric order would, for example, bind userDragView10 to the view meant for userDragView2,
   * and because all ten share one type the compiler cannot catch it.
   */
  protected FragmentEditUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout modifyLayout, DragView userDragView1, DragView userDragView10,
      DragView userDragView2, DragView userDragView3, DragView userDragView4,
      DragView userDragView5, DragView userDragView6, DragView userDragView7,
      DragView userDragView8, DragView userDragView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modifyLayout = modifyLayout;
    this.userDragView1 = userDragView1;
    this.userDragView10 = userDragView10;
    this.userDragView2 = userDragView2;
    this.userDragView3 = userDragView3;
    this.userDragView4 = userDragView4;
    this.userDragView5 = userDragView5;
    this.userDragView6 = userDragView6;
    this.userDragView7 = userDragView7;
    this.userDragView8 = userDragView8;
    this.userDragView9 = userDragView9;
  }

  @NonNull
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditUserBinding>inflateInternal(inflater, R.layout.fragment_edit_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no layout parameters from a
    // container until the caller adds it to one.
    return ViewDataBinding.<FragmentEditUserBinding>inflateInternal(inflater, R.layout.fragment_edit_user, null, false, component);
  }

  @NonNull
  public static FragmentEditUserBinding bind(@NonNull View view) {
    // Expects the root view of a tree inflated from fragment_edit_user.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditUserBinding)bind(component, view, R.layout.fragment_edit_user);
  }
}
