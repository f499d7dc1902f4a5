/*
 * Declares typed references to the views of the dialog_authorization layout: a navigation bar,
 * three LinearLayoutCompat rows, two password edit fields, a remember-password check box and a
 * confirm button. Inflation and binding go through the data-binding runtime by layout id.
 * DialogAuthorizationBindingImpl subclasses this class and passes views from its slot array to the
 * protected constructor in field order rather than slot order.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.widget.NavigationBarView;

public abstract class DialogAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayoutCompat llPassword;

  @NonNull
  public final LinearLayoutCompat llRememberPassword;

  @NonNull
  public final LinearLayoutCompat llUser;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final AppCompatCheckBox2 rememberPassword;

  @NonNull
  public final AppCompatEditText userPassword1;

  @NonNull
  public final AppCompatEditText userPassword2;

  /**
   * Parameters come in field order, which is alphabetical by name, not layout order;
   * DialogAuthorizationBindingImpl maps its bindings slots to them one by one, so reordering here
   * breaks its casts.
   */
  protected DialogAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, LinearLayoutCompat llPassword,
      LinearLayoutCompat llRememberPassword, LinearLayoutCompat llUser,
      NavigationBarView navigationBar, AppCompatCheckBox2 rememberPassword,
      AppCompatEditText userPassword1, AppCompatEditText userPassword2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llPassword = llPassword;
    this.llRememberPassword = llRememberPassword;
    this.llUser = llUser;
    this.navigationBar = navigationBar;
    this.rememberPassword = rememberPassword;
    this.userPassword1 = userPassword1;
    this.userPassword2 = userPassword2;
  }

  @NonNull
  public static DialogAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload without a component uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthorizationBinding>inflateInternal(inflater, R.layout.dialog_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a window or view group.
    return ViewDataBinding.<DialogAuthorizationBinding>inflateInternal(inflater, R.layout.dialog_authorization, null, false, component);
  }

  /**
   * Binds a root view that was inflated from dialog_authorization without going through these
   * inflate methods.
   */
  public static DialogAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuthorizationBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result.
    return (DialogAuthorizationBinding)bind(component, view, R.layout.dialog_authorization);
  }
}
