/*
 * Exposes the two buttons and three text views of the dialog_privacy_clause layout as final
 * fields, and builds a binding either by inflating that layout or by wrapping a view already
 * inflated from it. Each convenience overload supplies DataBindingUtil's default component and
 * forwards to a deprecated overload that names the layout resource. Switching the layout therefore
 * means changing all three resource references together.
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

public abstract class DialogPrivacyClauseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * ivTipIcon is declared as a TextView, so code that uses it must treat it as text, not as an
   * image view.
   */
  @NonNull
  public final TextView ivTipIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both buttons share one type and all three text views share another, so argument order is the
   * only thing that ties each view to its field.
   */
  protected DialogPrivacyClauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, TextView ivTipIcon, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTipIcon = ivTipIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyClauseBinding>inflateInternal(inflater, R.layout.dialog_privacy_clause, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<DialogPrivacyClauseBinding>inflateInternal(inflater, R.layout.dialog_privacy_clause, null, false, component);
  }

  @NonNull
  public static DialogPrivacyClauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyClauseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivacyClauseBinding)bind(component, view, R.layout.dialog_privacy_clause);
  }
}
