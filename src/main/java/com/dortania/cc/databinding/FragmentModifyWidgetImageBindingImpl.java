/*
 * Binds the views of the image-widget editing layout to typed fields; it evaluates no data
 * expressions. The public constructor has mapBindings walk the inflated tree into a 19-slot array,
 * using sViewsWithIds to put each view that has an id into its fixed slot. The private constructor
 * then casts those slots into the parent's fields. Dirty state lives in mDirtyFlags under the
 * object's lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears
 * it, because there are no variables or observable fields to apply.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentModifyWidgetImageBindingImpl extends FragmentModifyWidgetImageBinding {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings has no included bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
     * fill slots 1 to 18, which is why the size passed to mapBindings is 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.lllocal_img, 2);
        sViewsWithIds.put(R.id.local_img, 3);
        sViewsWithIds.put(R.id.url, 4);
        sViewsWithIds.put(R.id.llimg_size, 5);
        sViewsWithIds.put(R.id.width, 6);
        sViewsWithIds.put(R.id.height, 7);
        sViewsWithIds.put(R.id.llimg_position, 8);
        sViewsWithIds.put(R.id.x, 9);
        sViewsWithIds.put(R.id.y, 10);
        sViewsWithIds.put(R.id.llimg_layer, 11);
        sViewsWithIds.put(R.id.layer, 12);
        sViewsWithIds.put(R.id.place_top, 13);
        sViewsWithIds.put(R.id.place_bottom, 14);
        sViewsWithIds.put(R.id.create, 15);
        sViewsWithIds.put(R.id.create_view, 16);
        sViewsWithIds.put(R.id.delete_view, 17);
        sViewsWithIds.put(R.id.cancel, 18);
    }

    public FragmentModifyWidgetImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.width maps to 6, so mapBindings stores that EditText in bindings[6],
        // and the private constructor then casts it and passes it on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentModifyWidgetImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the parent constructor's parameter order, not slot order. Cancel's
        // slot 18 comes first, and the root in slot 0 goes seventh as ll. A mismatch throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            );
        // ll is the root from slot 0. Clearing its tag removes the marker left on it during layout
        // processing, and setRootTag then links the root view to this binding.
        this.ll.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout declares no variables, so nothing is stored and every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the parent received a field count of 0), so no field
        // change ever leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps a concurrent invalidateAll from being
            // lost. With no expressions, clearing the flags is all a pass does, and
            // hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
