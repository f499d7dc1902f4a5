/*
 * Declares the data-binding type for popup_double_check, holding cancel and confirm buttons, a
 * content text view, a LinearLayoutCompat llRememberPassword and a title as final fields. The
 * inflate and bind overloads without a component supply DataBindingUtil's default one and forward
 * to the deprecated overloads. Those overloads call the ViewDataBinding runtime with
 * R.layout.popup_double_check to create the instance.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class PopupDoubleCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final LinearLayoutCompat llRememberPassword;

  @NonNull
  public final AppCompatTextView title;

  protected PopupDoubleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, AppCompatTextView content,
      LinearLayoutCompat llRememberPassword, AppCompatTextView title) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
    // it; the view references are stored only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.llRememberPassword = llRememberPassword;
    this.title = title;
  }

  @NonNull
  public static PopupDoubleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDoubleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<PopupDoubleCheckBinding>inflateInternal(inflater, R.layout.popup_double_check, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDoubleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDoubleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent and no layout parameters from one.
    return ViewDataBinding.<PopupDoubleCheckBinding>inflateInternal(inflater, R.layout.popup_double_check, null, false, component);
  }

  public static PopupDoubleCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDoubleCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime's binding for this view and layout is a
    // PopupDoubleCheckBinding.
    return (PopupDoubleCheckBinding)bind(component, view, R.layout.popup_double_check);
  }
}
