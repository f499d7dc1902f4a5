/*
 * Fills FragmentModifyWidgetDisplayBinding's view fields from an inflated widget-display layout
 * and handles its single variable, the view model. The static id table gives 29 views slots 1 to
 * 29, and mapBindings places the tree into a 30-slot array. The private constructor then casts the
 * slots into the superclass's parameter order. setVariable routes variable id 2 to setViewmodel.
 * executeBindings reads no view data, so the dirty flags only record that a rebind was requested.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.cc.R;

public class FragmentModifyWidgetDisplayBindingImpl extends FragmentModifyWidgetDisplayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts.
        sIncludes = null;
        // Slot 0 is left for the root; R.id.scroll gets 1 and R.id.cancel gets 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_btn_style_radio_group, 2);
        sViewsWithIds.put(R.id.btn_style_radio_group, 3);
        sViewsWithIds.put(R.id.btn_style1, 4);
        sViewsWithIds.put(R.id.btn_style2, 5);
        sViewsWithIds.put(R.id.btn_style3, 6);
        sViewsWithIds.put(R.id.btn_style, 7);
        sViewsWithIds.put(R.id.lllocal_img, 8);
        sViewsWithIds.put(R.id.local_img, 9);
        sViewsWithIds.put(R.id.navigation_name, 10);
        sViewsWithIds.put(R.id.llimg_size, 11);
        sViewsWithIds.put(R.id.width, 12);
        sViewsWithIds.put(R.id.height, 13);
        sViewsWithIds.put(R.id.llimg_position, 14);
        sViewsWithIds.put(R.id.x, 15);
        sViewsWithIds.put(R.id.y, 16);
        sViewsWithIds.put(R.id.llbtn_config, 17);
        sViewsWithIds.put(R.id.btn_config2, 18);
        sViewsWithIds.put(R.id.ll_value_type, 19);
        sViewsWithIds.put(R.id.remember_password, 20);
        sViewsWithIds.put(R.id.btn_value_type1, 21);
        sViewsWithIds.put(R.id.ll_progress_bar_layer, 22);
        sViewsWithIds.put(R.id.img_layer, 23);
        sViewsWithIds.put(R.id.place_top, 24);
        sViewsWithIds.put(R.id.place_bottom, 25);
        sViewsWithIds.put(R.id.ll_create, 26);
        sViewsWithIds.put(R.id.create, 27);
        sViewsWithIds.put(R.id.delete_view, 28);
        sViewsWithIds.put(R.id.cancel, 29);
    }

    public FragmentModifyWidgetDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot in sViewsWithIds, which is 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The first argument is bindings[18], the btn_config2 view, and slot 0 goes to the ll
     * parameter. Order follows the superclass, not slot numbers: placeBottom's bindings[25] comes
     * before placeTop's bindings[24].
     */
    private FragmentModifyWidgetDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            );

        // Clears the root's tag once the views have been mapped.
        this.ll.setTag(null);
        // Lets the binding be found later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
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
     * Returns true only for id 2, after casting the value to WidgetDisplayViewModel. A null value
     * passes the cast, but a value of another class throws ClassCastException. Every other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference that getViewmodel returns; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetDisplayViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }


    /**
     * Swaps the flags to zero under the lock, and that is the whole pass. The all-ones start value
     * is already replaced by 0x2 when the constructor calls invalidateAll.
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
