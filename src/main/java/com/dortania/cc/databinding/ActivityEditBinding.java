/*
 * Types the edit screen's views for callers: the constructor stores each view once in a public
 * final field, and every inflate or bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.activity_edit. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(); those taking a component are deprecated. Views of the
 * included title bar are reached through titleBar, not as fields here.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;
import com.dortania.cc.widget.custom.DragView;

/**
 * Binding for activity_edit. The root drawerLayout holds the page editor (title bar, tab strip
 * holder and framelayout_user), a START drawer with the widget list and the widget form, and an
 * END drawer R.id.right holding framelayout_user_modify.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  /**
   * Typed as DrawerLayout, so callers can open and close the START and END drawers through it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout framelayoutUser;

  @NonNull
  public final LinearLayoutCompat llEditWidgetFragment;

  @NonNull
  public final LinearLayoutCompat llTabDragView;

  @NonNull
  public final RecyclerView rvWidgetList;

  /**
   * Typed as the custom DragView, so its own methods are callable without a cast.
   */
  @NonNull
  public final DragView tabDragView;

  /**
   * The included title bar's own binding; its views are fields of LayoutTitleBarBinding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * The view arguments come from the concrete binding's mapping of the inflated tree; none are
   * checked for null here.
   */
  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout framelayoutUser,
      LinearLayoutCompat llEditWidgetFragment, LinearLayoutCompat llTabDragView,
      RecyclerView rvWidgetList, DragView tabDragView, LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.framelayoutUser = framelayoutUser;
    this.llEditWidgetFragment = llEditWidgetFragment;
    this.llTabDragView = llTabDragView;
    this.rvWidgetList = rvWidgetList;
    this.tabDragView = tabDragView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true and root is non-null; the binding
    // is returned either way.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout attributes are not applied.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout id.
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
