/*
 * Concrete binding for a book content item whose single view is a BookContentHorView; it has no
 * variables and no listeners, so a rebind pass only clears its dirty flags.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentHorView;

public class BookContentItemBinding extends BookContentHorBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // variables
  private long mDirtyFlags = -1L;

  public BookContentItemBinding(DataBindingComponent bindingComponent, View root) {
    // No ids are mapped, so mapBindings fills one slot, the root at index 0, which is the content
    // view cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private BookContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BookContentHorView) bindings[0]
        );
    this.contentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only flag this binding ever sets; any nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is pushed to views, so the pass just resets the flags.
      mDirtyFlags = 0;
    }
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
