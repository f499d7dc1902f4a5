/*
 * Connects activity_welcome to WelcomeActivity.ProxyClick. With no id table, mapBindings fills all
 * three slots from the layout's binding tags: the root ConstraintLayout in slot 0, a button in
 * slot 1 and the skip button in slot 2. The constructor builds listeners numbered 1 and 2, and the
 * first executeBindings attaches them. Each click returns through _internalCallbackOnClick, which
 * calls toMain or toSkip on the handler current at that moment.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.generated.callback.OnClickListener;
import com.dortania.cc.ui.activity.WelcomeActivity;

/**
 * Concrete binding for activity_welcome. It maps the views and sends the clicks of the wired views
 * to WelcomeActivity.ProxyClick.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table means no view is looked up by id. Every slot comes from a binding tag,
        // which is why the count below is 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the skip button, the parent's only view field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        // Clears the binding tags on all three views now that mapping has read them.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.btnSkip.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 must match the cases in _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings tests, so the listeners are attached
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((WelcomeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable WelcomeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so a new handler reattaches nothing; the
            // listeners read mClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so both listeners are set. A later
        // setClick leaves 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.btnSkip.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        WelcomeActivity.ProxyClick click = mClick;
        // Clicks that come before setClick, or after setClick(null), are dropped.
        if (click == null) {
            return;
        }
        // Example: tapping the slot 1 button runs mCallback1, built with number 1, so toMain is
        // called. Tapping btnSkip gives number 2 and calls toSkip.
        switch(sourceId) {
            case 1:
                click.toMain();
                break;
            case 2:
                click.toSkip();
                break;
        }
    }
    // dirty flags: 0x1L click, 0x2L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
