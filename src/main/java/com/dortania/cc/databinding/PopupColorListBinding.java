/*
 * Declares the data-binding type for the popup_color_list layout, exposing a confirm button, a
 * RecyclerView, a NestedScrollView and a title text view as final fields. Every inflate and bind
 * overload fills in DataBindingUtil's default component when none is given. Each one ends in the
 * ViewDataBinding runtime, which builds the instance for R.layout.popup_color_list.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;

public abstract class PopupColorListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Protected, so only a subclass creates instances; each view field is set once here and never
   * reassigned.
   */
  protected PopupColorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirm, RecyclerView rvList, NestedScrollView scroll,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.rvList = rvList;
    this.scroll = scroll;
    this.title = title;
  }

  @NonNull
  public static PopupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if not null, only
    // supplies layout parameters.
    return ViewDataBinding.<PopupColorListBinding>inflateInternal(inflater, R.layout.popup_color_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached and without layout parameters from
    // a parent.
    return ViewDataBinding.<PopupColorListBinding>inflateInternal(inflater, R.layout.popup_color_list, null, false, component);
  }

  public static PopupColorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupColorListBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns the binding for this view and layout ID; the cast relies on that binding
    // being a PopupColorListBinding.
    return (PopupColorListBinding)bind(component, view, R.layout.popup_color_list);
  }
}
