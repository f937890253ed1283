/*
 * Binds a screen layout made of a title bar frame, a title text and a RecyclerView, with no
 * variables. The public constructor builds a four-slot view array. The private one passes slots 3,
 * 2 and 1 to ContentBindingBase in that order and keeps slot 0 as the root. invalidateAll and
 * executeBindings only set and clear the pending flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

/**
 * Binding for a layout with no variables: it only maps views by index, so binding work amounts to
 * clearing the dirty flag.
 */
public class ContentBindingImpl extends ContentBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slot 0 is the root layout, so the
     * ids take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rcv_content, 3);
    }
    
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts at -1 so every bit reads as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must cover the highest index used (3) plus one; a smaller count would leave
        // slots out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Sets a nonzero value so hasPendingBindings reports true before the rebind runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
            // Long writes are not guaranteed atomic in Java, so the read takes the same lock as
            // the writes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With a local field count of 0 no observable is registered, so this always reports no
        // change.
        return false;
    }

    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewsObjs) {
        // The base receives the list first, then the title text, then the frame; these indexes
        // must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (RecyclerView) viewsObjs[3]
            , (TextView) viewsObjs[2]
            , (FrameLayout) viewsObjs[1]
            );
        this.mRootLayout = (LinearLayout) viewsObjs[0];
        // Clears the layout tag so this view is not read as an unbound layout tag later.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the views and root tag are in place, so the scheduled pass finds a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every one is rejected.
        return false;
    }
}
