/*
 * Declares typed handles for the views of the text-widget editing layout and the static factories
 * that inflate or bind it. A subclass locates each view, then calls the protected constructor,
 * which assigns every public final field once. inflate builds the tree from
 * fragment_modify_widget_text, and bind wraps a tree already inflated from it. The overloads
 * without a component argument use DataBindingUtil's default component.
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

public abstract class FragmentModifyWidgetTextBinding extends ViewDataBinding {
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

  /**
   * Meant to receive the layout's root view, following the slot-0 convention the shown binding
   * subclasses use for ll.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llTextName;

  @NonNull
  public final LinearLayoutCompat llTextStyle;

  @NonNull
  public final LinearLayoutCompat llimgPosition;

  @NonNull
  public final LinearLayoutCompat llimgSize;

  @NonNull
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final AppCompatTextView pressDrawable;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * An editable field, unlike the AppCompatTextView handles such as textColor, so the layout must
   * declare an EditText-compatible view for this id.
   */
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

  /**
   * Parameters follow the fields in alphabetical order, so a subclass must cast its found views in
   * this same order. _localFieldCount gives the number of observable fields for the parent to
   * track.
   */
  protected FragmentModifyWidgetTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancel, LinearLayoutCompat create,
      AppCompatButton createView, AppCompatButton deleteView, AppCompatEditText height,
      LinearLayoutCompat ll, LinearLayoutCompat llDrawableStyle, LinearLayoutCompat llTextName,
      LinearLayoutCompat llTextStyle, LinearLayoutCompat llimgPosition,
      LinearLayoutCompat llimgSize, AppCompatTextView normalDrawable,
      AppCompatTextView pressDrawable, NestedScrollView scroll, AppCompatEditText text,
      AppCompatTextView textColor, AppCompatEditText textSize, AppCompatEditText width,
      AppCompatEditText x, AppCompatEditText y) {
    // The parent is initialised with the component and root first; every final field is then
    // assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.create = create;
    this.createView = createView;
    this.deleteView = deleteView;
    this.height = height;
    this.ll = ll;
    this.llDrawableStyle = llDrawableStyle;
    this.llTextName = llTextName;
    this.llTextStyle = llTextStyle;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.normalDrawable = normalDrawable;
    this.pressDrawable = pressDrawable;
    this.scroll = scroll;
    this.text = text;
    this.textColor = textColor;
    this.textSize = textSize;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  /**
   * If root is non-null it supplies layout parameters, and attachToRoot decides whether the
   * inflated tree is also added to it.
   */
  @NonNull
  public static FragmentModifyWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id selects the resource; the generic argument types the result.
    return ViewDataBinding.<FragmentModifyWidgetTextBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_text, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the tree is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentModifyWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyWidgetTextBinding>inflateInternal(inflater, R.layout.fragment_modify_widget_text, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it returns its binding without inflating again.
   */
  public static FragmentModifyWidgetTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyWidgetTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create. The cast relies on the view having
    // been inflated from fragment_modify_widget_text.
    return (FragmentModifyWidgetTextBinding)bind(component, view, R.layout.fragment_modify_widget_text);
  }
}
