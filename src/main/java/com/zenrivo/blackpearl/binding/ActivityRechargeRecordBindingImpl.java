/*
 * Binding for a layout that has a title and a list and no bound variables. The public constructor
 * maps the root's views into three slots. The private constructor hands slots 2 and 1 to the
 * superclass as the list and the title, then marks everything dirty. With no variable or
 * observable field, setVariable and onFieldChange always return false, and a binding pass only
 * resets the flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

/**
 * Binding for a title over a list; it has no variables, so executeBindings only clears the dirty
 * flag.
 */
public class ActivityRechargeRecordBindingImpl extends ActivityRechargeRecordBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRoot;

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        // Values are mapBindings slots; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rcv_content, 2);
    }

    public ActivityRechargeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title and the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending. 1 is enough because executeBindings tests no
            // individual bits.
            mDirtyFlags = 1;
        };
        // This schedules a binding pass rather than running one now.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps this in step with markDirty on another thread.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings, since nothing else in this
            // class sets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    private ActivityRechargeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the list and slot 1 the title; these must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mRoot = (LinearLayout) bindings[0];
        // The tag is cleared once the view is mapped, which frees the view's tag for other use.
        this.mRoot.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be found again
        // from its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected to tell the caller that nothing was set.
        return false;
    }
}
