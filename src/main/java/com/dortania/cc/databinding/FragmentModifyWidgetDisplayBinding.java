/*
 * Declares the typed view fields and factory methods for the widget-display editing layout, plus
 * one view model slot. Callers get an instance from an inflate overload, which inflates
 * R.layout.fragment_modify_widget_display, or from bind on an already inflated root. Both paths go
 * through ViewDataBinding and return the concrete subclass that fills the fields. The fields are
 * final and set once in the constructor, so they point at the same views for the binding's whole
 * life.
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

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.viewmodel.WidgetDisplayViewModel;

public abstract class FragmentModifyWidgetDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnConfig2;

  @NonNull
  public final AppCompatButton btnStyle;

  @NonNull
  public final RadioButton btnStyle1;

  @NonNull
  public final RadioButton btnStyle2;

  @NonNull
  public final RadioButton btnStyle3;

  @NonNull
  public final RadioGroup btnStyleRadioGroup;

  @NonNull
  public final AppCompatTextView btnValueType1;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton create;

  @NonNull
  public final AppCompatButton deleteView;

  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatEditText imgLayer;

  /**
   * Holds the layout's root view; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llBtnStyleRadioGroup;

  @NonNull
  public final LinearLayoutCompat llCreate;

  @NonNull
  public final LinearLayoutCompat llProgressBarLayer;

  @NonNull
  public final LinearLayoutCompat llValueType;

  @NonNull
  public final LinearLayoutCompat llbtnConfig;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final LinearLayoutCompat lllocalImg;

  @NonNull
  public final AppCompatButton localImg;

  @NonNull
  public final AppCompatTextView navigationName;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final AppCompatCheckBox2 rememberPassword;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatEditText width;

  @NonNull
  public final AppCompatEditText x;

  @NonNull
  public final AppCompatEditText y;

  /**
   * Holds whatever setViewmodel last stored; null until then.
   */
  @Bindable
  protected WidgetDisplayViewModel mViewmodel;

  /**
   * Stores each view as passed, so the subclass's casts must follow this exact parameter order.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track, and the
   * subclass shown passes 0.
   */
  protected FragmentModifyWidgetDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnConfig2, AppCompatButton btnStyle,
      RadioButton btnStyle1, RadioButton btnStyle2, RadioButton btnStyle3,
      RadioGroup btnStyleRadioGroup, AppCompatTextView btnValueType1, AppCompatButton cancel,
      AppCompatButton create, AppCompatButton deleteView, AppCompatEditText height,
      AppCompatEditText imgLayer, LinearLayoutCompat ll, LinearLayoutCompat llBtnStyleRadioGroup,
      LinearLayoutCompat llCreate, LinearLayoutCompat llProgressBarLayer,
      LinearLayoutCompat llValueType, LinearLayoutCompat llbtnConfig,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize,
      LinearLayoutCompat lllocalImg, AppCompatButton localImg, AppCompatTextView navigationName,
      AppCompatButton placeBottom, AppCompatButton placeTop, AppCompatCheckBox2 rememberPassword,
      NestedScrollView scroll, AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig2 = btnConfig2;
    this.btnStyle = btnStyle;
    this.btnStyle1 = btnStyle1;
    this.btnStyle2 = btnStyle2;
    this.btnStyle3 = btnStyle3;
    this.btnStyleRadioGroup = btnStyleRadioGroup;
    this.btnValueType1 = btnValueType1;
    this.cancel = cancel;
    this.create = create;
    this.deleteView = deleteView;
    this.height = height;
    this.imgLayer = imgLayer;
    this.ll = ll;
    this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
    this.llCreate = llCreate;
    this.llProgressBarLayer = llProgressBarLayer;
    this.llValueType = llValueType;
    this.llbtnConfig = llbtnConfig;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.localImg = localImg;
    this.navigationName = navigationName;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.rememberPassword = rememberPassword;
    this.scroll = scroll;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  /**
   * The subclass implements this; getViewmodel then returns the stored value.
   */
  public abstract void setViewmodel(@Nullable WidgetDisplayViewModel viewmodel);

  @Nullable
  public WidgetDisplayViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentModifyWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyWidgetDisplayBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_display, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is not attached anywhere.
    return ViewDataBinding.<FragmentModifyWidgetDisplayBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_display, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one.
   */
  public static FragmentModifyWidgetDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyWidgetDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_modify_widget_display for the result to be this type and
    // the cast to hold.
    return (FragmentModifyWidgetDisplayBinding)bind(component, view, R.layout.fragment_modify_widget_display);
  }
}
