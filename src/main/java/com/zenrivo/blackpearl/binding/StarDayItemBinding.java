/*
 * Binds a star-day item whose root LinearLayout has two ImageViews, a RelativeLayout and two
 * TextViews under it. mapBindings locates them and they are passed to TitleSubtitleItemBinding.
 * Nothing is bound from variables: invalidateAll sets bit 0x2 and executeBindings clears every bit
 * without touching the views.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class StarDayItemBinding extends TitleSubtitleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 through 5, and slot 0 is the root layout, which is why mapBindings is
    // asked for 6 slots.
    sViewsWithIds.put(R.id.iv_star, 1);
    sViewsWithIds.put(R.id.tv_star_count, 2);
    sViewsWithIds.put(R.id.iv_corner_bg, 3);
    sViewsWithIds.put(R.id.tv_day_index, 4);
    sViewsWithIds.put(R.id.rv_mask, 5);
  }

  // views
  @NonNull
  private final LinearLayout starDayLayout;

  private long dirtyFlags = -1;
  public StarDayItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private StarDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not slot order: corner background
    // (3), star (1), mask (5), day index (4), star count (2).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.starDayLayout = (android.widget.LinearLayout) bindings[0];
    this.starDayLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings treats any nonzero value as pending, so setting only bit 0x2 is
        // enough to mark a rebind as due.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
