/*
 * Concrete binding that maps its layout's views by id through mapBindings and hands the pager and
 * bottom container to BottomPagerBinding. With no variables, setVariable and onFieldChange return
 * false, and executeBindings only clears the dirty flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.BottomContainer;
import com.zenrivo.blackpearl.ui.customview.NoSlideViewPager;

import id.lovenovel.R;

public class BottomPagerBindingImpl extends BottomPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot table for mapBindings: vp_content goes to slot 1 and
     * view_bottom_container to slot 2, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_content, 1);
        sViewsWithIds.put(R.id.view_bottom_container, 2);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public BottomPagerBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private BottomPagerBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slots are passed by number, so the order here must match sViewsWithIds: slot 2 is cast
        // to BottomContainer and slot 1 to the pager.
        super(bindingComponent, root, 0,
                (BottomContainer) bindings[2], (NoSlideViewPager) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout tag before setRootTag stores its own; the other order could erase
        // that tag when both are the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
