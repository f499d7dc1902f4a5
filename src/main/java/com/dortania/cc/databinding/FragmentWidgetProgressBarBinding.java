/*
 * Holds typed references to the views of the fragment_widget_progress_bar layout (text and edit
 * fields, buttons, AppCompatCheckBox2 check boxes, a RangeSeekBar and a VerticalRangeSeekBar,
 * containers and a scroll view) plus one bindable WidgetProgressBarViewModel. It declares no click
 * variable, so any handlers for its buttons are attached outside this class. The static inflate
 * and bind methods pass R.layout.fragment_widget_progress_bar to ViewDataBinding, which returns a
 * concrete subclass typed as this class. That subclass supplies setViewmodel, and getViewmodel
 * reads back the protected field it writes.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.common.seekbar.RangeSeekBar;
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar;
import com.dortania.cc.viewmodel.WidgetProgressBarViewModel;

/**
 * Every view field is final and set once in the constructor, so one instance is tied to one
 * inflated tree for its whole life.
 */
public abstract class FragmentWidgetProgressBarBinding extends ViewDataBinding {
  /**
   * actionDevice and actionValue are text views, not edit fields, so they show text set from code
   * rather than text typed in.
   */
  @NonNull
  public final AppCompatTextView actionDevice;

  @NonNull
  public final AppCompatTextView actionValue;

  @NonNull
  public final RadioGroup btnStyleRadioGroup;

  /**
   * cancel, chooseFromAlbum, create, delete, modify, placeBottom and placeTop are plain
   * AppCompatButton instances; this class wires no listener to any of them.
   */
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton chooseFromAlbum;

  /**
   * conversionFormulaB and conversionFormulaP are edit fields; their content is an Editable
   * string, so any number must be parsed by whoever reads it, and the text may be empty.
   */
  @NonNull
  public final AppCompatEditText conversionFormulaB;

  @NonNull
  public final AppCompatEditText conversionFormulaP;

  @NonNull
  public final AppCompatButton create;

  @NonNull
  public final AppCompatButton delete;

  /**
   * faq is the only AppCompatImageView in this binding.
   */
  @NonNull
  public final AppCompatImageView faq;

  /**
   * height, width, x, y, layer, textSize, progressMin and progressMax are likewise edit fields
   * holding text, not numbers.
   */
  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatTextView imgUrl;

  /**
   * Of the initVeriable fields, all are text views except initVeriableResult, which is an edit
   * field.
   */
  @NonNull
  public final AppCompatTextView initVeriableH;

  @NonNull
  public final AppCompatTextView initVeriableIdH;

  @NonNull
  public final AppCompatTextView initVeriableIdL;

  @NonNull
  public final AppCompatEditText initVeriableResult;

  @NonNull
  public final AppCompatTextView initVeriableType;

  @NonNull
  public final AppCompatTextView initVeriableValueH;

  @NonNull
  public final AppCompatTextView initVeriableValueL;

  /**
   * isEnableHighByte, isEnableSymbol and lock use AppCompatCheckBox2, so their behaviour is
   * defined by that class.
   */
  @NonNull
  public final AppCompatCheckBox2 isEnableHighByte;

  @NonNull
  public final AppCompatCheckBox2 isEnableSymbol;

  @NonNull
  public final AppCompatEditText layer;

  /**
   * The ll-prefixed fields are LinearLayoutCompat containers; hiding one hides all of its children
   * with it.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llAction1;

  @NonNull
  public final LinearLayoutCompat llBtnStyleRadioGroup;

  @NonNull
  public final LinearLayoutCompat llConversionFormula;

  @NonNull
  public final LinearLayoutCompat llConversionFormula1;

  @NonNull
  public final LinearLayoutCompat llCreate;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llInitVeriableH;

  @NonNull
  public final LinearLayoutCompat llModify;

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
  public final AppCompatCheckBox2 lock;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final AppCompatTextView progressDrawable;

  @NonNull
  public final AppCompatEditText progressMax;

  @NonNull
  public final AppCompatEditText progressMin;

  @NonNull
  public final AppCompatTextView progressShowType;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * style1 and style2 are radio buttons; style1View and style2View are different seek bar classes,
   * RangeSeekBar and VerticalRangeSeekBar, so code that handles both must treat them as separate
   * types.
   */
  @NonNull
  public final RadioButton style1;

  @NonNull
  public final RangeSeekBar style1View;

  @NonNull
  public final RadioButton style2;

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

  @Bindable
  protected WidgetProgressBarViewModel mViewmodel;

