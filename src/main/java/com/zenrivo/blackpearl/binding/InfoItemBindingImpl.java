/*
 * Binds a rank row layout that has no variables. The public constructor has mapBindings fill a
 * seven-slot array, and the private one hands slots 1 to 6 to InfoItemBinding, keeps slot 0 as the
 * root and sets the single dirty bit. A rebind pass only clears that bit, so hasPendingBindings
 * turns false after the first executeBindings and no view is ever written.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

/**
 * Rank row layout with no binding variables. Its six views are passed to the parent in
 * parent-constructor order, not slot order.
 */
public class InfoItemBindingImpl extends InfoItemBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_rank, 1);
    sViewsWithIds.put(R.id.tv_money, 2);
    sViewsWithIds.put(R.id.img_cover, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_info, 5);
    sViewsWithIds.put(R.id.tv_des, 6);
  }
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set, so the binding already counts as pending before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public InfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root at 0 and the six mapped views at 1 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private InfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (img_cover) is passed first and slot 1 (tv_rank) last; each cast must agree with the
    // view type at that slot in sViewsWithIds, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings read, so it does not stay on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so a full rebind is the sole dirty state.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable is watched and there is nothing
    // to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions to evaluate, so this only resets the dirty state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call reports false and stores nothing.
        return false;
    }
}
