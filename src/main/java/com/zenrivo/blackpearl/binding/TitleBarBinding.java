/*
 * Binds a layout made of a FrameLayout, a title text, an image view and a RecyclerView under a
 * LinearLayout root, and passes those views to ActivityHistoryBinding. No variables or expressions
 * are bound, so executeBindings only clears the dirty flag. The flag therefore only reports
 * whether a rebind is pending.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public class TitleBarBinding extends ActivityHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRoot;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view the base class needs is found by ID at slots 1 to 4, and slot 0 is the root,
        // so mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_clean, 3);
        sViewsWithIds.put(R.id.rcv_content, 4);
    }

    public TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending until executeBindings resets it.
            mDirtyFlags = 1;
        };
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

    private TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: slot 4 is the list, 3 an ImageView, 2 a TextView and 1
        // a FrameLayout. A mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (ImageView) bindings[3],
                (TextView) bindings[2], (FrameLayout) bindings[1]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // setRootTag runs before invalidateAll, so the binding can already be looked up from its
        // root view when the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID, since this layout declares no variables.
        return false;
    }
}
