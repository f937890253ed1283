/*
 * Concrete binding that locates the title bar, title, list and no-content views of a layout and
 * passes them to DownloadNovelBinding, with no data variables. After construction, invalidateAll
 * marks a pass as pending. executeBindings then only clears mDirtyFlags, and setVariable rejects
 * every id.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public class NoContentBinding extends DownloadNovelBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root LinearLayout, so the four ids fill slots 1 to 4
        // and mapBindings is asked for 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rcv_content, 3);
        sViewsWithIds.put(R.id.view_no_content, 4);
    }
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public NoContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor order, not slot order: slot 3 (R.id.rcv_content)
        // comes first and slot 1 (R.id.view_title_bar) comes last.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root layout tag once mapBindings has found the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one dirty bit set, so hasPendingBindings is true until the first pass.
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
