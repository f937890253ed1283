/*
 * Binds a download list item that has no variables: the constructor maps six views into the
 * superclass, clears the tag on llActions and calls invalidateAll. executeBindings then clears the
 * dirty mask and changes no view, so the views are reached only through the superclass's public
 * fields.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class DownloadItemBinding extends ItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are found by id; slot 0, the LinearLayout passed as the fifth argument, is
        // found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_status, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_red_dot, 3);
        sViewsWithIds.put(R.id.tv_downloaded, 4);
        sViewsWithIds.put(R.id.view_select_icon, 5);
    }

    public DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two StateImageView casts take slots 1 and 5, so those ids must refer to
        // StateImageView elements in the layout or the cast fails at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[5]
            );
        this.llActions.setTag(null);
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
