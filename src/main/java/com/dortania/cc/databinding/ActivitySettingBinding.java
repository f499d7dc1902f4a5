/*
 * Gives typed access to the views of activity_setting and holds one click handler variable. The
 * views include the title name, color and size, the app password box, field and eye icon, four
 * buttons, two RecyclerViews and the ip, host ip, mark and version texts. Static inflate and bind
 * give the layout id to ViewDataBinding, which returns the concrete subclass. That subclass fills
 * the final fields through the protected constructor and implements setClick.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.ui.activity.SettingActivity;

/**
 * Binding for activity_setting: title settings, the app password, key binding, the added hosts and
 * the hosts found on the LAN.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * This binding sets no adapter or layout manager on this list or on scanDeviceList; callers
   * configure both.
   */
  @NonNull
  public final RecyclerView addDeviceList;

  @NonNull
  public final AppCompatEditText appPassword;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnKeyBinding;

  @NonNull
  public final AppCompatButton btnModifyPassword;

  @NonNull
  public final AppCompatButton btnModifyTitleName;

  @NonNull
  public final AppCompatTextView hostIp;

  @NonNull
  public final AppCompatTextView ip;

  /**
   * The type comes from the app's own widget package, not from AppCompat.
   */
  @NonNull
  public final AppCompatCheckBox2 isAppPassword;

  @NonNull
  public final LinearLayoutCompat llPassword;

  @NonNull
  public final AppCompatTextView mark;

  @NonNull
  public final RecyclerView scanDeviceList;

  @NonNull
  public final AppCompatImageView seePassword;

  /**
   * A nested binding for the included title bar; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView titleColor;

  @NonNull
  public final AppCompatEditText titleName;

  @NonNull
  public final AppCompatEditText titleSize;

  @NonNull
  public final AppCompatTextView version;

  @Bindable
  protected SettingActivity.ProxyClick mClick;

  /**
   * Takes eighteen view parameters in alphabetical field order. The concrete class maps its slots
   * 1 to 18 onto them, so adding a view means changing both lists.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addDeviceList, AppCompatEditText appPassword, AppCompatButton btnAdd,
      AppCompatButton btnKeyBinding, AppCompatButton btnModifyPassword,
      AppCompatButton btnModifyTitleName, AppCompatTextView hostIp, AppCompatTextView ip,
      AppCompatCheckBox2 isAppPassword, LinearLayoutCompat llPassword, AppCompatTextView mark,
      RecyclerView scanDeviceList, AppCompatImageView seePassword, LayoutTitleBarBinding titleBar,
      AppCompatTextView titleColor, AppCompatEditText titleName, AppCompatEditText titleSize,
      AppCompatTextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceList = addDeviceList;
    this.appPassword = appPassword;
    this.btnAdd = btnAdd;
    this.btnKeyBinding = btnKeyBinding;
    this.btnModifyPassword = btnModifyPassword;
    this.btnModifyTitleName = btnModifyTitleName;
    this.hostIp = hostIp;
    this.ip = ip;
    this.isAppPassword = isAppPassword;
    this.llPassword = llPassword;
    this.mark = mark;
    this.scanDeviceList = scanDeviceList;
    this.seePassword = seePassword;
    this.titleBar = titleBar;
    this.titleColor = titleColor;
    this.titleName = titleName;
    this.titleSize = titleSize;
    this.version = version;
  }

  public abstract void setClick(@Nullable SettingActivity.ProxyClick click);

  @Nullable
  public SettingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_setting and casts the result to this type.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
