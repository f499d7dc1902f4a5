/*
 * Declares the item_color binding type, with the row's text and colour view as public final fields
 * and static factories to get one. The inflate overloads either inflate R.layout.item_color or
 * wrap an existing view with bind. Each overload without a component argument forwards to its
 * deprecated twin using DataBindingUtil.getDefaultComponent, and those twins call the base class
 * with R.layout.item_color. The concrete ItemColorBindingImpl supplies the views to the protected
 * constructor.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

/**
 * Binding for item_color, one row of the colour list: its number and its colour swatch.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
  /**
   * Mapped from the view with id color; it is held as a plain View, so any view class works.
   */
  @NonNull
  public final View color;

  @NonNull
  public final AppCompatTextView num;

  /**
   * The field count goes straight to the base class, and the two views are stored unchanged.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount, View color,
      AppCompatTextView num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.num = num;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_color under root. With attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated row unattached, with no parent
    // layout parameters.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_color layout; a view from another layout gives
    // a different binding class and a ClassCastException here.
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
