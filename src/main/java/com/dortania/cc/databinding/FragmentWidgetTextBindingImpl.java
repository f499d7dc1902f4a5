/*
 * Concrete binding for the text widget layout. A static table assigns its 21 view ids to slots 1
 * to 21, and the constructor casts the mapped array into the parent's fields. The dirty-flag
 * methods drive the rebind cycle. No expressions are bound, so executeBindings only clears the
 * flags, and the stored view model is not read here.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.cc.R;

@SuppressWarnings("unchecked")
public class FragmentWidgetTextBindingImpl extends FragmentWidgetTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * One slot per view id; the root takes slot 0 through its own tag, hence the numbering from 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_text_name, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.ll_drawable_style, 4);
        sViewsWithIds.put(R.id.normalDrawable, 5);
        sViewsWithIds.put(R.id.ll_text_style, 6);
        sViewsWithIds.put(R.id.textColor, 7);
        sViewsWithIds.put(R.id.textSize, 8);
        sViewsWithIds.put(R.id.llimg_size, 9);
        sViewsWithIds.put(R.id.width, 10);
        sViewsWithIds.put(R.id.height, 11);
        sViewsWithIds.put(R.id.llimg_position, 12);
        sViewsWithIds.put(R.id.x, 13);
        sViewsWithIds.put(R.id.y, 14);
        sViewsWithIds.put(R.id.ll_create, 15);
        sViewsWithIds.put(R.id.create, 16);
        sViewsWithIds.put(R.id.ll_modify, 17);
        sViewsWithIds.put(R.id.lock, 18);
        sViewsWithIds.put(R.id.modify, 19);
        sViewsWithIds.put(R.id.delete, 20);
        sViewsWithIds.put(R.id.cancel, 21);
    }

    /**
     * mapBindings fills 22 entries, the root plus the 21 ids above; the size must grow with any id
     * added to the table.
     */
    public FragmentWidgetTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must agree with the table. R.id.cancel sits at 21, so bindings[21] is cast to
     * AppCompatButton and passed as cancel. A wrong class throws ClassCastException when the
     * layout is bound. The 0 means no observable fields are tracked.
     */
    private FragmentWidgetTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            );
        // Clears the root's layout tag before this binding is stored as its tag.
        this.ll.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so that a first pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets a nonzero mask under the lock and schedules a rebind; hasPendingBindings stays true
     * until executeBindings clears the mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 2 is accepted, and its value must be a WidgetTextViewModel or null or the
     * cast throws; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetTextViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    /**
     * With no registered fields nothing calls back here, so it always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Swaps the mask to zero under the lock; no view is written because the layout has no
     * expressions.
     */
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
