/*
 * Declares the view fields and factory methods for the fragment_widget_text layout and leaves the
 * view-model setter to a subclass. Callers either inflate the layout through one of the inflate
 * overloads or attach to an already inflated view with bind. Both routes go through the data
 * binding library, which builds the concrete binding and fills the final fields through the
 * protected constructor. The view model sits in a bindable field that getViewmodel returns.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.viewmodel.WidgetTextViewModel;

/**
 * Every view field is final and set once in the constructor, so callers reach each view directly
 * for the life of the binding without looking it up by id.
 */
public abstract class FragmentWidgetTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton create;

  @NonNull
  public final AppCompatButton delete;

  @NonNull
  public final AppCompatEditText height;

  /**
   * Receives the root layout; the concrete binding passes slot 0 of its mapped array here.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llCreate;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llModify;

  @NonNull
  public final LinearLayoutCompat llTextName;

  @NonNull
  public final LinearLayoutCompat llTextStyle;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final AppCompatCheckBox2 lock;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final AppCompatTextView textColor;

  @NonNull
  public final AppCompatEditText textSize;

  @NonNull
  public final AppCompatEditText width;

  @NonNull
  public final AppCompatEditText x;

  @NonNull
  public final AppCompatEditText y;

  @Bindable
  protected WidgetTextViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The views arrive
   * already cast, in the same order as the fields are declared, so the subclass must pass them in
   * that order.
   */
  protected FragmentWidgetTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancel, AppCompatButton create, AppCompatButton delete,
      AppCompatEditText height, LinearLayoutCompat ll, LinearLayoutCompat llCreate,
      LinearLayoutCompat llDrawableStyle, LinearLayoutCompat llModify,
      LinearLayoutCompat llTextName, LinearLayoutCompat llTextStyle,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize, AppCompatCheckBox2 lock,
      AppCompatButton modify, AppCompatTextView normalDrawable, NestedScrollView scroll,
      AppCompatEditText text, AppCompatTextView textColor, AppCompatEditText textSize,
      AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.create = create;
    this.delete = delete;
    this.height = height;
    this.ll = ll;
    this.llCreate = llCreate;
    this.llDrawableStyle = llDrawableStyle;
    this.llModify = llModify;
    this.llTextName = llTextName;
    this.llTextStyle = llTextStyle;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lock = lock;
    this.modify = modify;
    this.normalDrawable = normalDrawable;
    this.scroll = scroll;
    this.text = text;
    this.textColor = textColor;
    this.textSize = textSize;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  /**
   * Abstract so the concrete binding decides whether storing a new view model also schedules a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable WidgetTextViewModel Viewmodel);

  @Nullable
  public WidgetTextViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the app-wide default component. With attachToRoot true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_widget_text and returns the binding the library
    // creates for it.
    return ViewDataBinding.<FragmentWidgetTextBinding>inflateInternal(inflater, R.layout.fragment_widget_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is not attached to anything and the caller must place
   * it.
   */
  @NonNull
  public static FragmentWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWidgetTextBinding>inflateInternal(inflater, R.layout.fragment_widget_text, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_widget_text, bound with the default component.
   */
  public static FragmentWidgetTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout id.
    return (FragmentWidgetTextBinding)bind(component, view, R.layout.fragment_widget_text);
  }
}
