/*
 * Concrete binding for the recommend layout: mapBindings collects the root and four id-tagged
 * views into a five-slot array, and the constructor passes them to RecommendBinding by slot. No
 * bindings use the handler, so executeBindings only clears the dirty flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lovenovel.R;

public class RecommendBindingImpl extends RecommendBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot table: title bar 1, title 2, refresh layout 3, recycler 4, with slot 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_refresh, 3);
        sViewsWithIds.put(R.id.rcv_content, 4);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public RecommendBindingImpl(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private RecommendBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Casts by slot number, so these indices must stay in step with sViewsWithIds; a mismatch
        // throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4], (TextView) bindings[2], (SwipeRefreshLayout) bindings[3],
                (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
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

    /**
     * Returns false for every id, the handler included; set the handler with setHandler.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
