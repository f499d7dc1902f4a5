/*
 * Gives typed access to activity_login and holds one click handler variable. The views are the id
 * and password fields, the remember-password box, the eye icon, the help and info texts, the user
 * row and the title bar. Static inflate and bind pass the layout id to ViewDataBinding, which
 * returns the concrete subclass. That subclass assigns the final fields through the protected
 * constructor and implements setClick, which also drives its click routing.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.ui.activity.LoginActivity;

/**
 * Binding for activity_login. The clear icon, the eye and the login button are wired to
 * LoginActivity.ProxyClick by the Impl.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView help;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final LinearLayoutCompat llUser;

  @NonNull
  public final AppCompatCheckBox2 rememberPassword;

  /**
   * The concrete class wires clicks on this icon to showUserPassword on the handler.
   */
  @NonNull
  public final AppCompatImageView showUserPassword;

  /**
   * A nested binding for the included title bar; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatEditText userId;

  @NonNull
  public final AppCompatEditText userPassword;

  /**
   * Read by the concrete class when a wired view is clicked. While it is null, those clicks do
   * nothing.
   */
  @Bindable
  protected LoginActivity.ProxyClick mClick;

  /**
   * Parameters come in alphabetical field order, not layout order. The concrete class maps each of
   * its slots onto a place in this list, so adding a view means changing both.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView help, AppCompatTextView info, LinearLayoutCompat llUser,
      AppCompatCheckBox2 rememberPassword, AppCompatImageView showUserPassword,
      LayoutTitleBarBinding titleBar, AppCompatEditText userId, AppCompatEditText userPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.help = help;
    this.info = info;
    this.llUser = llUser;
    this.rememberPassword = rememberPassword;
    this.showUserPassword = showUserPassword;
    this.titleBar = titleBar;
    this.userId = userId;
    this.userPassword = userPassword;
  }

  public abstract void setClick(@Nullable LoginActivity.ProxyClick click);

  @Nullable
  public LoginActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_login and casts the result to this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
