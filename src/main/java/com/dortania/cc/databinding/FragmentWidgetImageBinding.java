/*
 * Declares the typed binding for the fragment_widget_image layout: one final field per view,
 * filled once through the constructor by a layout-specific subclass, plus the bindable view-model
 * reference. Callers get an instance through the static inflate or bind helpers, which hand the
 * layout id to the data-binding library. The overloads without a component argument use
 * DataBindingUtil's default component.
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
import com.dortania.cc.viewmodel.WidgetImageViewModel;

public abstract class FragmentWidgetImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton chooseFromAlbum;

  @NonNull
  public final AppCompatButton create;

  @NonNull
  public final AppCompatButton delete;

  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatEditText layer;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat llCreate;

  @NonNull
  public final LinearLayoutCompat llDrawableStyle;

  @NonNull
  public final LinearLayoutCompat llModify;

  @NonNull
  public final LinearLayoutCompat llProgressBarLayer;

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
  public final AppCompatTextView normalDrawable;

  @NonNull
  public final AppCompatButton placeBottom;

  @NonNull
  public final AppCompatButton placeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView url;

  @NonNull
  public final AppCompatEditText width;

  @NonNull
  public final AppCompatEditText x;

  @NonNull
  public final AppCompatEditText y;

  /**
   * Null until a subclass's setViewmodel stores a model. getViewmodel returns whatever is held,
   * including null.
   */
  @Bindable
  protected WidgetImageViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. Every view
   * argument is stored as given, so the subclass must pass them in exactly this parameter order.
   */
  protected FragmentWidgetImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancel, AppCompatButton chooseFromAlbum, AppCompatButton create,
      AppCompatButton delete, AppCompatEditText height, AppCompatEditText layer,
      LinearLayoutCompat ll, LinearLayoutCompat llCreate, LinearLayoutCompat llDrawableStyle,
      LinearLayoutCompat llModify, LinearLayoutCompat llProgressBarLayer,
      LinearLayoutCompat llimgPosition, LinearLayoutCompat llimgSize, LinearLayoutCompat lllocalImg,
      AppCompatCheckBox2 lock, AppCompatButton modify, AppCompatTextView normalDrawable,
      AppCompatButton placeBottom, AppCompatButton placeTop, NestedScrollView scroll,
      AppCompatTextView url, AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.chooseFromAlbum = chooseFromAlbum;
    this.create = create;
    this.delete = delete;
    this.height = height;
    this.layer = layer;
    this.ll = ll;
    this.llCreate = llCreate;
    this.llDrawableStyle = llDrawableStyle;
    this.llModify = llModify;
    this.llProgressBarLayer = llProgressBarLayer;
    this.llimgPosition = llimgPosition;
    this.llimgSize = llimgSize;
    this.lllocalImg = lllocalImg;
    this.lock = lock;
    this.modify = modify;
    this.normalDrawable = normalDrawable;
    this.placeBottom = placeBottom;
    this.placeTop = placeTop;
    this.scroll = scroll;
    this.url = url;
    this.width = width;
    this.x = x;
    this.y = y;
  }

  /**
   * The shown subclass only stores the reference here and does not request a rebind.
   */
  public abstract void setViewmodel(@Nullable WidgetImageViewModel viewmodel);

  @Nullable
  public WidgetImageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one produce the
    // same binding for the same inflater and root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Either way, root supplies the
    // layout parameters for the top-level view.
    return ViewDataBinding.<FragmentWidgetImageBinding>inflateInternal(inflater, R.layout.fragment_widget_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so layout parameters that depend on a parent
    // are not applied to the top-level view.
    return ViewDataBinding.<FragmentWidgetImageBinding>inflateInternal(inflater, R.layout.fragment_widget_image, null, false, component);
  }

  @NonNull
  public static FragmentWidgetImageBinding bind(@NonNull View view) {
    // The view passed in must be the root of a fragment_widget_image layout, since the lookup is
    // made against that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, which holds because the lookup names this layout.
    return (FragmentWidgetImageBinding)bind(component, view, R.layout.fragment_widget_image);
  }
}
