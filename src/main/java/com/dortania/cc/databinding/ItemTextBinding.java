/*
 * Gives callers typed access to the views of the item_text layout. The static inflate methods
 * inflate that layout and return its binding, and bind attaches a binding to a view already
 * inflated from it. Overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take one. A subclass finds the views and passes them
 * into the constructor, which keeps them in the two final fields.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

/**
 * Binding for item_text, one row of a text list: the row llcontent and its text content.
 */
public abstract class ItemTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final LinearLayoutCompat llcontent;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. The two views
   * arrive already located in the inflated tree, so they are stored as given.
   */
  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView content, LinearLayoutCompat llcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.llcontent = llcontent;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextBinding>inflateInternal(inflater, R.layout.item_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach off, the layout is inflated on its own, and the caller must
    // add the returned root view to a parent itself.
    return ViewDataBinding.<ItemTextBinding>inflateInternal(inflater, R.layout.item_text, null, false, component);
  }

  public static ItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextBinding)bind(component, view, R.layout.item_text);
  }
}
