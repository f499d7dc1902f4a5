/*
 * Declares the typed view fields and factory methods for the widget-image editing layout,
 * R.layout.fragment_modify_widget_image. There is no bindable variable, so a binding from inflate
 * or bind only exposes views. Every field is final and set once from the views that the concrete
 * subclass passes to the constructor. The deprecated overloads differ only in letting the caller
 * pass a binding component instead of the default.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class FragmentModifyWidgetImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancel;

  /**
   * Here create is a layout container, while createView is the button.
   */
  @NonNull
  public final LinearLayoutCompat create;

  @NonNull
  public final AppCompatButton createView;

  @NonNull
  public final AppCompatButton deleteView;

  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatEditText layer;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llimgLayer;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final LinearLayoutCompat lllocalImg;

  @NonNull
  public final AppCompatButton localImg;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView url;

  @NonNull
  public final AppCompatEditText width;

  @NonNull
  public final AppCompatEditText x;

  @NonNull
  public final AppCompatEditText y;

  /**
   * Stores each view unchanged, so the subclass must supply them in this parameter order.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentModifyWidgetImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancel, LinearLayoutCompat create,
      AppCompatButton createView, AppCompatButton deleteView, AppCompatEditText height,
      AppCompatEditText layer, LinearLayoutCompat ll, LinearLayoutCompat llimgLayer,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize,
      LinearLayoutCompat lllocalImg, AppCompatButton localImg, AppCompatButton placeBottom,
      AppCompatButton placeTop, NestedScrollView scroll, AppCompatTextView url,
      AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.create = create;
    this.createView = createView;
    this.deleteView = deleteView;
    this.height = height;
    this.layer = layer;
    this.ll = ll;
    this.llimgLayer = llimgLayer;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.localImg = localImg;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.scroll = scroll;
    this.url = url;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static FragmentModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the image layout and builds the binding with the given component.
    return ViewDataBinding.<FragmentModifyWidgetImageBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new tree without a parent.
    return ViewDataBinding.<FragmentModifyWidgetImageBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_image, null, false, component);
  }

  /**
   * Wraps an existing tree rather than inflating a new one.
   */
  public static FragmentModifyWidgetImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyWidgetImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_modify_widget_image for the cast to this type to hold.
    return (FragmentModifyWidgetImageBinding)bind(component, view, R.layout.fragment_modify_widget_image);
  }
}
