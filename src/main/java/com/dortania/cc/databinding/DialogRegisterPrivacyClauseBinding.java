/*
 * Gives typed access to the cancel and confirm buttons and the three text views of
 * dialog_register_privacy_clause. The binding is created by inflating that layout or by binding a
 * view already inflated from it. Its fields and constructor match DialogPrivacyClauseBinding one
 * for one, yet neither type extends the other, so a caller cannot use one where the other is
 * expected.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class DialogRegisterPrivacyClauseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView ivTipIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The five views follow in field order,
   * and because three are TextView and two are Button, only their position keeps tvContent apart
   * from tvTitle.
   */
  protected DialogRegisterPrivacyClauseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnConfirm, TextView ivTipIcon,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTipIcon = ivTipIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * This is the public entry point for callers that know the parent; it supplies the default
   * component so they never need the deprecated overload.
   */
  @NonNull
  public static DialogRegisterPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRegisterPrivacyClauseBinding>inflateInternal(inflater, R.layout.dialog_register_privacy_clause, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRegisterPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRegisterPrivacyClauseBinding>inflateInternal(inflater, R.layout.dialog_register_privacy_clause, null, false, component);
  }

  @NonNull
  public static DialogRegisterPrivacyClauseBinding bind(@NonNull View view) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterPrivacyClauseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRegisterPrivacyClauseBinding)bind(component, view, R.layout.dialog_register_privacy_clause);
  }
}
