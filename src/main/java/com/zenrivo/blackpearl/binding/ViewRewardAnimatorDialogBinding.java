/*
 * Binds a reward animation dialog layout by giving its two RelativeLayouts, two ImageViews and one
 * TextView to RelativeImageBinding and keeping the root LinearLayout here. Nothing is bound from
 * variables, so the dirty flag only shows whether the pass queued at construction is still
 * pending.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ViewRewardAnimatorDialogBinding extends RelativeImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_animation, 1);
        sViewsWithIds.put(R.id.iv_icon_flash, 2);
        sViewsWithIds.put(R.id.rv_icon_reward, 3);
        sViewsWithIds.put(R.id.iv_icon_reward, 4);
        sViewsWithIds.put(R.id.tv_reward_tip, 5);
    }
    // views
    private final LinearLayout rootLayout;

    public ViewRewardAnimatorDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five IDs above at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Resets the flag under the same lock hasPendingBindings uses to read it, so a check from
        // another thread sees either the pending state or the cleared one.
        synchronized(this) {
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

    // dirty flag
    private  long mDirtyFlags = -1L;
    private ViewRewardAnimatorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The images go first (slots 2 and 4), then the layouts (1 and 3), then the text (5); the
        // ID map and these indexes must change together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
