/*
 * Concrete binding for the progress-bar widget editing layout. It finds the 45 views with ids plus
 * the root and hands them to the abstract parent's fields. mapBindings fills a 46-slot array from
 * the sViewsWithIds table, and the private constructor casts each slot into the parent
 * constructor's parameter order. No variables or expressions exist, so the binding work is reduced
 * to dirty-flag handling: invalidateAll sets mDirtyFlags and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it, all under the object's lock.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentModifyWidgetProgressBarBindingImpl extends FragmentModifyWidgetProgressBarBinding {

    /**
     * Null because this layout includes no sub-layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps every view id to a slot from 1 to 45; slot 0 belongs to the root, giving the array size
     * of 46 passed below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_btn_style_radio_group, 2);
        sViewsWithIds.put(R.id.btn_style_radio_group, 3);
        sViewsWithIds.put(R.id.style1, 4);
        sViewsWithIds.put(R.id.style2, 5);
        sViewsWithIds.put(R.id.lllocal_img, 6);
        sViewsWithIds.put(R.id.local_img, 7);
        sViewsWithIds.put(R.id.img_url, 8);
        sViewsWithIds.put(R.id.ll_drawable_style, 9);
        sViewsWithIds.put(R.id.normalDrawable, 10);
        sViewsWithIds.put(R.id.pressDrawable, 11);
        sViewsWithIds.put(R.id.ll_text_style, 12);
        sViewsWithIds.put(R.id.textColor, 13);
        sViewsWithIds.put(R.id.textSize, 14);
        sViewsWithIds.put(R.id.llimg_size, 15);
        sViewsWithIds.put(R.id.width, 16);
        sViewsWithIds.put(R.id.height, 17);
        sViewsWithIds.put(R.id.llimg_position, 18);
        sViewsWithIds.put(R.id.x, 19);
        sViewsWithIds.put(R.id.y, 20);
        sViewsWithIds.put(R.id.llbtn_config, 21);
        sViewsWithIds.put(R.id.init_veriable_type, 22);
        sViewsWithIds.put(R.id.init_veriable_value, 23);
        sViewsWithIds.put(R.id.btn_config3, 24);
        sViewsWithIds.put(R.id.ll_value_type, 25);
        sViewsWithIds.put(R.id.progress_show_type, 26);
        sViewsWithIds.put(R.id.btn_value_type2, 27);
        sViewsWithIds.put(R.id.btn_value_type3, 28);
        sViewsWithIds.put(R.id.ll_progress_bar_layer, 29);
        sViewsWithIds.put(R.id.layer, 30);
        sViewsWithIds.put(R.id.place_top, 31);
        sViewsWithIds.put(R.id.place_bottom, 32);
        sViewsWithIds.put(R.id.ll_action1, 33);
        sViewsWithIds.put(R.id.action_device, 34);
        sViewsWithIds.put(R.id.action_verible, 35);
        sViewsWithIds.put(R.id.ll_action2, 36);
        sViewsWithIds.put(R.id.action_type, 37);
        sViewsWithIds.put(R.id.action_value, 38);
        sViewsWithIds.put(R.id.ll_style_view, 39);
        // For example, style1_view maps to 40, so bindings[40] is cast to RangeSeekBar and becomes
        // style1View.
        sViewsWithIds.put(R.id.style1_view, 40);
        sViewsWithIds.put(R.id.style2_view, 41);
        sViewsWithIds.put(R.id.create, 42);
        sViewsWithIds.put(R.id.create_view, 43);
        sViewsWithIds.put(R.id.delete_view, 44);
        sViewsWithIds.put(R.id.cancel, 45);
    }

    public FragmentModifyWidgetProgressBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, and it is passed straight to the private
        // constructor, since a constructor can only delegate as its first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentModifyWidgetProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot numbers. actionDevice
        // comes first with slot 34, and ll takes slot 0, the root. Each cast type must match the
        // view the layout declares with that id.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[45]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[42]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[39]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (com.dortania.cc.common.seekbar.RangeSeekBar) bindings[40]
            , (android.widget.RadioButton) bindings[5]
            , (com.dortania.cc.common.seekbar.VerticalRangeSeekBar) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            );
        // Clears the marker tag the layout left on the root (slot 0), and setRootTag then ties the
        // root view to this binding.
        this.ll.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that guards writes, so the read sees the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent got a count of 0), so this never asks
        // for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset are done together under the lock so an invalidation arriving mid-pass
            // is kept. Since no expressions exist, clearing is the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
