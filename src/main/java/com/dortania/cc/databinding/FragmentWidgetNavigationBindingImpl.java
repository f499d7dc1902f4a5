/*
 * Concrete binding for fragment_widget_navigation. Two static tables give each view a slot in a
 * 21-entry array that mapBindings fills, and the constructor hands those slots to the superclass
 * in its parameter order. Setters and changes in the included binding raise bits in mDirtyFlags
 * under the lock on this; executeBindings takes and clears those bits, attaches the click listener
 * to createView on the first pass, then runs the included binding. A click on createView comes
 * back through _internalCallbackOnClick and reaches ProxyClick.create only if a click proxy is
 * set.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dortania.cc.R;
import com.dortania.cc.generated.callback.OnClickListener;
import com.dortania.cc.ui.fragment.widgets.WidgetNavigationFragment;
import com.dortania.cc.viewmodel.WidgetNavigationViewModel;

/**
 * Implementing OnClickListener.Listener lets mCallback1 call back into _internalCallbackOnClick on
 * this binding.
 */
public class FragmentWidgetNavigationBindingImpl extends FragmentWidgetNavigationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 matches the slot count passed to mapBindings; setIncludes says the view in slot 1
        // (llTabs) contains item_widget_navigation_edit, whose binding goes in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"item_widget_navigation_edit"},
            new int[] {3},
            new int[] {R.layout.item_widget_navigation_edit});
        // Slots 4 to 20 are found by view id; slots 0 to 2 are absent here and are the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.style_radio_group, 5);
        sViewsWithIds.put(R.id.style_horizontal, 6);
        sViewsWithIds.put(R.id.style_vertical, 7);
        sViewsWithIds.put(R.id.ll_drawable_style, 8);
        sViewsWithIds.put(R.id.normalDrawable, 9);
        sViewsWithIds.put(R.id.pressDrawable, 10);
        sViewsWithIds.put(R.id.ll_text_style, 11);
        sViewsWithIds.put(R.id.normalTextColor, 12);
        sViewsWithIds.put(R.id.pressTextColor, 13);
        sViewsWithIds.put(R.id.ll_textSize, 14);
        sViewsWithIds.put(R.id.textSize, 15);
        sViewsWithIds.put(R.id.navigation_num, 16);
        sViewsWithIds.put(R.id.ll_navigation_name, 17);
        sViewsWithIds.put(R.id.navigation_name, 18);
        sViewsWithIds.put(R.id.rv_widget_navigation_edit_list, 19);
        sViewsWithIds.put(R.id.create, 20);
    }
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentWidgetNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the included binding is observed as local field 0, handled
        // in onFieldChange. Casts follow the slot map, e.g. create from slot 20 and ll from slot
        // 0.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[20]
            , (AppCompatButton) bindings[2]
            , (ItemWidgetNavigationEditBinding) bindings[3]
            , (LinearLayoutCompat) bindings[0]
            , (LinearLayoutCompat) bindings[8]
            , (LinearLayoutCompat) bindings[17]
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[14]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[13]
            , (RecyclerView) bindings[19]
            , (NestedScrollView) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[7]
            , (AppCompatEditText) bindings[15]
            );
        this.createView.setTag(null);
        // Registers include as a child of this binding; the methods below also reach into it
        // directly.
        setContainedBinding(this.include);
        this.ll.setTag(null);
        this.llTabs.setTag(null);
        setRootTag(root);
        // Created once and reused; source id 1 is never checked on click since this is the only
        // callback.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-binding bit 0x8;
                // executeBindings tests no other bit.
                mDirtyFlags = 0x8L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable, matching setClick's notifyPropertyChanged(1), and id 2 the
        // view model; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setClick((WidgetNavigationFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setViewmodel((WidgetNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable WidgetNavigationFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 records the change, but executeBindings does not test it: the click callback
            // reads mClick at click time, so a new proxy takes effect at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable WidgetNavigationViewModel Viewmodel) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads mViewmodel.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observers follow the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((ItemWidgetNavigationEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(ItemWidgetNavigationEditBinding Include, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while binding runs are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetNavigationFragment.ProxyClick mClick = this.mClick;
        // Bit 0x8 is set only by invalidateAll, so the listener is attached on the first pass and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.createView.setOnClickListener(mCallback1);
        }
        executeBindingsOn(include);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        WidgetNavigationFragment.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // With no proxy set the click is dropped; ProxyClick.create runs only for a non-null
        // proxy.
        if (clickJavaLangObjectNull) {
            click.create();
        }
    }
    // dirty flags: 0x1L include, 0x2L click, 0x8L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
