/*
 * Holds typed references to the four views of the dialog_modify_login_password layout, and creates
 * instances by inflating that layout or by binding a view that already exists. The public
 * overloads without a component argument fetch DataBindingUtil's default component and pass it to
 * the deprecated overloads. Those overloads call into ViewDataBinding, so every path ends in
 * inflateInternal or bind with R.layout.dialog_modify_login_password. The class is abstract, so
 * instances come from a concrete subclass supplied by the data binding library; the constructor
 * here only stores the views it is given.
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

public abstract class DialogModifyLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final AppCompatEditText oldPassword;

  /**
   * The view parameters must arrive in this order. btnConfirm and navigationBar differ in type,
   * but newPassword and oldPassword are both AppCompatEditText, so swapping them still compiles
   * and silently binds each field to the other's view.
   */
  protected DialogModifyLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, NavigationBarView navigationBar, AppCompatEditText newPassword,
      AppCompatEditText oldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.navigationBar = navigationBar;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
  }

  @NonNull
  public static DialogModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root gives the inflated views layout parameters from it; attachToRoot alone decides
    // whether they are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModifyLoginPasswordBinding>inflateInternal(inflater, R.layout.dialog_modify_login_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogModifyLoginPasswordBinding>inflateInternal(inflater, R.layout.dialog_modify_login_password, null, false, component);
  }

  @NonNull
  public static DialogModifyLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyLoginPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogModifyLoginPasswordBinding)bind(component, view, R.layout.dialog_modify_login_password);
  }
}
