/*
 * Declares the data-binding type for widget_display_style1, holding two AppCompatTextView fields,
 * name and value, and a plain View field spaceLine. Instances come from the ViewDataBinding
 * runtime by way of inflateInternal or bind with R.layout.widget_display_style1. The overloads
 * without a component supply DataBindingUtil's default one.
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

public abstract class WidgetDisplayStyle1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final AppCompatTextView value;

  /**
   * spaceLine is typed as View, so any view type in the layout fits it; a subclass must pass name,
   * spaceLine and value in this order.
   */
  protected WidgetDisplayStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name, View spaceLine, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.spaceLine = spaceLine;
    this.value = value;
  }

  @NonNull
  public static WidgetDisplayStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDisplayStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<WidgetDisplayStyle1Binding>inflateInternal(inflater, R.layout.widget_display_style1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetDisplayStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDisplayStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetDisplayStyle1Binding>inflateInternal(inflater, R.layout.widget_display_style1, null, false, component);
  }

  public static WidgetDisplayStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDisplayStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the runtime returning a WidgetDisplayStyle1Binding for this view and layout.
    return (WidgetDisplayStyle1Binding)bind(component, view, R.layout.widget_display_style1);
  }
}
