/*
 * Data-binding holder for the widget_display_style2 layout. It keeps final references to the
 * layout's two text views and its divider view, and its static factories either inflate that
 * layout or bind an existing view to it. Each shorter overload fills in DataBindingUtil's default
 * component and passes on to the overload that takes a component, which hands the layout id to
 * ViewDataBinding.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

/**
 * Abstract, so callers get instances only through the static inflate and bind methods below.
 */
public abstract class WidgetDisplayStyle2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final AppCompatTextView value;

  protected WidgetDisplayStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name, View spaceLine, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.spaceLine = spaceLine;
    this.value = value;
  }

  @NonNull
  public static WidgetDisplayStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetDisplayStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the root only supplies layout parameters; with
    // attachToRoot true the inflated view is also added to it.
    return ViewDataBinding.<WidgetDisplayStyle2Binding>inflateInternal(inflater, R.layout.widget_display_style2, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetDisplayStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetDisplayStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<WidgetDisplayStyle2Binding>inflateInternal(inflater, R.layout.widget_display_style2, null, false, component);
  }

  public static WidgetDisplayStyle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDisplayStyle2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by naming this layout id, then casts the result back to this
    // type.
    return (WidgetDisplayStyle2Binding)bind(component, view, R.layout.widget_display_style2);
  }
}
