/*
 * Declares the data-binding type for popup_modify_widget_image. It holds a NestedScrollView, the
 * localImg button and imgUrl text, edit texts for width, height, x, y and layer, their
 * LinearLayoutCompat rows, and the create, placeTop and placeBottom buttons. Instances come from
 * the ViewDataBinding runtime through inflateInternal and bind with
 * R.layout.popup_modify_widget_image, and the overloads without a component fill in
 * DataBindingUtil's default one. The fifteen view fields are final and set only through the
 * protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class PopupModifyWidgetImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton create;

  @NonNull
  public final AppCompatEditText imgHeight;

  @NonNull
  public final AppCompatEditText imgLayer;

  @NonNull
  public final AppCompatTextView imgUrl;

  @NonNull
  public final AppCompatEditText imgWidth;

  @NonNull
  public final AppCompatEditText imgX;

  @NonNull
  public final AppCompatEditText imgY;

  @NonNull
  public final LinearLayoutCompat llimgLayer;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final LinearLayoutCompat lllocalImg;

  @NonNull
  public final AppCompatButton localImg;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Views arrive in alphabetical order of field name, so a subclass must pass them in exactly this
   * order: create first, then imgHeight, imgLayer, imgUrl and so on, with scroll last. Swapping
   * two arguments of the same type, such as imgX and imgY, compiles but stores each view in the
   * other's field.
   */
  protected PopupModifyWidgetImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton create, AppCompatEditText imgHeight,
      AppCompatEditText imgLayer, AppCompatTextView imgUrl, AppCompatEditText imgWidth,
      AppCompatEditText imgX, AppCompatEditText imgY, LinearLayoutCompat llimgLayer,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize,
      LinearLayoutCompat lllocalImg, AppCompatButton localImg, AppCompatButton placeBottom,
      AppCompatButton placeTop, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.imgHeight = imgHeight;
    this.imgLayer = imgLayer;
    this.imgUrl = imgUrl;
    this.imgWidth = imgWidth;
    this.imgX = imgX;
    this.imgY = imgY;
    this.llimgLayer = llimgLayer;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.localImg = localImg;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.scroll = scroll;
  }

  @NonNull
  public static PopupModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupModifyWidgetImageBinding>inflateInternal(inflater, R.layout.popup_modify_widget_image, root, attachToRoot, component);
  }

  @NonNull
  public static PopupModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupModifyWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the tree detached.
    return ViewDataBinding.<PopupModifyWidgetImageBinding>inflateInternal(inflater, R.layout.popup_modify_widget_image, null, false, component);
  }

  public static PopupModifyWidgetImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupModifyWidgetImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the runtime's binding for this view and layout ID is of this type.
    return (PopupModifyWidgetImageBinding)bind(component, view, R.layout.popup_modify_widget_image);
  }
}
