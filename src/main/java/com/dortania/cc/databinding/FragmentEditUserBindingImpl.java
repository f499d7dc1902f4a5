/*
 * Concrete binding for fragment_edit_user that finds its views through ViewDataBinding.mapBindings
 * and passes them to FragmentEditUserBinding. A static table maps each view id to a slot in the
 * bindings array, with slot 0 holding the root ConstraintLayout. The class declares no variables
 * and watches no observable fields. Its dirty-flag cycle therefore only records that a rebind was
 * requested, and executeBindings clears that record when it runs.
 */
package com.dortania.cc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;

public class FragmentEditUserBindingImpl extends FragmentEditUserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 10 follow the drag view numbers and slot 11 holds modify_layout. Together with slot
   * 0, that makes the 12 slots mapBindings is asked to fill below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.user_drag_view1, 1);
    sViewsWithIds.put(R.id.user_drag_view2, 2);
    sViewsWithIds.put(R.id.user_drag_view3, 3);
    sViewsWithIds.put(R.id.user_drag_view4, 4);
    sViewsWithIds.put(R.id.user_drag_view5, 5);
    sViewsWithIds.put(R.id.user_drag_view6, 6);
    sViewsWithIds.put(R.id.user_drag_view7, 7);
    sViewsWithIds.put(R.id.user_drag_view8, 8);
    sViewsWithIds.put(R.id.user_drag_view9, 9);
    sViewsWithIds.put(R.id.user_drag_view10, 10);
    sViewsWithIds.put(R.id.modify_layout, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentEditUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentEditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 matches the absence of observed fields. The slot reads follow the superclass's
    // parameter order, which is why slot 10 is read right after slot 1.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[11]
        , (com.dortania.cc.widget.custom.DragView) bindings[1]
        , (com.dortania.cc.widget.custom.DragView) bindings[10]
        , (com.dortania.cc.widget.custom.DragView) bindings[2]
        , (com.dortania.cc.widget.custom.DragView) bindings[3]
        , (com.dortania.cc.widget.custom.DragView) bindings[4]
        , (com.dortania.cc.widget.custom.DragView) bindings[5]
        , (com.dortania.cc.widget.custom.DragView) bindings[6]
        , (com.dortania.cc.widget.custom.DragView) bindings[7]
        , (com.dortania.cc.widget.custom.DragView) bindings[8]
        , (com.dortania.cc.widget.custom.DragView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting this single bit makes hasPendingBindings return true until executeBindings
        // resets it; the field's all-ones starting value also counts as pending.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the same lock invalidateAll uses. A request therefore lands
    // either before the clear, and is consumed, or after it, and stays pending.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
