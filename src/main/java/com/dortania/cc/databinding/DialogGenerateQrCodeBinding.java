/*
 * Declares typed references to the views of the dialog_generate_qr_code layout: an
 * AppCompatImageView named code, a TextView named info and a navigation bar. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The default DataBindingComponent is used unless a component is
 * passed. The runtime then supplies the views to the protected constructor.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.NavigationBarView;

public abstract class DialogGenerateQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView code;

  @NonNull
  public final TextView info;

  @NonNull
  public final NavigationBarView navigationBar;

  /**
   * The three views are stored as given; _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected DialogGenerateQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView code, TextView info, NavigationBarView navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.info = info;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static DialogGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogGenerateQrCodeBinding>inflateInternal(inflater, R.layout.dialog_generate_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGenerateQrCodeBinding>inflateInternal(inflater, R.layout.dialog_generate_qr_code, null, false, component);
  }

  public static DialogGenerateQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenerateQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows to this type the binding that the runtime returns for the view and layout id.
    return (DialogGenerateQrCodeBinding)bind(component, view, R.layout.dialog_generate_qr_code);
  }
}
