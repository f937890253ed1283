/*
 * Abstract base for a layout with a RecyclerView and a SwipeRefreshLayout, taking both views in
 * its constructor alongside the ViewDataBinding arguments.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvContent, androidx.swiperefreshlayout.widget.SwipeRefreshLayout viewRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
