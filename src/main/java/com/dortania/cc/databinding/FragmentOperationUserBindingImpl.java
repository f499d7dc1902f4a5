/*
 * Builds the operation-user binding from an already inflated view tree. mapBindings fills a
 * twelve-slot array using the id table. The private constructor casts slots 1 to 11 into the
 * superclass's fields and keeps slot 0, the root ConstraintLayout, for itself. The locked
 * mDirtyFlags is the only changing state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.cc.R;

public class FragmentOperationUserBindingImpl extends FragmentOperationUserBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Drag views 1 to 10 take slots 1 to 10 and modify_layout takes slot 11; slot 0 is left for
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_drag_view1, 1);
        sViewsWithIds.put(R.id.user_drag_view2, 2);
        sViewsWithIds.put(R.id.user_drag_view3, 3);
        sViewsWithIds.put(R.id.user_drag_view4, 4);
        sViewsWithIds.put(R.id.user_drag_view5, 5);
        sViewsWithIds.put(R.id.user_drag_view6, 6);
        sViewsWithIds.put(R.id.user_drag_view7, 7);
        sViewsWithIds.put(R.id.user_drag_view8, 8);
        sViewsWithIds.put(R.id.user_drag_view9, 9);
        sViewsWithIds.put(R.id.user_drag_view10, 10);
        sViewsWithIds.put(R.id.modify_layout, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOperationUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentOperationUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order follows the superclass constructor, so slot 10 goes in second as
        // userDragView10, right after slot 1.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[11]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[1]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[10]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[2]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[3]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[4]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[5]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[6]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[7]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[8]
                , (com.dortania.cc.widget.custom.OpDragView) bindings[9]
        );
        // Only this class holds the root, because the superclass has no field for it; clearing its
        // tag removes the layout marker that mapping used.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value; this class stores no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock makes hasPendingBindings return false
        // afterwards; there are no expressions, so no view is touched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
