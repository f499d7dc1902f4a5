/*
 * Gives typed access to the name edit field and page button of the navigation-edit widget item on
 * top of the data-binding base class. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with the item_widget_navigation_edit layout and the bind
 * overloads into ViewDataBinding.bind; overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The two child views reach the constructor already
 * resolved and are kept as final fields.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class ItemWidgetNavigationEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText widgetNavigationEditName;

  @NonNull
  public final AppCompatButton widgetNavigationEditPage;

  protected ItemWidgetNavigationEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText widgetNavigationEditName,
      AppCompatButton widgetNavigationEditPage) {
    // The base class takes the component, the root view and the local field count before the two
    // children are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetNavigationEditName = widgetNavigationEditName;
    this.widgetNavigationEditPage = widgetNavigationEditPage;
  }

  @NonNull
  public static ItemWidgetNavigationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetNavigationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetNavigationEditBinding>inflateInternal(inflater, R.layout.item_widget_navigation_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetNavigationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetNavigationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null root, false); the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<ItemWidgetNavigationEditBinding>inflateInternal(inflater, R.layout.item_widget_navigation_edit, null, false, component);
  }

  public static ItemWidgetNavigationEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetNavigationEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns; the layout id names the
    // layout the view is expected to come from.
    return (ItemWidgetNavigationEditBinding)bind(component, view, R.layout.item_widget_navigation_edit);
  }
}
