/*
 * Fills ActivityHomeBinding from activity_home. The id table puts four views in slots 1 to 4, and
 * slot 0 holds the root LinearLayoutCompat. The constructor casts each slot into its field, then
 * marks the binding dirty. setVariable routes variable id 1 to setClick, and executeBindings
 * clears the flag without touching any view.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.ui.activity.HomeActivity;

/**
 * Concrete binding for activity_home. It maps the views; the click variable is only held, no view
 * is wired to it.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 4, so mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_tab_drag_view, 2);
        sViewsWithIds.put(R.id.tab_drag_view, 3);
        sViewsWithIds.put(R.id.framelayout_user, 4);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slots 4, 2 and 3, then the title bar slot
        // 1 wrapped as a nested binding, or null if that view was absent.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.dortania.cc.widget.custom.DragView) bindings[3]
            , (bindings[1] != null) ? LayoutTitleBarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's binding tag after mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1, so hasPendingBindings reports
                // true until the first executeBindings.
                mDirtyFlags = 0x1L;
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
        // Only id 1 is accepted. A non-null value that is not a ProxyClick throws
        // ClassCastException at the cast. Other ids return false so the caller knows the variable
        // was not taken.
        if (1 == variableId) {
            setClick((HomeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable HomeActivity.ProxyClick Click) {
        // Stores the handler without setting a dirty bit or raising a property change, so nothing
        // is rebound.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock invalidateAll uses, so a concurrent invalidate is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
