/*
 * Gives the agreement screen's layout a typed binding whose inflate and bind overloads all end in
 * ViewDataBinding helpers with R.layout.activity_agreement_and_terms; overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

/**
 * Binding for activity_agreement_and_terms. The layout's root is the container R.id.fragment that
 * AgreementsAndTermsActivity fills with WelcomeWebFragment; the binding has no view fields.
 */
public abstract class ActivityAgreementAndTermsBinding extends ViewDataBinding {
  /**
   * Callers use inflate or bind; _localFieldCount is the number of observable slots the concrete
   * binding tracks.
   */
  protected ActivityAgreementAndTermsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; when root is null nothing is
    // attached.
    return ViewDataBinding.<ActivityAgreementAndTermsBinding>inflateInternal(inflater, R.layout.activity_agreement_and_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params here.
    return ViewDataBinding.<ActivityAgreementAndTermsBinding>inflateInternal(inflater, R.layout.activity_agreement_and_terms, null, false, component);
  }

  public static ActivityAgreementAndTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementAndTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the cast holds because the lookup is keyed by
    // that layout id.
    return (ActivityAgreementAndTermsBinding)bind(component, view, R.layout.activity_agreement_and_terms);
  }
}
