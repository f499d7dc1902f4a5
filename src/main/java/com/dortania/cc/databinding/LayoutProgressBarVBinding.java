/*
 * Gives typed access to the vertical range seek bar of the layout_progress_bar_v layout on top of
 * the data-binding base class. Inflate overloads go through ViewDataBinding.inflateInternal and
 * bind overloads through ViewDataBinding.bind, and those without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar;

public abstract class LayoutProgressBarVBinding extends ViewDataBinding {
  /**
   * The field shares its type's name; inside this class a bare VerticalRangeSeekBar in an
   * expression means this field, while in type positions it still means the class.
   */
  @NonNull
  public final VerticalRangeSeekBar VerticalRangeSeekBar;

  protected LayoutProgressBarVBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalRangeSeekBar VerticalRangeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.VerticalRangeSeekBar = VerticalRangeSeekBar;
  }

  @NonNull
  public static LayoutProgressBarVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressBarVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressBarVBinding>inflateInternal(inflater, R.layout.layout_progress_bar_v, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProgressBarVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressBarVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutProgressBarVBinding>inflateInternal(inflater, R.layout.layout_progress_bar_v, null, false, component);
  }

  public static LayoutProgressBarVBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressBarVBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (LayoutProgressBarVBinding)bind(component, view, R.layout.layout_progress_bar_v);
  }
}