  /**
   * Each argument is stored unchanged in the field of the same name. Many arguments share a type,
   * such as the AppCompatEditText and LinearLayoutCompat ones, so a call that swaps two of them
   * compiles yet wires the wrong view; the subclass must pass them in exactly this order.
   */
  protected FragmentWidgetProgressBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionDevice, AppCompatTextView actionValue,
      RadioGroup btnStyleRadioGroup, AppCompatButton cancel, AppCompatButton chooseFromAlbum,
      AppCompatEditText conversionFormulaB, AppCompatEditText conversionFormulaP,
      AppCompatButton create, AppCompatButton delete, AppCompatImageView faq,
      AppCompatEditText height, AppCompatTextView imgUrl, AppCompatTextView initVeriableH,
      AppCompatTextView initVeriableIdH, AppCompatTextView initVeriableIdL,
      AppCompatEditText initVeriableResult, AppCompatTextView initVeriableType,
      AppCompatTextView initVeriableValueH, AppCompatTextView initVeriableValueL,
      AppCompatCheckBox2 isEnableHighByte, AppCompatCheckBox2 isEnableSymbol,
      AppCompatEditText layer, LinearLayoutCompat ll, LinearLayoutCompat llAction1,
      LinearLayoutCompat llBtnStyleRadioGroup, LinearLayoutCompat llConversionFormula,
      LinearLayoutCompat llConversionFormula1, LinearLayoutCompat llCreate,
      LinearLayoutCompat llDrawableStyle, LinearLayoutCompat llInitVeriableH,
      LinearLayoutCompat llModify, LinearLayoutCompat llProgressBarLayer,
      LinearLayoutCompat llStyleView, LinearLayoutCompat llTextStyle,
      LinearLayoutCompat llValueType, LinearLayoutCompat llbtnConfig,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize,
      LinearLayoutCompat lllocalImg, AppCompatCheckBox2 lock, AppCompatButton modify,
      AppCompatButton placeBottom, AppCompatButton placeTop, AppCompatTextView progressDrawable,
      AppCompatEditText progressMax, AppCompatEditText progressMin,
      AppCompatTextView progressShowType, NestedScrollView scroll, RadioButton style1,
      RangeSeekBar style1View, RadioButton style2, VerticalRangeSeekBar style2View,
      AppCompatTextView textColor, AppCompatEditText textSize, AppCompatEditText width,
      AppCompatEditText x, AppCompatEditText y) {
    // _localFieldCount comes from the subclass and sizes ViewDataBinding's tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDevice = actionDevice;
    this.actionValue = actionValue;
    this.btnStyleRadioGroup = btnStyleRadioGroup;
    this.cancel = cancel;
    this.chooseFromAlbum = chooseFromAlbum;
    this.conversionFormulaB = conversionFormulaB;
    this.conversionFormulaP = conversionFormulaP;
    this.create = create;
    this.delete = delete;
    this.faq = faq;
    this.height = height;
    this.imgUrl = imgUrl;
    this.initVeriableH = initVeriableH;
    this.initVeriableIdH = initVeriableIdH;
    this.initVeriableIdL = initVeriableIdL;
    this.initVeriableResult = initVeriableResult;
    this.initVeriableType = initVeriableType;
    this.initVeriableValueH = initVeriableValueH;
    this.initVeriableValueL = initVeriableValueL;
    this.isEnableHighByte = isEnableHighByte;
    this.isEnableSymbol = isEnableSymbol;
    this.layer = layer;
    this.ll = ll;
    this.llAction1 = llAction1;
    this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
    this.llConversionFormula = llConversionFormula;
    this.llConversionFormula1 = llConversionFormula1;
    this.llCreate = llCreate;
    this.llDrawableStyle = llDrawableStyle;
    this.llInitVeriableH = llInitVeriableH;
    this.llModify = llModify;
    this.llProgressBarLayer = llProgressBarLayer;
    this.llStyleView = llStyleView;
    this.llTextStyle = llTextStyle;
    this.llValueType = llValueType;
    this.llbtnConfig = llbtnConfig;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.lock = lock;
    this.modify = modify;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.progressDrawable = progressDrawable;
    this.progressMax = progressMax;
    this.progressMin = progressMin;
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
   * Abstract: the subclass decides whether storing a new view model also marks the binding dirty
   * and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable WidgetProgressBarViewModel viewmodel);

  /**
   * Returns the field as last set by the subclass, or null before any value is stored.
   */
  @Nullable
  public WidgetProgressBarViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_widget_progress_bar under root, attaching only if attachToRoot is true,
    // and returns the typed binding for the new tree.
    return ViewDataBinding.<FragmentWidgetProgressBarBinding>inflateInternal(inflater, R.layout.fragment_widget_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the returned tree is detached; the caller adds
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentWidgetProgressBarBinding>inflateInternal(inflater, R.layout.fragment_widget_progress_bar, null, false, component);
  }

  public static FragmentWidgetProgressBarBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_widget_progress_bar; the view must be that
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetProgressBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general ViewDataBinding result is cast to this type.
    return (FragmentWidgetProgressBarBinding)bind(component, view, R.layout.fragment_widget_progress_bar);
  }
}
