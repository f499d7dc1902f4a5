/*
 * Gives typed access to activity_welcome and holds one click handler variable. The only view field
 * is the skip button. Static inflate and bind hand the layout id to ViewDataBinding, which returns
 * the concrete subclass. That subclass sets btnSkip through the protected constructor and
 * implements setClick, which feeds its click routing.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.ui.activity.WelcomeActivity;

/**
 * Binding for activity_welcome. WelcomeActivity finds the banner, the join button and the root by
 * id; the binding holds the skip button, and the Impl wires join and skip to ProxyClick.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  /**
   * The concrete class routes clicks on this button to toSkip on the handler.
   */
  @NonNull
  public final AppCompatButton btnSkip;

  /**
   * Read when a wired view is clicked; while it is null, those clicks are ignored.
   */
  @Bindable
  protected WelcomeActivity.ProxyClick mClick;

  /**
   * The concrete class passes 0 for _localFieldCount, since it observes no fields.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
  }

  public abstract void setClick(@Nullable WelcomeActivity.ProxyClick click);

  @Nullable
  public WelcomeActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_welcome and casts the result to this type.
   */
  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
