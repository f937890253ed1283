/*
 * Binds a recharge footer layout whose TextView and LinearLayout, found by ID in slots 1 and 2, go
 * to TextLinearBinding, while the root LinearLayout stays here. It binds no variables, so
 * setVariable refuses every id and the dirty flag only marks the pending first pass.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class ItemRechargeFootBinding extends TextLinearBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_buy, 1);
        sViewsWithIds.put(R.id.view_email, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public ItemRechargeFootBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, tv_buy at 1 and view_email at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses; any non-zero value, including the initial
            // -1L, makes hasPendingBindings true until executeBindings resets the flag to 0.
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
    private ItemRechargeFootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass only after every view field is assigned and the root is tagged.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
