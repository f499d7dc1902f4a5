/*
 * Declares typed handles for the views of the progress-bar widget editing layout, plus static
 * factories that inflate or bind that layout. Each public final field holds one view from
 * fragment_modify_widget_progress_bar and is assigned once in the protected constructor. A
 * concrete subclass calls that constructor after casting the views it located. Callers get an
 * instance from inflate, which inflates the layout resource, or from bind, which wraps a view tree
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.common.seekbar.RangeSeekBar;
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar;

public abstract class FragmentModifyWidgetProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionDevice;

  @NonNull
  public final AppCompatTextView actionType;

  @NonNull
  public final AppCompatTextView actionValue;

  @NonNull
  public final AppCompatTextView actionVerible;

  @NonNull
  public final AppCompatEditText btnConfig3;

  /**
   * The subclass fills this from slot 3 and the two RadioButtons style1 and style2 from slots 4
   * and 5, so the layout's id-to-type pairing must stay as declared here.
   */
  @NonNull
  public final RadioGroup btnStyleRadioGroup;

  @NonNull
  public final AppCompatEditText btnValueType2;

  @NonNull
  public final AppCompatEditText btnValueType3;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayoutCompat create;

  @NonNull
  public final AppCompatButton createView;

  @NonNull
  public final AppCompatButton deleteView;

  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatTextView imgUrl;

  @NonNull
  public final AppCompatTextView initVeriableType;

  @NonNull
  public final AppCompatTextView initVeriableValue;

  @NonNull
  public final AppCompatEditText layer;

  /**
   * Root of the layout: the subclass passes bindings[0] here, the slot mapBindings reserves for
   * the root view.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llAction1;

  @NonNull
  public final LinearLayoutCompat llAction2;

  @NonNull
  public final LinearLayoutCompat llBtnStyleRadioGroup;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llProgressBarLayer;

  @NonNull
  public final LinearLayoutCompat llStyleView;

  @NonNull
  public final LinearLayoutCompat llTextStyle;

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
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final AppCompatTextView pressDrawable;

  @NonNull
  public final AppCompatTextView progressShowType;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RadioButton style1;

  /**
   * A project seek bar type; the subclass casts slot 40 to exactly this class, so the view
   * declared under style1_view must be one, or construction fails.
   */
  @NonNull
  public final RangeSeekBar style1View;

  @NonNull
  public final RadioButton style2;

  /**
   * Same rule as style1View, with slot 41 cast to VerticalRangeSeekBar.
   */
  @NonNull
  public final VerticalRangeSeekBar style2View;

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

  /**
   * Parameters follow the fields in alphabetical order, and the subclass's casts must follow that
   * same order, or views land in the wrong fields. _localFieldCount is the number of observable
   * fields the parent tracks, which the shown subclass passes as 0.
   */
  protected FragmentModifyWidgetProgressBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionDevice, AppCompatTextView actionType,
      AppCompatTextView actionValue, AppCompatTextView actionVerible, AppCompatEditText btnConfig3,
      RadioGroup btnStyleRadioGroup, AppCompatEditText btnValueType2,
      AppCompatEditText btnValueType3, AppCompatButton cancel, LinearLayoutCompat create,
      AppCompatButton createView, AppCompatButton deleteView, AppCompatEditText height,
      AppCompatTextView imgUrl, AppCompatTextView initVeriableType,
      AppCompatTextView initVeriableValue, AppCompatEditText layer, LinearLayoutCompat ll,
      LinearLayoutCompat llAction1, LinearLayoutCompat llAction2,
      LinearLayoutCompat llBtnStyleRadioGroup, LinearLayoutCompat llDrawableStyle,
      LinearLayoutCompat llProgressBarLayer, LinearLayoutCompat llStyleView,
      LinearLayoutCompat llTextStyle, LinearLayoutCompat llValueType, LinearLayoutCompat llbtnConfig,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize, LinearLayoutCompat lllocalImg,
      AppCompatButton localImg, AppCompatTextView normalDrawable, AppCompatButton placeBottom,
      AppCompatButton placeTop, AppCompatTextView pressDrawable, AppCompatTextView progressShowType,
      NestedScrollView scroll, RadioButton style1, RangeSeekBar style1View, RadioButton style2,
      VerticalRangeSeekBar style2View, AppCompatTextView textColor, AppCompatEditText textSize,
      AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
    // Every final field is set only here, after the parent is set up with the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDevice = actionDevice;
    this.actionType = actionType;
    this.actionValue = actionValue;
    this.actionVerible = actionVerible;
    this.btnConfig3 = btnConfig3;
    this.btnStyleRadioGroup = btnStyleRadioGroup;
    this.btnValueType2 = btnValueType2;
    this.btnValueType3 = btnValueType3;
    this.cancel = cancel;
    this.create = create;
    this.createView = createView;
    this.deleteView = deleteView;
    this.height = height;
    this.imgUrl = imgUrl;
    this.initVeriableType = initVeriableType;
    this.initVeriableValue = initVeriableValue;
    this.layer = layer;
    this.ll = ll;
    this.llAction1 = llAction1;
    this.llAction2 = llAction2;
    this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
    this.llDrawableStyle = llDrawableStyle;
    this.llProgressBarLayer = llProgressBarLayer;
    this.llStyleView = llStyleView;
    this.llTextStyle = llTextStyle;
    this.llValueType = llValueType;
    this.llbtnConfig = llbtnConfig;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.localImg = localImg;
    this.normalDrawable = normalDrawable;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.pressDrawable = pressDrawable;
    this.progressShowType = progressShowType;
    this.scroll = scroll;
    this.style1 = style1;
    this.style1View = style1View;
    this.style2 = style2;
    this.style2View = style2View;
    this.textColor = textColor;
    this.textSize = textSize;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  /**
   * When root is non-null it supplies the layout parameters for the inflated tree, and
   * attachToRoot decides whether the tree is also added to root.
   */
  @NonNull
  public static FragmentModifyWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id through inflateInternal; the generic argument types the result.
   * The component parameter is a plain Object here.
   */
  @NonNull
  @Deprecated
  public static FragmentModifyWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyWidgetProgressBarBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_progress_bar, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the tree is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentModifyWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-wires a null root and attachToRoot false for the no-parent case.
    return ViewDataBinding.<FragmentModifyWidgetProgressBarBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_progress_bar, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it returns its binding without inflating again.
   */
  public static FragmentModifyWidgetProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyWidgetProgressBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast assumes the
    // view really was inflated from fragment_modify_widget_progress_bar.
    return (FragmentModifyWidgetProgressBarBinding)bind(component, view, R.layout.fragment_modify_widget_progress_bar);
  }
}
