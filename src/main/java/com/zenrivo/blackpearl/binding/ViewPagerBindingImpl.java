/*
 * Finds the layout's single ViewPager and exposes it through the superclass, with no variables to
 * bind. invalidateAll sets a one-bit dirty flag and requests a rebind, hasPendingBindings reads
 * the flag, and executeBindings only clears it, so binding never configures the pager. The flag is
 * always read and written under the binding's own lock.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import id.lovenovel.R;

/**
 * Binding for a layout holding one ViewPager inside a FrameLayout root.
 */
public class ViewPagerBindingImpl extends ViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the pager; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_viewpager, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the pager. The count follows the highest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager is cast from slot 1; a mismatch in the view type fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag so the root is not mapped twice.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so one bind runs on the first frame.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single 0x1 bit, because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A long field is not written atomically without synchronization, so the read takes the
        // same lock as the writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only after the lock is released, when the flag was 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag reset is done under the lock, matching invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a local field count of 0, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id; the layout declares none.
        return false;
    }
}
