/*
 * Binds the category list layout to views without any variables or listeners. The constructor maps
 * six view slots, passes five of them to CategoryBinding, keeps the root LinearLayout itself, and
 * then calls invalidateAll. executeBindings only clears dirtyFlags, so a rebind never changes the
 * views and callers configure them directly.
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

public class CategoryListBinding extends CategoryBinding {

    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    /**
     * Slots 1 to 5 are found by these ids; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            viewIdMap.put(R.id.view_title_bar, 1);
            viewIdMap.put(R.id.tv_title, 2);
            viewIdMap.put(R.id.rcv_category, 3);
            viewIdMap.put(R.id.view_refresh, 4);
            viewIdMap.put(R.id.rcv_content, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public CategoryListBinding(DataBindingComponent component, View view) {
            this(component, view, ViewDataBinding.mapBindings(component, view, 6, bindingComponent, viewIdMap));
    }

    @Override
    public void invalidateAll() {
            synchronized(this){ dirtyFlags=1;}
            requestRebind();
    }

    @Override
    protected void executeBindings() {
            // No bits are read because there is nothing to bind; clearing the flags makes
            // hasPendingBindings return false.
            synchronized(this) {dirtyFlags = 0;}
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) { return dirtyFlags != 0;}
    }

    private CategoryListBinding(DataBindingComponent component, View rootView,Object []bindingViews) {
            // Argument order follows the CategoryBinding constructor, not the slot numbers.
            super(component, rootView,0, (RecyclerView) bindingViews[3], (RecyclerView) bindingViews[5], (TextView) bindingViews[2], (SwipeRefreshLayout) bindingViews[4], (FrameLayout) bindingViews[1]);
            this.rootLayout = (LinearLayout) bindingViews[0];
            this.rootLayout.setTag(null);
            setRootTag(rootView);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so this always reports false.
        return false;
    }
}
