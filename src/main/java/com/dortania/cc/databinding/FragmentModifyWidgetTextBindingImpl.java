/*
 * Binds the modify-widget-text layout's views to typed fields, with no data expressions to
 * evaluate. The static id table tells mapBindings which array slot each view lands in, and the
 * private constructor casts those slots into the superclass constructor's parameter order. After
 * construction the only changing state is mDirtyFlags, guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.dortania.cc.databinding;

import android.view.View;

import com.dortania.cc.R;

public class FragmentModifyWidgetTextBindingImpl extends FragmentModifyWidgetTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because
     * mapBindings puts the root there, so the slots run from 0 to 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_text_name, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.ll_drawable_style, 4);
        sViewsWithIds.put(R.id.normalDrawable, 5);
        sViewsWithIds.put(R.id.pressDrawable, 6);
        sViewsWithIds.put(R.id.ll_text_style, 7);
        sViewsWithIds.put(R.id.textColor, 8);
        sViewsWithIds.put(R.id.textSize, 9);
        sViewsWithIds.put(R.id.llimg_size, 10);
        sViewsWithIds.put(R.id.width, 11);
        sViewsWithIds.put(R.id.height, 12);
        sViewsWithIds.put(R.id.llimg_position, 13);
        sViewsWithIds.put(R.id.x, 14);
        sViewsWithIds.put(R.id.y, 15);
        sViewsWithIds.put(R.id.create, 16);
        sViewsWithIds.put(R.id.create_view, 17);
        sViewsWithIds.put(R.id.delete_view, 18);
        sViewsWithIds.put(R.id.cancel, 19);
    }

    /**
     * Starts with every bit set, so a binding counts as pending from construction; any nonzero
     * value means a rebind is owed.
     */
    private long mDirtyFlags = -1L;

    public FragmentModifyWidgetTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 20 must be one more than the highest slot in sViewsWithIds (19), or mapBindings
        // would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentModifyWidgetTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not by slot number: slot 19, R.id.cancel, comes first, so any
        // reordering of the superclass parameters must be repeated here or a cast fails at
        // runtime.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[19]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[17]
                , (androidx.appcompat.widget.AppCompatButton) bindings[18]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        );
        // Clears the root's layout tag now that mapping has consumed it.
        this.ll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because hasPendingBindings only checks for nonzero.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, since this class keeps no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost; no view is updated because there are no expressions to bind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
