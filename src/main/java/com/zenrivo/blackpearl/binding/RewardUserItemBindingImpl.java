/*
 * Resolves the six row views by id, passes them to the base in its parameter order and keeps the
 * root from slot 0. The constructor sets the dirty flag through invalidateAll, which queues a
 * rebind; executeBindings only clears it.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.iqfun.customview.CircleImageView;
import com.zenrivo.novel.server.api.vo.RewardUserVo;

import id.lovenovel.R;

/**
 * Row binding for a reward user; it has no variables, so a pass only clears the dirty flag.
 */
public class RewardUserItemBindingImpl extends RewardUserItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Values are mapBindings slots 1 to 6; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // The private constructor reads slot 1 as the sort layout and slot 5 as the price layout, both
    // as RelativeLayout casts.
    sViewsWithIds.put(R.id.rl_sort, 1);
    sViewsWithIds.put(R.id.tv_sort, 2);
    sViewsWithIds.put(R.id.circleImg_portrait, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.view_rewardPrice, 5);
    sViewsWithIds.put(R.id.tv_rewardPrice, 6);
  }

  private final LinearLayout mRoot;

  /**
   * -1 keeps this pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public RewardUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus the six mapped ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
    public void invalidateAll() {
    synchronized (this) {
      // 2 marks the initial bind.
      mDirtyFlags = 2;
    }
    ;
    // Asks the framework to run executeBindings on a later pass, where the flag is reset.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Uses the same lock as invalidateAll and hasPendingBindings, so both see this write.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value counts, so both the initial -1 and the 2 from invalidateAll report
    // pending.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields to react to.
    return false;
  }

  private RewardUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base parameter order: avatar 3, sort layout 1, name 4, price 6, sort
    // text 2, price layout 5.
    super(bindingComponent, root, 0, (CircleImageView) bindings[3], (RelativeLayout) bindings[1],
        (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2],
        (RelativeLayout) bindings[5]);
    // Slot 0 is the root, kept locally and not exposed through the base.
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    // Ties this binding to the root so it can be found from the view.
    setRootTag(root);
    // Called once all fields are set.
    invalidateAll();
  }

  @Override
  public void bind(RewardUserVo rewardUser) {
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }
}
