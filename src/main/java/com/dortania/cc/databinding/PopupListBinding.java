/*
 * Declares the data-binding type for the popup_list layout, holding a close image, a confirm
 * button, a RecyclerView, a NestedScrollView, a title and a DConfigWheelView as final fields. The
 * overloads without a component pass DataBindingUtil's default one to the deprecated overloads.
 * All overloads reach the ViewDataBinding runtime with R.layout.popup_list, which produces the
 * instance.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;
import com.dortania.cc.widget.DConfigWheelView;

public abstract class PopupListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final DConfigWheelView wlvList;

  protected PopupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, AppCompatButton confirm, RecyclerView rvList,
      NestedScrollView scroll, AppCompatTextView title, DConfigWheelView wlvList) {
    // The superclass constructor runs first with the component, root and observable-field count,
    // before the six view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.rvList = rvList;
    this.scroll = scroll;
    this.title = title;
    this.wlvList = wlvList;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root; passing false with a root keeps it
    // detached but gives it root's layout parameters.
    return ViewDataBinding.<PopupListBinding>inflateInternal(inflater, R.layout.popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree stays detached and gets no layout parameters from a parent.
    return ViewDataBinding.<PopupListBinding>inflateInternal(inflater, R.layout.popup_list, null, false, component);
  }

  public static PopupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the runtime's binding for the view and this layout ID, cast to PopupListBinding.
    return (PopupListBinding)bind(component, view, R.layout.popup_list);
  }
}
