/*
 * Holds final references to the controls of the fragment_modify_widget_button layout. These are
 * edit fields, text views, three radio buttons with a radio group and matching preview views, a
 * lock check box, action buttons, and the containers and scroll view around them. A binding is
 * made by inflating that layout or by binding a view already inflated from it. In both cases the
 * public overloads add DataBindingUtil's default component and forward to a deprecated overload
 * that names the layout. The constructor only stores the views, so setting values and attaching
 * listeners is left to the code that holds the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;

public abstract class FragmentModifyWidgetButtonBinding extends ViewDataBinding {
  /**
   * actionDevice, actionType and actionValue are typed as text views rather than EditText, so only
   * TextView operations are available on them through these fields.
   */
  @NonNull
  public final AppCompatTextView actionDevice;

  @NonNull
  public final AppCompatTextView actionType;

  @NonNull
  public final AppCompatTextView actionValue;

  /**
   * Each btnStyleN radio button pairs by name with a btnStyleNView. The first two views are text
   * views and the third is an image view, so code that treats the three pairs alike must allow for
   * that type difference.
   */
  @NonNull
  public final RadioButton btnStyle1;

  @NonNull
  public final AppCompatTextView btnStyle1View;

  @NonNull
  public final RadioButton btnStyle2;

  @NonNull
  public final AppCompatTextView btnStyle2View;

  @NonNull
  public final RadioButton btnStyle3;

  @NonNull
  public final AppCompatImageView btnStyle3View;

  /**
   * Whether the three radio buttons sit inside this group is decided by the layout, not by this
   * class.
   */
  @NonNull
  public final RadioGroup btnStyleRadioGroup;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton createView;

  @NonNull
  public final AppCompatButton deleteView;

  /**
   * height, layer, text, textSize, width, x and y are all AppCompatEditText, so their values come
   * back as text that callers must parse themselves.
   */
  @NonNull
  public final AppCompatEditText height;

  /**
   * isLock uses the app's own AppCompatCheckBox2 type, so renaming or moving that class also
   * changes this constructor's signature.
   */
  @NonNull
  public final AppCompatCheckBox2 isLock;

  @NonNull
  public final AppCompatEditText layer;

  /**
   * The eleven LinearLayoutCompat fields from ll to lllocalImgPressed are containers; changing the
   * visibility of one affects every view inside it together.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llBtnStyleRadioGroup;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llModify;

  @NonNull
  public final LinearLayoutCompat llTextStyle;

  @NonNull
  public final LinearLayoutCompat llbtnConfig;

  @NonNull
  public final LinearLayoutCompat llimgLayer;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final LinearLayoutCompat lllocalImg;

  @NonNull
  public final LinearLayoutCompat lllocalImgPressed;

  /**
   * localImg and localImgPressed are buttons, while normalDrawable, pressDrawable, url and
   * urlPressed are text views.
   */
  @NonNull
  public final AppCompatButton localImg;

  @NonNull
  public final AppCompatButton localImgPressed;

  @NonNull
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final AppCompatTextView pressDrawable;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final AppCompatTextView textColor;

  @NonNull
  public final AppCompatEditText textSize;

  @NonNull
  public final AppCompatTextView url;

  @NonNull
  public final AppCompatTextView urlPressed;

  @NonNull
  public final AppCompatEditText width;

  @NonNull
  public final AppCompatEditText x;

  @NonNull
  public final AppCompatEditText y;

  /**
   * Parameters run in string order of the field names, which is why llbtnConfig follows
   * llTextStyle: uppercase letters sort before lowercase. With forty views, many of them sharing a
   * type, a wrong position still compiles and silently binds a field to another view.
   */
  protected FragmentModifyWidgetButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionDevice, AppCompatTextView actionType,
      AppCompatTextView actionValue, RadioButton btnStyle1, AppCompatTextView btnStyle1View,
      RadioButton btnStyle2, AppCompatTextView btnStyle2View, RadioButton btnStyle3,
      AppCompatImageView btnStyle3View, RadioGroup btnStyleRadioGroup, AppCompatButton cancel,
      AppCompatButton createView, AppCompatButton deleteView, AppCompatEditText height,
      AppCompatCheckBox2 isLock, AppCompatEditText layer, LinearLayoutCompat ll,
      LinearLayoutCompat llBtnStyleRadioGroup, LinearLayoutCompat llDrawableStyle,
      LinearLayoutCompat llModify, LinearLayoutCompat llTextStyle, LinearLayoutCompat llbtnConfig,
      LinearLayoutCompat llimgLayer, LinearLayoutCompat llimgPosition,
      LinearLayoutCompat llimgSize, LinearLayoutCompat lllocalImg,
      LinearLayoutCompat lllocalImgPressed, AppCompatButton localImg,
      AppCompatButton localImgPressed, AppCompatTextView normalDrawable,
      AppCompatTextView pressDrawable, NestedScrollView scroll, AppCompatEditText text,
      AppCompatTextView textColor, AppCompatEditText textSize, AppCompatTextView url,
      AppCompatTextView urlPressed, AppCompatEditText width, AppCompatEditText x,
      AppCompatEditText y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDevice = actionDevice;
    this.actionType = actionType;
    this.actionValue = actionValue;
    this.btnStyle1 = btnStyle1;
    this.btnStyle1View = btnStyle1View;
    this.btnStyle2 = btnStyle2;
    this.btnStyle2View = btnStyle2View;
    this.btnStyle3 = btnStyle3;
    this.btnStyle3View = btnStyle3View;
    this.btnStyleRadioGroup = btnStyleRadioGroup;
    this.cancel = cancel;
    this.createView = createView;
    this.deleteView = deleteView;
    this.height = height;
    this.isLock = isLock;
    this.layer = layer;
    this.ll = ll;
    this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
    this.llDrawableStyle = llDrawableStyle;
    this.llModify = llModify;
    this.llTextStyle = llTextStyle;
    this.llbtnConfig = llbtnConfig;
    this.llimgLayer = llimgLayer;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.lllocalImgPressed = lllocalImgPressed;
    this.localImg = localImg;
    this.localImgPressed = localImgPressed;
    this.normalDrawable = normalDrawable;
    this.pressDrawable = pressDrawable;
    this.scroll = scroll;
    this.text = text;
    this.textColor = textColor;
    this.textSize = textSize;
    this.url = url;
    this.urlPressed = urlPressed;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static FragmentModifyWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three library calls in this class use R.layout.fragment_modify_widget_button, so
    // renaming the layout means updating each of them.
    return ViewDataBinding.<FragmentModifyWidgetButtonBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_button, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout parameters from a container until the
    // caller attaches it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyWidgetButtonBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_button, null, false, component);
  }

  @NonNull
  public static FragmentModifyWidgetButtonBinding bind(@NonNull View view) {
    // The view passed in should be the root of a tree inflated from fragment_modify_widget_button.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentModifyWidgetButtonBinding)bind(component, view, R.layout.fragment_modify_widget_button);
  }
}
