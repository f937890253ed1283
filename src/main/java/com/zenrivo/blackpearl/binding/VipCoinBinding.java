/*
 * Binds a layout with an item background and coin, money and tip text views, none of them to data.
 * The constructor maps the views, passes them to ThreeTextItemBinding, tags the root and calls
 * invalidateAll. A rebind pass then only clears mDirtyFlags, and setVariable rejects every id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import id.lovenovel.R;

public class VipCoinBinding extends ThreeTextItemBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root FrameLayout takes slot 0, so the four ids fill slots 1 to 4 and mapBindings is
        // asked for 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_item_background, 1);
        sViewsWithIds.put(R.id.tv_coin, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_vip_tip, 4);
    }
    // views
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public VipCoinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VipCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three texts (slots 2 to 4) go first and the background at slot 1 goes last, matching
        // the parent constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one dirty bit so hasPendingBindings stays true until the first pass clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
