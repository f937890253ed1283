/*
 * Binds a row layout made of two StateImageView views and a title text inside a LinearLayout, with
 * no variables or expressions. The constructors map the views into a four-slot array and pass all
 * of them to SelectableItemBindingBase. The dirty flag only records whether a rebind is pending.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public class SelectableItemBinding extends SelectableItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are filled by ID and slot 0 is the root layout, which gives the 4 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.img_status, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_select_icon, 3);
    }

    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    private SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes to the base class together with the three ID-mapped views, so no
        // root field is kept in this class.
        super(bindingComponent, root, 0, (StateImageView) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[0], (StateImageView) bindings[3]);
        // Clears the tag on contentLayout after mapping; setRootTag then ties the root view to
        // this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ends construction with a rebind pending, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every ID returns false.
        return false;
    }
}
