/*
 * Gives typed access to the background container, image and name text of the widget list item on
 * top of the data-binding base class. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the item_widget_list layout, and both bind overloads into
 * ViewDataBinding.bind; overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The child views reach the constructor already resolved
 * and are kept as final fields.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class ItemWidgetListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat itemBg;

  @NonNull
  public final AppCompatImageView widgetImg;

  @NonNull
  public final AppCompatTextView widgetName;

  protected ItemWidgetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat itemBg, AppCompatImageView widgetImg, AppCompatTextView widgetName) {
    // The base class takes the component, the root view and the local field count before the three
    // children are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBg = itemBg;
    this.widgetImg = widgetImg;
    this.widgetName = widgetName;
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetListBinding>inflateInternal(inflater, R.layout.item_widget_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null root, false), so the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<ItemWidgetListBinding>inflateInternal(inflater, R.layout.item_widget_list, null, false, component);
  }

  public static ItemWidgetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast; the layout id names the layout
    // the view is expected to come from.
    return (ItemWidgetListBinding)bind(component, view, R.layout.item_widget_list);
  }
}
