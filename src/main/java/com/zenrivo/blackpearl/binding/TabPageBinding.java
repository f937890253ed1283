/*
 * Binds a tabbed page whose root FrameLayout contains a title bar, a title TextView, a TabLayout
 * and a ViewPager, all passed to RewardDetailBinding. No data is bound: invalidateAll sets bit
 * 0x2, requestRebind schedules a pass, and executeBindings only resets the flags.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class TabPageBinding extends RewardDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers index the 5-slot mapBindings result. Slot 0 is the root FrameLayout, so the
    // four ids fill slots 1 through 4.
    sViewsWithIds.put(R.id.view_title_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.view_tablayout, 3);
    sViewsWithIds.put(R.id.view_viewpager, 4);
  }

  // views
  @NonNull
  private final FrameLayout frameLayout;

  private long dirtyFlags = -1;
  public TabPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TabPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order matches the superclass parameters: title TextView (2), TabLayout (3), title bar
    // FrameLayout (1), ViewPager (4).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the three
      // consistent across threads.
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
