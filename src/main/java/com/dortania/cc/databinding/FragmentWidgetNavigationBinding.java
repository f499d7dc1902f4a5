/*
 * Holds typed references to the views of the fragment_widget_navigation layout, the nested binding
 * of the included edit-item layout, and two bindable variables: a WidgetNavigationViewModel and a
 * WidgetNavigationFragment.ProxyClick. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds a concrete subclass and returns it typed as this class. That
 * subclass implements both abstract setters, and the getters only read the protected fields those
 * setters write. A caller inflates or binds first, then sets the variables, then reaches views
 * through the public final fields.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;
import com.dortania.cc.ui.fragment.widgets.WidgetNavigationFragment;
import com.dortania.cc.viewmodel.WidgetNavigationViewModel;

/**
 * Every view field is final and assigned once in the constructor, so a binding instance stays tied
 * to one inflated view tree; showing a new tree needs a new binding.
 */
public abstract class FragmentWidgetNavigationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat create;

  @NonNull
  public final AppCompatButton createView;

  /**
   * A binding object rather than a View: the included layout's own views are reached through its
   * fields, and it tracks its own pending bindings.
   */
  @NonNull
  public final ItemWidgetNavigationEditBinding include;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llNavigationName;

  @NonNull
  public final LinearLayoutCompat llTabs;

  @NonNull
  public final LinearLayoutCompat llTextSize;

  @NonNull
  public final LinearLayoutCompat llTextStyle;

  @NonNull
  public final AppCompatTextView navigationName;

  @NonNull
  public final AppCompatTextView navigationNum;

  @NonNull
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final AppCompatTextView normalTextColor;

  @NonNull
  public final AppCompatTextView pressDrawable;

  @NonNull
  public final AppCompatTextView pressTextColor;

  @NonNull
  public final RecyclerView rvWidgetNavigationEditList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RadioButton styleHorizontal;

  @NonNull
  public final RadioGroup styleRadioGroup;

  @NonNull
  public final RadioButton styleVertical;

  @NonNull
  public final AppCompatEditText textSize;

  @Bindable
  protected WidgetNavigationViewModel mViewmodel;

  /**
   * The subclass reads this on each click rather than capturing it once, so replacing it through
   * setClick changes which handler runs next.
   */
  @Bindable
  protected WidgetNavigationFragment.ProxyClick mClick;

  /**
   * Each view argument is stored unchanged in the field of the same name; several share a type, so
   * swapping two LinearLayoutCompat or AppCompatTextView arguments compiles but wires the wrong
   * view.
   */
  protected FragmentWidgetNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat create, AppCompatButton createView,
      ItemWidgetNavigationEditBinding include, LinearLayoutCompat ll,
      LinearLayoutCompat llDrawableStyle, LinearLayoutCompat llNavigationName,
      LinearLayoutCompat llTabs, LinearLayoutCompat llTextSize, LinearLayoutCompat llTextStyle,
      AppCompatTextView navigationName, AppCompatTextView navigationNum,
      AppCompatTextView normalDrawable, AppCompatTextView normalTextColor,
      AppCompatTextView pressDrawable, AppCompatTextView pressTextColor,
      RecyclerView rvWidgetNavigationEditList, NestedScrollView scroll, RadioButton styleHorizontal,
      RadioGroup styleRadioGroup, RadioButton styleVertical, AppCompatEditText textSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.createView = createView;
    this.include = include;
    this.ll = ll;
    this.llDrawableStyle = llDrawableStyle;
    this.llNavigationName = llNavigationName;
    this.llTabs = llTabs;
    this.llTextSize = llTextSize;
    this.llTextStyle = llTextStyle;
    this.navigationName = navigationName;
    this.navigationNum = navigationNum;
    this.normalDrawable = normalDrawable;
    this.normalTextColor = normalTextColor;
    this.pressDrawable = pressDrawable;
    this.pressTextColor = pressTextColor;
    this.rvWidgetNavigationEditList = rvWidgetNavigationEditList;
    this.scroll = scroll;
    this.styleHorizontal = styleHorizontal;
    this.styleRadioGroup = styleRadioGroup;
    this.styleVertical = styleVertical;
    this.textSize = textSize;
  }

  public abstract void setViewmodel(@Nullable WidgetNavigationViewModel viewmodel);

  @Nullable
  public WidgetNavigationViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable WidgetNavigationFragment.ProxyClick Click);

  @Nullable
  public WidgetNavigationFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWidgetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_widget_navigation under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentWidgetNavigationBinding>inflateInternal(inflater, R.layout.fragment_widget_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWidgetNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentWidgetNavigationBinding>inflateInternal(inflater, R.layout.fragment_widget_navigation, null, false, component);
  }

  public static FragmentWidgetNavigationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_widget_navigation; the view must be that
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentWidgetNavigationBinding)bind(component, view, R.layout.fragment_widget_navigation);
  }
}
