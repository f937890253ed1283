/*
 * Concrete binding for a chapter list row: it locates the id text, title text, content layout and
 * select icon and hands them to StateImageItemBinding, but binds no variables, so its rebind pass
 * only clears dirty state.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public class ChapterSelectItemBinding extends StateImageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array; slot 0 is the root layout, so mapBindings is
    // sized 5 for four ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_content, 1);
    sViewsWithIds.put(R.id.tv_id, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.view_select_icon, 4);
  }
  // views
  private final LinearLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;

  public ChapterSelectItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ChapterSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, not numeric order: 2, 3, 1, 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (StateImageView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with bit 0x1, which stays pending until executeBindings clears
        // it.
        mDirtyFlags = 0x1L;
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
