/*
 * Declares typed references to the views of the dialog_key_binding layout: a navigation bar and
 * three AppCompatTextView and AppCompatEditText pairs, where keyN is paired with keyNValue by
 * name. Instances come from the data-binding runtime. Every inflate overload resolves to
 * inflateInternal with this layout id, and every bind overload resolves to ViewDataBinding.bind.
 * The short forms use the default DataBindingComponent.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.NavigationBarView;

public abstract class DialogKeyBindingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView key1;

  @NonNull
  public final AppCompatEditText key1Value;

  @NonNull
  public final AppCompatTextView key2;

  @NonNull
  public final AppCompatEditText key2Value;

  @NonNull
  public final AppCompatTextView key3;

  @NonNull
  public final AppCompatEditText key3Value;

  @NonNull
  public final NavigationBarView navigationBar;

  /**
   * Parameters alternate text view and edit text for each key, then the navigation bar, matching
   * field order; a concrete subclass must pass its views in exactly this order.
   */
  protected DialogKeyBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView key1, AppCompatEditText key1Value, AppCompatTextView key2,
      AppCompatEditText key2Value, AppCompatTextView key3, AppCompatEditText key3Value,
      NavigationBarView navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.key1 = key1;
    this.key1Value = key1Value;
    this.key2 = key2;
    this.key2Value = key2Value;
    this.key3 = key3;
    this.key3Value = key3Value;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static DialogKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form supplies the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKeyBindingBinding>inflateInternal(inflater, R.layout.dialog_key_binding, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKeyBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKeyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller gets a detached root to place itself.
    return ViewDataBinding.<DialogKeyBindingBinding>inflateInternal(inflater, R.layout.dialog_key_binding, null, false, component);
  }

  public static DialogKeyBindingBinding bind(@NonNull View view) {
    // Binds an already inflated dialog_key_binding root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKeyBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogKeyBindingBinding)bind(component, view, R.layout.dialog_key_binding);
  }
}
