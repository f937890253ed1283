/*
 * Binds a page with a title bar, title text and a list: the constructor resolves the three views
 * by id, hands them to the superclass in its parameter order and keeps the root locally. Only one
 * dirty bit exists: invalidateAll sets it and schedules a rebind, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

/**
 * Layout with three mapped views and no variables; bindings only ever clear the initial dirty
 * flag.
 */
public class RechargeActivityBindingImpl extends RechargeActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_title_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    // These indices must match the casts in the private constructor: 1 title bar, 2 title text, 3
    // list.
    sViewsWithIds.put(R.id.rcv_content, 3);
  }
  // views
  private final LinearLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;

  public RechargeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 4 is the highest index used (3) plus one; a new id needs a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RechargeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor, not the index order: list, title, bar.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[1]
        );
    // Slot 0 is the root, which mapBindings places there ahead of the mapped ids.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag after mapping has used it.
    this.rootLayout.setTag(null);
    // Links this binding to the root view so a later lookup from the view returns it.
    setRootTag(root);
    // Sets the single dirty bit so the first rebind pass clears it.
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the flag is already set, so the scheduled pass sees it.
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the superclass is 0, so no fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Same lock as the writers, so a flag set on another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
