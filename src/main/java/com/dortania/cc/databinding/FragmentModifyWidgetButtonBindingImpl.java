/*
 * Binds the views of the widget-button editing layout to the typed fields of
 * FragmentModifyWidgetButtonBinding. A static table gives each view id a slot number, and the
 * public constructor has mapBindings fill a 40-slot array from the inflated tree. The private
 * constructor then casts each slot and hands it up to the superclass. No variable or observable
 * field is bound, so the dirty-flag methods only record that a rebind was asked for and clear it
 * when the rebind runs.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.cc.R;

public class FragmentModifyWidgetButtonBindingImpl extends FragmentModifyWidgetButtonBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root and
        // these ids fill 1 to 39, so the array needs 40 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_btn_style_radio_group, 2);
        sViewsWithIds.put(R.id.btn_style_radio_group, 3);
        sViewsWithIds.put(R.id.btn_style1, 4);
        sViewsWithIds.put(R.id.btn_style2, 5);
        sViewsWithIds.put(R.id.btn_style3, 6);
        sViewsWithIds.put(R.id.btn_style1_view, 7);
        sViewsWithIds.put(R.id.btn_style2_view, 8);
        sViewsWithIds.put(R.id.btn_style3_view, 9);
        sViewsWithIds.put(R.id.lllocal_img, 10);
        sViewsWithIds.put(R.id.local_img, 11);
        sViewsWithIds.put(R.id.url, 12);
        sViewsWithIds.put(R.id.lllocal_img_pressed, 13);
        sViewsWithIds.put(R.id.local_img_pressed, 14);
        sViewsWithIds.put(R.id.url_pressed, 15);
        sViewsWithIds.put(R.id.ll_drawable_style, 16);
        sViewsWithIds.put(R.id.normalDrawable, 17);
        sViewsWithIds.put(R.id.pressDrawable, 18);
        sViewsWithIds.put(R.id.ll_text_style, 19);
        sViewsWithIds.put(R.id.textColor, 20);
        sViewsWithIds.put(R.id.textSize, 21);
        sViewsWithIds.put(R.id.llimg_size, 22);
        sViewsWithIds.put(R.id.width, 23);
        sViewsWithIds.put(R.id.height, 24);
        sViewsWithIds.put(R.id.llimg_position, 25);
        sViewsWithIds.put(R.id.x, 26);
        sViewsWithIds.put(R.id.y, 27);
        sViewsWithIds.put(R.id.llbtn_config, 28);
        sViewsWithIds.put(R.id.action_device, 29);
        sViewsWithIds.put(R.id.action_value, 30);
        sViewsWithIds.put(R.id.action_type, 31);
        sViewsWithIds.put(R.id.llimg_layer, 32);
        sViewsWithIds.put(R.id.layer, 33);
        sViewsWithIds.put(R.id.text, 34);
        sViewsWithIds.put(R.id.ll_modify, 35);
        sViewsWithIds.put(R.id.is_lock, 36);
        sViewsWithIds.put(R.id.create_view, 37);
        sViewsWithIds.put(R.id.delete_view, 38);
        sViewsWithIds.put(R.id.cancel, 39);
    }

    public FragmentModifyWidgetButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and places each view by its id, so R.id.x lands in
        // bindings[26]; the 40 must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order: the first is
     * bindings[29], the action_device view, and bindings[0], the root, goes to the parameter
     * stored as ll. Each cast must match the view class the layout uses for that id, and the
     * leading 0 means no observable fields are tracked.
     */
    private FragmentModifyWidgetButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[39]
            , (androidx.appcompat.widget.AppCompatButton) bindings[37]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[36]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            );

        this.ll.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the first dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that hasPendingBindings and executeBindings use; any non-zero
        // value is enough to mark work pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the flags.
     */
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
     * Reports any variableId as set and stores nothing; this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no field change can ask for a rebind.
        return false;
    }


    /**
     * Takes and resets the flags in one locked step, so a request that arrives during the pass
     * stays pending for the next one. The field starts at all ones, but the constructor's
     * invalidateAll overwrites it with 1 before any rebind.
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
