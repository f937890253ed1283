/*
 * Holds the list and grid recycler views, the empty-state text and the swipe-refresh container of
 * the category screen layout, and inflates that layout. Both inflate overloads go through the
 * library's inflateInternal with a null parent and no attaching. The caller must therefore place
 * the returned binding's root itself, for example as an activity's content view.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lovenovel.R;

public abstract class CategoryBinding extends ViewDataBinding {
    public final RecyclerView rcvList;
    public final RecyclerView rcvGrid;
    public final TextView tvEmpty;
    public final SwipeRefreshLayout refreshLayout;

    protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView rcvList, RecyclerView rcvGrid, TextView tvEmpty,
                              SwipeRefreshLayout refreshLayout, FrameLayout flEmptyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvList = rcvList;
        this.rcvGrid = rcvGrid;
        this.tvEmpty = tvEmpty;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses the default binding component set through DataBindingUtil, which is null if none was
     * ever set.
     */
    public static CategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryBinding inflate(LayoutInflater inflater, Object component) {
        // Passing false for attachToParent with a null parent returns a detached root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_category, null, false, component);
    }
}
