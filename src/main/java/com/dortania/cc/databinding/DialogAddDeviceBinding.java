/*
 * Declares typed, non-null references to the views of the dialog_add_device layout: a confirm
 * button, a navigation bar and five edit fields named id, ip, name, password and port. Instances
 * come from the data-binding runtime. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The runtime then hands the views to the protected constructor.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.NavigationBarView;

public abstract class DialogAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText id;

  @NonNull
  public final AppCompatEditText ip;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatEditText port;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the binding
   * tracks; each view argument is stored as given, so callers must pass them in this parameter
   * order.
   */
  protected DialogAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, AppCompatEditText id, AppCompatEditText ip,
      AppCompatEditText name, NavigationBarView navigationBar, AppCompatEditText password,
      AppCompatEditText port) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.id = id;
    this.ip = ip;
    this.name = name;
    this.navigationBar = navigationBar;
    this.password = password;
    this.port = port;
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddDeviceBinding>inflateInternal(inflater, R.layout.dialog_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddDeviceBinding>inflateInternal(inflater, R.layout.dialog_add_device, null, false, component);
  }

  public static DialogAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a general ViewDataBinding for the view and layout id; the cast narrows
    // it to this type.
    return (DialogAddDeviceBinding)bind(component, view, R.layout.dialog_add_device);
  }
}
