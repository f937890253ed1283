/*
 * Binds a row layout holding a title text and a button, with no variables and no observed fields.
 * The public constructor maps three slots, and the private one passes the button and title to
 * ButtonTextBindingBase and keeps the root layout. invalidateAll marks a pass pending and
 * schedules it. executeBindings has nothing to evaluate, so it only clears the flag that
 * hasPendingBindings reports.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

/**
 * Task row with a title and a button; no variables, so rebinding only clears the initial flag.
 */
public class ButtonTextBindingImpl extends ButtonTextBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_task_title, 1);
    // Index 1 is the title and 2 the button; the constructor passes them button first.
    sViewsWithIds.put(R.id.btn_go, 2);
  }
  // views
  private final LinearLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;

  public ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 3 covers root at 0 and the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the root's layout tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty with bit 0x1 so the first pass runs once.
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so no change is ever handled.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
