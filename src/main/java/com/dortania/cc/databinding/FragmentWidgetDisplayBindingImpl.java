/*
 * Binds one fragment layout's views to typed fields and embeds three included style layouts, each
 * with its own child binding. Its static tables tell mapBindings how to fill a 57-slot array: slot
 * 0 is the root view, slots 1 to 3 are the containers that hold the included layouts, slots 4 to 6
 * are the child bindings and slots 7 to 56 are views found by id. The constructor passes that
 * array to the parent, registers the three children and requests a first rebind. Pending work is
 * kept in mDirtyFlags under the instance lock: the child change callbacks set bits and
 * executeBindings reads and clears them. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also pass through to all three children.
 */
package com.dortania.cc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentWidgetDisplayBindingImpl extends FragmentWidgetDisplayBinding  {

    /**
     * Describes which included layout sits inside which container slot and which slot receives its
     * child binding; mapBindings reads it once per instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity must equal the slot count used in the public constructor (57), because both
        // size the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // Example: the layout widget_display_style1 is included inside the view in slot 1, and its
        // binding is stored in slot 4, which the constructor casts to WidgetDisplayStyle1Binding.
        sIncludes.setIncludes(1, 
            new String[] {"widget_display_style1"},
            new int[] {4},
            new int[] {R.layout.widget_display_style1});
        sIncludes.setIncludes(2, 
            new String[] {"widget_display_style2"},
            new int[] {5},
            new int[] {R.layout.widget_display_style2});
        sIncludes.setIncludes(3, 
            new String[] {"widget_display_style3"},
            new int[] {6},
            new int[] {R.layout.widget_display_style3});
        // Maps each view id to its array slot; views without a binding expression are found
        // through this table instead of through tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 56 follow on after the included bindings in 4 to 6, so no two entries share a
        // slot.
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.ll_btn_style_radio_group, 8);
        sViewsWithIds.put(R.id.btn_style_radio_group, 9);
        sViewsWithIds.put(R.id.btn_style1, 10);
        sViewsWithIds.put(R.id.btn_style2, 11);
        sViewsWithIds.put(R.id.btn_style3, 12);
        sViewsWithIds.put(R.id.lllocal_img, 13);
        sViewsWithIds.put(R.id.local_img, 14);
        sViewsWithIds.put(R.id.navigation_name, 15);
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
        sViewsWithIds.put(R.id.faq, 28);
        sViewsWithIds.put(R.id.ll_conversionFormula1, 29);
        sViewsWithIds.put(R.id.conversionFormulaB, 30);
        sViewsWithIds.put(R.id.llInitVeriableL, 31);
        sViewsWithIds.put(R.id.init_veriable_id_l, 32);
        sViewsWithIds.put(R.id.init_veriable_value_l, 33);
        sViewsWithIds.put(R.id.ll_init_veriable_h, 34);
        sViewsWithIds.put(R.id.init_veriable_id_h, 35);
        sViewsWithIds.put(R.id.init_veriable_value_h, 36);
        sViewsWithIds.put(R.id.ll_veriable_config, 37);
        sViewsWithIds.put(R.id.is_enable_high_byte, 38);
        sViewsWithIds.put(R.id.is_enable_symbol, 39);
        sViewsWithIds.put(R.id.ll_show_type, 40);
        sViewsWithIds.put(R.id.show_device, 41);
        sViewsWithIds.put(R.id.show_type, 42);
        sViewsWithIds.put(R.id.show_veriable, 43);
        sViewsWithIds.put(R.id.ll_value_name, 44);
        sViewsWithIds.put(R.id.value_name, 45);
        sViewsWithIds.put(R.id.ll_progress_bar_layer, 46);
        sViewsWithIds.put(R.id.layer, 47);
        sViewsWithIds.put(R.id.place_top, 48);
        sViewsWithIds.put(R.id.place_bottom, 49);
        sViewsWithIds.put(R.id.ll_create, 50);
        sViewsWithIds.put(R.id.create, 51);
        sViewsWithIds.put(R.id.ll_modify, 52);
        sViewsWithIds.put(R.id.lock, 53);
        sViewsWithIds.put(R.id.modify, 54);
        sViewsWithIds.put(R.id.delete, 55);
        sViewsWithIds.put(R.id.cancel, 56);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x10
     * before any rebind can run.
     */
    private long mDirtyFlags = -1L;

    public FragmentWidgetDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three child bindings that onFieldChange routes
        // (ids 0 to 2). The argument order must follow the parent constructor's parameter order.
        // For example, R.id.btn_style1 maps to slot 10, so bindings[10] is passed first and cast
        // to RadioButton.
        super(bindingComponent, root, 3
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (androidx.appcompat.widget.AppCompatButton) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[38]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[39]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[47]
            , (com.dortania.cc.databinding.WidgetDisplayStyle1Binding) bindings[4]
            , (com.dortania.cc.databinding.WidgetDisplayStyle2Binding) bindings[5]
            , (com.dortania.cc.databinding.WidgetDisplayStyle3Binding) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[52]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[46]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[53]
            , (androidx.appcompat.widget.AppCompatButton) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[49]
            , (androidx.appcompat.widget.AppCompatButton) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[45]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            );
        // Makes this binding the container of each child, so a change in a child can reach
        // onFieldChange here and executeBindings can run it.
        setContainedBinding(this.layoutStyle1);
        setContainedBinding(this.layoutStyle2);
        setContainedBinding(this.layoutStyle3);
        // These four views were located by their layout tags during mapping, so the tags are
        // cleared once their slots are filled.
        this.ll.setTag(null);
        this.llLayoutStyle1.setTag(null);
        this.llLayoutStyle2.setTag(null);
        this.llLayoutStyle3.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is a bit that none of the child callbacks set (they use 0x1, 0x2 and 0x4),
                // so it marks a full invalidation on its own.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, since a full rebind has to cover the included layouts
        // too.
        layoutStyle1.invalidateAll();
        layoutStyle2.invalidateAll();
        layoutStyle3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. The children are then asked in turn, and
            // the first one with pending work ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStyle1.hasPendingBindings()) {
            return true;
        }
        if (layoutStyle2.hasPendingBindings()) {
            return true;
        }
        if (layoutStyle3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and leaves the binding
        // unchanged, and an object of the wrong type fails the cast.
        if (2 == variableId) {
            setViewmodel((com.dortania.cc.viewmodel.WidgetDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.dortania.cc.viewmodel.WidgetDisplayViewModel Viewmodel) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested here.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each child so the included layouts observe against the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStyle1.setLifecycleOwner(lifecycleOwner);
        layoutStyle2.setLifecycleOwner(lifecycleOwner);
        layoutStyle3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are not in layout order: 1 routes to style 3 and 2 routes to style
        // 2. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStyle1((com.dortania.cc.databinding.WidgetDisplayStyle1Binding) object, fieldId);
            case 1 :
                return onChangeLayoutStyle3((com.dortania.cc.databinding.WidgetDisplayStyle3Binding) object, fieldId);
            case 2 :
                return onChangeLayoutStyle2((com.dortania.cc.databinding.WidgetDisplayStyle2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStyle1(com.dortania.cc.databinding.WidgetDisplayStyle1Binding LayoutStyle1, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field id from the child returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStyle3(com.dortania.cc.databinding.WidgetDisplayStyle3Binding LayoutStyle3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStyle2(com.dortania.cc.databinding.WidgetDisplayStyle2Binding LayoutStyle2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: with flags at 0, a whole-object change in layoutStyle2 arrives as
                    // localFieldId 2, comes here and sets the flags to 0x4, and hasPendingBindings
                    // returns true until the next executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a change flagged during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children are run after the local flags are cleared, in style order 1, 2, 3.
        executeBindingsOn(layoutStyle1);
        executeBindingsOn(layoutStyle2);
        executeBindingsOn(layoutStyle3);
    }
}
