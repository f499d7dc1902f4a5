/*
 * Concrete binding for the image-widget layout. mapBindings fills a 24-slot array whose slot 0 is
 * the root view and whose slots 1 to 23 are views located by id, and the constructor passes them
 * to the parent in parameter order. There are no included layouts and no observed fields
 * (sIncludes is null and the local field count is 0), so onFieldChange has nothing to route and
 * executeBindings only consumes the dirty flags. A rebind is requested once, at construction,
 * through invalidateAll.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentWidgetImageBindingImpl extends FragmentWidgetImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts: every bound view is found directly in this layout.
        sIncludes = null;
        // The slot numbers run from 1 to 23 with no gaps, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.lllocal_img, 2);
        sViewsWithIds.put(R.id.chooseFromAlbum, 3);
        sViewsWithIds.put(R.id.url, 4);
        sViewsWithIds.put(R.id.ll_drawable_style, 5);
        sViewsWithIds.put(R.id.normalDrawable, 6);
        sViewsWithIds.put(R.id.llimg_size, 7);
        sViewsWithIds.put(R.id.width, 8);
        sViewsWithIds.put(R.id.height, 9);
        sViewsWithIds.put(R.id.llimg_position, 10);
        sViewsWithIds.put(R.id.x, 11);
        sViewsWithIds.put(R.id.y, 12);
        sViewsWithIds.put(R.id.ll_progress_bar_layer, 13);
        sViewsWithIds.put(R.id.layer, 14);
        sViewsWithIds.put(R.id.place_top, 15);
        sViewsWithIds.put(R.id.place_bottom, 16);
        sViewsWithIds.put(R.id.ll_create, 17);
        sViewsWithIds.put(R.id.create, 18);
        sViewsWithIds.put(R.id.ll_modify, 19);
        sViewsWithIds.put(R.id.lock, 20);
        sViewsWithIds.put(R.id.modify, 21);
        sViewsWithIds.put(R.id.delete, 22);
        sViewsWithIds.put(R.id.cancel, 23);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWidgetImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The capacity 24 covers the root slot plus the 23 id entries; a larger id slot would not
        // fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 0 means this binding observes no fields. Example: R.id.url maps to slot 4, so
        // bindings[4] is the 21st argument, the one the parent stores as url.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            );
        // The root was located by its layout tag during mapping, so that tag is cleared once its
        // slot is filled.
        this.ll.setTag(null);
        // Records this binding on the root view so a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets after construction, and only through
                // this method.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, the result depends on this binding's own flags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Other ids return false, and an object that is not a
        // WidgetImageViewModel fails the cast.
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetImageViewModel Viewmodel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every change notification is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock ends the pending state; there are no
        // expressions or children to run afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
