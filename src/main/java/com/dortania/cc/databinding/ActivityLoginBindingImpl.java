/*
 * Connects activity_login to LoginActivity.ProxyClick. The constructor maps the views into slots,
 * clears their binding tags and builds three OnClickListener objects numbered 1 to 3. The first
 * executeBindings, driven by the 0x2 bit that invalidateAll sets, attaches them to the slot 1
 * image view, the eye icon and the slot 3 button. Each click comes back through
 * _internalCallbackOnClick, which reads the current handler and calls the method for that number.
 * Because the handler is read at click time, setClick never needs to reattach listeners.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.generated.callback.OnClickListener;
import com.dortania.cc.ui.activity.LoginActivity;

/**
 * Concrete binding for activity_login. It maps the views and sends the clicks of the wired views
 * to LoginActivity.ProxyClick.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are not in this table; mapBindings fills them from binding tags in the
        // layout. The ids start at 4 and end at 10, and with the root in slot 0 that gives the 11
        // slots requested below.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.llUser, 6);
        sViewsWithIds.put(R.id.user_id, 7);
        sViewsWithIds.put(R.id.user_password, 8);
        sViewsWithIds.put(R.id.remember_password, 9);
        sViewsWithIds.put(R.id.help, 10);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order: help is slot 10, info 5, llUser 6, the check
        // box 9, the eye icon 2, the title bar 4, the user id 7 and the password 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.dortania.cc.app.weight.AppCompatCheckBox2) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (bindings[4] != null) ? LayoutTitleBarBinding.bind((View) bindings[4]) : null
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        // Clears the binding tags on the tagged views and the root, now that mapping has used
        // them.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.showUserPassword.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Each listener carries its number back to _internalCallbackOnClick, so these numbers must
        // match the cases of its switch.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the one executeBindings checks, so the listeners are attached
                // on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((LoginActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable LoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. executeBindings does not test it, so this pass
            // changes no view; the listeners already read mClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for this handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the three listeners are set. A later
        // setClick leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.showUserPassword.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LoginActivity.ProxyClick click = mClick;
        // Clicks that arrive before setClick, or after setClick(null), are dropped.
        if (click == null) {
            return;
        }
        // Example: tapping the eye icon runs mCallback2, built with number 2, so showUserPassword
        // is called. A number with no case does nothing.
        switch(sourceId) {
            case 1:
                click.deleteUserId();
                break;
            case 2:
                click.showUserPassword();
                break;
            case 3:
                click.login();
                break;
        }
    }
    // dirty flags: 0x1L click, 0x2L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
