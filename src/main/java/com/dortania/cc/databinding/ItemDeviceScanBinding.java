/*
 * Exposes the views of the item_device_scan layout, one add button and five text views, as final
 * fields. Static inflate and bind methods are backed by the data binding library. Unlike the
 * add-item row, this row has no delete or default-login button, and no variables are declared.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public abstract class ItemDeviceScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final AppCompatTextView ip;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView password;

  @NonNull
  public final AppCompatTextView port;

  /**
   * Views arrive already cast and are stored once; _localFieldCount is the number of observable
   * fields the concrete binding tracks.
   */
  protected ItemDeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAdd, AppCompatTextView id, AppCompatTextView ip, AppCompatTextView name,
      AppCompatTextView password, AppCompatTextView port) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.id = id;
    this.ip = ip;
    this.name = name;
    this.password = password;
    this.port = port;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters for
   * the inflated row.
   */
  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceScanBinding>inflateInternal(inflater, R.layout.item_device_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<ItemDeviceScanBinding>inflateInternal(inflater, R.layout.item_device_scan, null, false, component);
  }

  /**
   * Meant for a view already inflated from item_device_scan, bound with the default component.
   */
  public static ItemDeviceScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout id.
    return (ItemDeviceScanBinding)bind(component, view, R.layout.item_device_scan);
  }
}
