/*
 * Holds typed references to the operation-user layout's views: one FrameLayout and ten OpDragView
 * instances, each set once in the constructor and final afterwards. The static inflate and bind
 * methods resolve through ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_operation_user. Because this class is abstract, what they return is a concrete
 * subclass that fills these fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.widget.custom.OpDragView;

public abstract class FragmentOperationUserBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout modifyLayout;
    @NonNull
    public final OpDragView userDragView1;
    @NonNull
    public final OpDragView userDragView10;
    @NonNull
    public final OpDragView userDragView2;
    @NonNull
    public final OpDragView userDragView3;
    @NonNull
    public final OpDragView userDragView4;
    @NonNull
    public final OpDragView userDragView5;
    @NonNull
    public final OpDragView userDragView6;
    @NonNull
    public final OpDragView userDragView7;
    @NonNull
    public final OpDragView userDragView8;
    @NonNull
    public final OpDragView userDragView9;

    /**
     * Parameters are ordered by name as text, so userDragView10 sits between userDragView1 and
     * userDragView2. Every drag view has the same type, so a subclass that swaps two of them still
     * compiles but binds the wrong view.
     */
    protected FragmentOperationUserBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout modifyLayout,
            OpDragView userDragView1, OpDragView userDragView10, OpDragView userDragView2,
            OpDragView userDragView3, OpDragView userDragView4, OpDragView userDragView5,
            OpDragView userDragView6, OpDragView userDragView7, OpDragView userDragView8,
            OpDragView userDragView9) {
        // Forwarding _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.modifyLayout = modifyLayout;
        this.userDragView1 = userDragView1;
        this.userDragView10 = userDragView10;
        this.userDragView2 = userDragView2;
        this.userDragView3 = userDragView3;
        this.userDragView4 = userDragView4;
        this.userDragView5 = userDragView5;
        this.userDragView6 = userDragView6;
        this.userDragView7 = userDragView7;
        this.userDragView8 = userDragView8;
        this.userDragView9 = userDragView9;
    }

    @NonNull
    public static FragmentOperationUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOperationUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentOperationUserBinding>inflateInternal(inflater, R.layout.fragment_operation_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOperationUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOperationUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the views come back detached and without
        // parent layout parameters.
        return ViewDataBinding.<FragmentOperationUserBinding>inflateInternal(inflater, R.layout.fragment_operation_user, null, false, component);
    }

    public static FragmentOperationUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOperationUserBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_operation_user layout.
        return (FragmentOperationUserBinding)bind(component, view, R.layout.fragment_operation_user);
    }
}
