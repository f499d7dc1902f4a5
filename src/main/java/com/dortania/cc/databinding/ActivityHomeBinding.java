/*
 * Gives typed access to the views of activity_home and to one click handler variable. The static
 * inflate and bind methods hand the layout id to ViewDataBinding, which returns the concrete
 * subclass. That subclass fills the final view fields through the protected constructor and
 * implements setClick. Callers inflate or bind first, then set the handler.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.ui.activity.HomeActivity;
import com.dortania.cc.widget.custom.DragView;

/**
 * Binding for activity_home: the title bar, and below it llTabDragView holding the tab strip
 * holder tabDragView and the page container framelayoutUser.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayoutUser;

  @NonNull
  public final LinearLayoutCompat llTabDragView;

  @NonNull
  public final DragView tabDragView;

  /**
   * A nested binding for the included title bar, so its views are reached through it and not as
   * fields here.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @Bindable
  protected HomeActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the concrete class
   * passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framelayoutUser, LinearLayoutCompat llTabDragView, DragView tabDragView,
      LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayoutUser = framelayoutUser;
    this.llTabDragView = llTabDragView;
    this.tabDragView = tabDragView;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable HomeActivity.ProxyClick click);

  @Nullable
  public HomeActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the caller still has to add
   * the returned root to its parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_home and casts the result to this type.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
