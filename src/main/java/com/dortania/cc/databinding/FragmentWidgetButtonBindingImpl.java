/*
 * Binds the widget-button form layout to its view fields: a static table gives each view ID a slot
 * in a 46-entry array. The constructor fills that array from the inflated tree and hands each
 * slot, cast to its view type, to the parent class. A single long of dirty flags, guarded by
 * locking on this object, records whether a rebind is pending: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reads it. The view model can be set
 * by id or directly, but no binding expression in this class reads it.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentWidgetButtonBindingImpl extends FragmentWidgetButtonBinding {

    /**
     * Null because the layout pulls in no nested layouts that need binding slots of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource ID to its slot in the bindings array. Slot 0 is left out of the
     * table, and the constructor reads that slot as the root layout ll.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 through 45 with no gaps or repeats, so together with slot 0 they fill
        // exactly the 46 entries the constructor requests. Adding a view means adding an entry
        // here and raising that count.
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
        sViewsWithIds.put(R.id.chooseFromAlbum, 11);
        sViewsWithIds.put(R.id.normalUrl, 12);
        sViewsWithIds.put(R.id.lllocal_img_pressed, 13);
        sViewsWithIds.put(R.id.chooseFromAlbumPressed, 14);
        sViewsWithIds.put(R.id.pressedUrl, 15);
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
        sViewsWithIds.put(R.id.action_type, 30);
        sViewsWithIds.put(R.id.action_value, 31);
        sViewsWithIds.put(R.id.ll_veriable_value, 32);
        sViewsWithIds.put(R.id.init_veriable_id, 33);
        sViewsWithIds.put(R.id.init_veriable_value, 34);
        sViewsWithIds.put(R.id.is_send, 35);
        sViewsWithIds.put(R.id.llimg_layer, 36);
        sViewsWithIds.put(R.id.layer, 37);
        sViewsWithIds.put(R.id.text, 38);
        sViewsWithIds.put(R.id.ll_create, 39);
        sViewsWithIds.put(R.id.create, 40);
        sViewsWithIds.put(R.id.ll_modify, 41);
        sViewsWithIds.put(R.id.lock, 42);
        sViewsWithIds.put(R.id.modify, 43);
        sViewsWithIds.put(R.id.delete, 44);
        sViewsWithIds.put(R.id.cancel, 45);
    }

    public FragmentWidgetButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: 45 table entries plus the root at slot 0 give an array size of 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // can return false every time. The slots below are passed by position, and each cast must
        // match the view's type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[45]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[35]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[39]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[41]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[42]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view, so a later
        // lookup from that view finds this object.
        this.ll.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass once construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it in, so any bits set earlier are replaced
                // by 0x2.
                mDirtyFlags = 0x2L;
        }
        // Posts the rebind instead of running it now, so executeBindings runs later, when pending
        // bindings are executed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. The read happens inside the lock, so it sees the
            // latest value written by invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, by casting to the view model type. A value of another
        // type throws ClassCastException, while null passes the cast and clears the view model.
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetButtonViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetButtonViewModel Viewmodel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
        // does not refresh any view.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is either
        // captured here or left for the next pass. Afterwards hasPendingBindings returns false
        // until a flag is set again. The snapshot drives no view updates.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
