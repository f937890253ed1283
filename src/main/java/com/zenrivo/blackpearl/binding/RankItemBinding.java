/*
 * Binds a rank list item with no variables: the constructor maps eight views, clears the root's
 * tag and invalidates, and executeBindings only clears the dirty mask. The rank, heat, cover,
 * name, info and description views reach callers through the superclass fields the constructor
 * fills.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class RankItemBinding extends ItemRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are found by id and slot 0, the root, by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.view_heat, 2);
        sViewsWithIds.put(R.id.tv_heat, 3);
        sViewsWithIds.put(R.id.img_cover, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.tv_des, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order; for example slot 4 (img_cover) comes first
        // and slot 2 (view_heat) comes last, cast to LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
