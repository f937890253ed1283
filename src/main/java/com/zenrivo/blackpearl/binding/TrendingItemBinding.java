/*
 * Binds a trending item: a LinearLayout root holding the views with ids img_item_trending and
 * tv_item_trending, which are passed to TrendingItemBindingBase. executeBindings binds no data, so
 * the cycle only marks and clears the dirty flag.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public class TrendingItemBinding extends TrendingItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_item_trending, 1);
        sViewsWithIds.put(R.id.tv_item_trending, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TrendingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, img_item_trending at 1 and tv_item_trending at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrendingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both inner views are cast to TextView, so each must be a TextView or subclass in the
        // layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, since hasPendingBindings only compares the flags
                // with zero.
                mDirtyFlags = 0x2L;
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
    public void setNovel(@Nullable com.zenrivo.novel.server.api.vo.NovelVo Novel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock, so hasPendingBindings returns false after this
            // pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
