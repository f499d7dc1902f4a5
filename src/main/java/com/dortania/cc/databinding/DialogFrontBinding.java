/*
 * Declares typed references to the views of the dialog_front layout: a RelativeLayout named lay, a
 * LinearLayout aci, four TextViews key1 to key4 and two ImageViews named left and right. All
 * inflate and bind overloads resolve through the data-binding runtime by layout id.
 * DialogFrontBindingImpl fills these fields through the protected constructor.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class DialogFrontBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aci;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  /**
   * Arguments follow field order; DialogFrontBindingImpl passes its root from slot 0 as lay, so
   * lay is the layout root, not a child.
   */
  protected DialogFrontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aci, TextView key1, TextView key2, TextView key3, TextView key4,
      RelativeLayout lay, ImageView left, ImageView right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aci = aci;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.lay = lay;
    this.left = left;
    this.right = right;
  }

  @NonNull
  public static DialogFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFrontBinding>inflateInternal(inflater, R.layout.dialog_front, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: with a null parent, LayoutInflater does not resolve the root's XML layout
    // parameters against any parent.
    return ViewDataBinding.<DialogFrontBinding>inflateInternal(inflater, R.layout.dialog_front, null, false, component);
  }

  public static DialogFrontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFrontBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the runtime's ViewDataBinding for this view and layout id to this type.
    return (DialogFrontBinding)bind(component, view, R.layout.dialog_front);
  }
}
