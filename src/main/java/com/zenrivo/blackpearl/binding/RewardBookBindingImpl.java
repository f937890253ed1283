/*
 * Maps the refresh and list views into a three-slot array, passes them to RewardBookBinding in
 * list-then-refresh order and keeps the root at slot 0. A single dirty bit set in the constructor
 * makes hasPendingBindings true until the first executeBindings pass clears it.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

/**
 * Layout with no binding variables; only the root and the id-mapped refresh and list views.
 */
public class RewardBookBindingImpl extends RewardBookBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // These slot numbers must agree with the casts in the private constructor: 1 is cast to
    // SwipeRefreshLayout and 2 to RecyclerView.
    sViewsWithIds.put(R.id.view_refresh, 1);
    sViewsWithIds.put(R.id.rcv_content, 2);
  }
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  public RewardBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0, and the refresh and list views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RewardBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass signature, which takes the list before the refresh
    // layout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets a lookup from the root view find this binding.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, since there is no variable to track.
        mDirtyFlags = 0x1L;
    }
    // Schedules the pass that calls executeBindings and clears the flag.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so this only clears the flags and makes hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
