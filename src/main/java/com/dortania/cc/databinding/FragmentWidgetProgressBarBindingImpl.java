/*
 * Holds the concrete binding for the progress-bar widget settings layout. A static table assigns
 * 56 view ids to slots 1 to 56, and the private constructor casts each slot of the mapped array to
 * its widget type and hands the views to the parent. The dirty-flag methods then run the
 * invalidate, rebind and execute cycle. The layout binds no expressions, so executeBindings only
 * clears the flags and no view is written. The view model is stored but nothing here reads it, and
 * the slot numbers in the static block must stay in step with the indices cast in the constructor.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.cc.R;

@SuppressWarnings("unchecked")
public class FragmentWidgetProgressBarBindingImpl extends FragmentWidgetProgressBarBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array; slot 0 goes to the root view, which is
     * found by its own tag rather than this table, so numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Adding an id here also means raising the size passed to mapBindings and casting the new
        // slot in the constructor; a slot at or beyond that size would fall outside the array.
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ll_btn_style_radio_group, 2);
        sViewsWithIds.put(R.id.btn_style_radio_group, 3);
        sViewsWithIds.put(R.id.style1, 4);
        sViewsWithIds.put(R.id.style2, 5);
        sViewsWithIds.put(R.id.lllocal_img, 6);
        sViewsWithIds.put(R.id.chooseFromAlbum, 7);
        sViewsWithIds.put(R.id.img_url, 8);
        sViewsWithIds.put(R.id.ll_drawable_style, 9);
        sViewsWithIds.put(R.id.progressDrawable, 10);
        sViewsWithIds.put(R.id.ll_text_style, 11);
        sViewsWithIds.put(R.id.textColor, 12);
        sViewsWithIds.put(R.id.textSize, 13);
        sViewsWithIds.put(R.id.llimg_size, 14);
        sViewsWithIds.put(R.id.width, 15);
        sViewsWithIds.put(R.id.height, 16);
        sViewsWithIds.put(R.id.llimg_position, 17);
        sViewsWithIds.put(R.id.x, 18);
        sViewsWithIds.put(R.id.y, 19);
        sViewsWithIds.put(R.id.faq, 20);
        sViewsWithIds.put(R.id.ll_conversionFormula, 21);
        sViewsWithIds.put(R.id.conversionFormulaP, 22);
        sViewsWithIds.put(R.id.ll_conversionFormula1, 23);
        sViewsWithIds.put(R.id.conversionFormulaB, 24);
        sViewsWithIds.put(R.id.llbtn_config, 25);
        sViewsWithIds.put(R.id.init_veriable_type, 26);
        sViewsWithIds.put(R.id.init_veriable_id_l, 27);
        sViewsWithIds.put(R.id.init_veriable_value_l, 28);
        sViewsWithIds.put(R.id.ll_init_veriable_h, 29);
        sViewsWithIds.put(R.id.init_veriable_result, 30);
        sViewsWithIds.put(R.id.init_veriable_h, 31);
        sViewsWithIds.put(R.id.init_veriable_id_h, 32);
        sViewsWithIds.put(R.id.init_veriable_value_h, 33);
        sViewsWithIds.put(R.id.is_enable_high_byte, 34);
        sViewsWithIds.put(R.id.is_enable_symbol, 35);
        sViewsWithIds.put(R.id.ll_value_type, 36);
        sViewsWithIds.put(R.id.progress_show_type, 37);
        sViewsWithIds.put(R.id.progressMin, 38);
        sViewsWithIds.put(R.id.progressMax, 39);
        sViewsWithIds.put(R.id.ll_progress_bar_layer, 40);
        sViewsWithIds.put(R.id.layer, 41);
        sViewsWithIds.put(R.id.place_top, 42);
        sViewsWithIds.put(R.id.place_bottom, 43);
        sViewsWithIds.put(R.id.ll_action1, 44);
        sViewsWithIds.put(R.id.action_device, 45);
        sViewsWithIds.put(R.id.action_value, 46);
        sViewsWithIds.put(R.id.ll_style_view, 47);
        sViewsWithIds.put(R.id.style1_view, 48);
        sViewsWithIds.put(R.id.style2_view, 49);
        sViewsWithIds.put(R.id.ll_create, 50);
        sViewsWithIds.put(R.id.create, 51);
        sViewsWithIds.put(R.id.ll_modify, 52);
        sViewsWithIds.put(R.id.lock, 53);
        sViewsWithIds.put(R.id.modify, 54);
        sViewsWithIds.put(R.id.delete, 55);
        sViewsWithIds.put(R.id.cancel, 56);
    }

    /**
     * mapBindings walks the view tree under root and fills an array of 57 entries, the root plus
     * the 56 ids above, which the private constructor then unpacks.
     */
    public FragmentWidgetProgressBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the widget class the layout declares for the id mapped to
     * n. For example, R.id.action_device is put at 45, so bindings[45] is cast to
     * AppCompatTextView and passed as the first view argument. A mismatch throws
     * ClassCastException as soon as the layout is bound. The 0 tells the parent that no observable
     * fields are tracked.
     */
    private FragmentWidgetProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (androidx.appcompat.widget.AppCompatButton) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[34]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[35]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[41]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[52]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[47]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[53]
            , (androidx.appcompat.widget.AppCompatButton) bindings[54]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[39]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (com.dortania.cc.common.seekbar.RangeSeekBar) bindings[48]
            , (android.widget.RadioButton) bindings[5]
            , (com.dortania.cc.common.seekbar.VerticalRangeSeekBar) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            );
        // The root still carries its tag from the layout; clearing it and then storing this
        // binding as the root tag lets the binding be looked up from the view later.
        this.ll.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first rebind pass is scheduled.
        invalidateAll();
    }

    /**
     * Any nonzero mask works here: hasPendingBindings reports true until executeBindings clears
     * it, and requestRebind schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock the writers use, so a flag set on another thread is seen;
     * any nonzero bit counts as pending.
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
     * Id 2 is the only variable this layout accepts, and its value must be a
     * WidgetProgressBarViewModel or null or the cast throws; any other id returns false so the
     * caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetProgressBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, since
     * executeBindings reads nothing from the view model.
     */
    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetProgressBarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    /**
     * No local fields are registered, so no observable calls back here and the empty switch always
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the mask in one locked step, leaving hasPendingBindings false; no view is
     * updated afterwards because the layout has no expressions.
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
