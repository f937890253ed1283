/*
 * Concrete binding for the author page layout that finds its views through mapBindings and a table
 * of view ids, then passes them to AuthorPageBinding. It has no variables, so setVariable and
 * onFieldChange both return false and executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lovenovel.R;

public class AuthorPageBindingImpl extends AuthorPageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root, so the four ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_refresh, 3);
        sViewsWithIds.put(R.id.rcv_content, 4);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public AuthorPageBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {
        // The count 5 is one root slot plus the four ids in sViewsWithIds; adding an id needs a
        // higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private AuthorPageBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4], (TextView) bindings[2], (SwipeRefreshLayout) bindings[3],
                (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag runs; if rootLayout is the root view,
        // reversing the order would wipe the tag setRootTag stores.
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
