/*
 * Binds a static login screen. The constructor maps three views by id, passes the LoginButton, the
 * close ImageView and the visitor LinearLayout to LoginBinding, and keeps the root FrameLayout
 * itself. The only state is dirtyFlags, which invalidateAll sets and executeBindings clears; since
 * no expression is bound, a pass writes to no view.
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

/**
 * Static login layout with no bound variables; only one dirty bit exists, to run the first bind.
 */
public class LoginBindingImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values are slots in the mapBindings array; slot 0 is the root FrameLayout, so the array
    // size is 4.
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.btn_fblogin, 2);
    sViewsWithIds.put(R.id.view_visitor, 3);
  }

  // views
  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Starts at -1, all bits set, so hasPendingBindings is already true before the constructor's
   * invalidateAll runs.
   */
  private long dirtyFlags = -1;
  public LoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 4 must be one more than the highest id slot in sViewsWithIds, or the casts
    // below read past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the button from slot 2 before the close image from slot 1; if the slots are
    // swapped, the casts throw ClassCastException.
    super(bindingComponent, root, 0
        , (com.facebook.login.widget.LoginButton) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings read, so it does not stay on the root view.
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Marks the view dirty so the first executeBindings runs, even though it has nothing to set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flag instead of OR-ing it in, which drops any other pending bits; only bit 0
        // exists here.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The check runs under the same lock that executeBindings uses to clear the flag, so it
        // never reads a half-written value.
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
    // With 0 local fields passed to super, there is no watched observable to react to.
    return false;
  }

  /**
   * No expressions are bound, so this only clears the flags so that hasPendingBindings returns
   * false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
