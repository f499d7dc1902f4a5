/*
 * Concrete binding for dialog_front with no variables. mapBindings gathers the root and seven
 * views with ids into eight slots, which are cast and passed to DialogFrontBinding. The dirty-flag
 * methods keep the rebind cycle working, but executeBindings only clears the flag, so no view
 * changes after construction.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class DialogFrontBindingImpl extends DialogFrontBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow layout order, not field order, so the constructor below picks each
        // index by name; for example, key2 comes from slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aci, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.key1, 3);
        sViewsWithIds.put(R.id.key3, 4);
        sViewsWithIds.put(R.id.right, 5);
        sViewsWithIds.put(R.id.key2, 6);
        sViewsWithIds.put(R.id.key4, 7);
    }

    public DialogFrontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFrontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the RelativeLayout root and becomes lay; the other slots are cast to the types
        // the base class declares.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        this.lay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the binding has nothing else to track.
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
            return variableSet;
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
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
