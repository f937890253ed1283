/*
 * Binds the read-end part view layout by passing its root FrameLayout and nine ID-mapped views to
 * ContentDetailBinding, which keeps the root as viewContainer. No variables are declared, so the
 * dirty flag only records the single pass that invalidateAll queues from the constructor and
 * executeBindings clears.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public class ReadEndPartviewLayoutBinding extends ContentDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_cover, 1);
        sViewsWithIds.put(R.id.view_background_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_gift, 4);
        sViewsWithIds.put(R.id.v_reward, 5);
        sViewsWithIds.put(R.id.reader_reward_toplist, 6);
        sViewsWithIds.put(R.id.tv_rewards_toplist, 7);
        sViewsWithIds.put(R.id.tv_vote, 8);
        sViewsWithIds.put(R.id.tv_continue_read, 9);
    }

    public ReadEndPartviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // IDs take slots 1 to 9 and the root takes slot 0, which is why mapBindings is asked for
        // 10 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1L with 0x1; hasPendingBindings treats either value as
            // pending.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    private ReadEndPartviewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass, not the slots: for example, the RecyclerView
        // is slot 6 and the continue-read TextView is slot 9, so adding a view means changing both
        // the ID map and this list.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // viewContainer is the superclass field holding slot 0, the root, whose tag is cleared here.
        this.viewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false because the layout has no variables.
        return false;
    }
}
