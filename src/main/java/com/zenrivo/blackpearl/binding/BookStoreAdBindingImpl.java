/*
 * Binds a frame layout that holds a NativeAdLayout and declares no variables or observed fields.
 * The public constructor maps views into a two-slot array. The private one passes slot 1 to the
 * base as the ad layout and keeps slot 0 as the root. The dirty flag only records whether the one
 * pending pass has run.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

/**
 * Ad container layout with no binding variables.
 */
public class BookStoreAdBindingImpl extends BookStoreAdBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.native_ad_container, 1);
  }
  private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;
  public BookStoreAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root frame at 0 and the ad layout at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BookStoreAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.ads.NativeAdLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings read, before setRootTag attaches this binding to the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; no variable exists to mark dirty.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no change ever arrives here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions to evaluate; clearing the flags ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected with false.
        return false;
    }
}
