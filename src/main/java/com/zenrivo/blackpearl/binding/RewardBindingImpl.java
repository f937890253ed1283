/*
 * Concrete binding for the reward layout. The constructor maps three slots, passes the recycler
 * and refresh views to the base class and marks the binding dirty. Nothing is bound to data, so
 * executeBindings only clears the flag, and setVariable rejects every id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.ui.rewarddetail.RewardFragment;

import id.lovenovel.R;

public class RewardBindingImpl extends RewardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout llRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_refresh fills slot 1 and rcv_content fills slot 2. The constructor must cast them
        // with these numbers, not in field order.
        sViewsWithIds.put(R.id.view_refresh, 1);
        sViewsWithIds.put(R.id.rcv_content, 2);
    }

    private long dirtyFlags = -1L;


    public RewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the recycler view first and then the refresh layout, so slot
        // 2 is passed before slot 1.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.setRootTag(root);
        // Leaves the flags nonzero, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; this class uses 2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(RewardFragment fragment) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
