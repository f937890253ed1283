/*
 * Binds item_task_title without any variables: mapBindings finds the root and the single text
 * view, and the dirty flag exists only so the framework's pending-binding checks work. markDirty
 * sets the flag and requests a rebind, and executeBindings does nothing but clear it, so binding
 * never changes a view.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import id.lovenovel.R;

/**
 * Binding with no variables for item_task_title; the adapter sets the text.
 */
public class TaskTitleBinding extends TaskTitleBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TaskTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and text_view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private TaskTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once the views and the root tag are in place, so the first frame runs one
        // bind.
        markDirty();
    }
    /**
     * The flag starts with every bit set; this narrows it to 1, and the value only matters for
     * being non-zero.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind; after it, hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, because the layout declares no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
