/*
 * Holds typed references to the welcome-web layout's two views, a NavigationBarView and a
 * LinearLayout, both set once by the constructor. Each static inflate or bind call resolves
 * through ViewDataBinding with R.layout.fragment_welcome_web and returns a concrete subclass that
 * supplies both views. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.NavigationBarView;

public abstract class FragmentWelcomeWebBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBarView navigationBar;
    @NonNull
    public final LinearLayout webcontent;

    /**
     * Subclasses pass navigationBar first and webcontent second; each is stored once and never
     * reassigned.
     */
    protected FragmentWelcomeWebBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NavigationBarView navigationBar, LinearLayout webcontent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.webcontent = webcontent;
    }

    @NonNull
    public static FragmentWelcomeWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeWebBinding>inflateInternal(inflater, R.layout.fragment_welcome_web, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root stays detached
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeWebBinding>inflateInternal(inflater, R.layout.fragment_welcome_web, null, false, component);
    }

    public static FragmentWelcomeWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeWebBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_welcome_web layout.
        return (FragmentWelcomeWebBinding)bind(component, view, R.layout.fragment_welcome_web);
    }
}
