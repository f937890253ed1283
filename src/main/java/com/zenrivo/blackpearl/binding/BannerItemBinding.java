/*
 * Binds a banner item layout that has a FrameLayout root and one image view, with no variables or
 * expressions. The public constructor maps the view tree into an array, and the private one takes
 * the root and image out of it. The dirty flag only records whether a rebind is pending, since
 * executeBindings has nothing to set.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class BannerItemBinding extends BannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout mRoot;

  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // The image view's ID maps to slot 1 of the bindings array, and slot 0 holds the root, so
    // mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.img_banner, 1);
  }

  public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
    public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag here; any nonzero value makes hasPendingBindings report true until
      // executeBindings clears it.
      mDirtyFlags = 1;
    }
    ;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices must match sViewsWithIds: index 1 is the image and 0 is the root, and a
    // wrong cast throws ClassCastException during construction.
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Starts with a rebind pending, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every ID is refused.
        return false;
    }
}
