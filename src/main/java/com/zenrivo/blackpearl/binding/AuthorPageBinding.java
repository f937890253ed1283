/*
 * Abstract data binding for the activity_author_page layout that keeps the recycler view and swipe
 * refresh layout as public fields. The title text view and title bar frame are accepted by the
 * constructor but not stored. AuthorPageBindingImpl supplies the concrete view mapping.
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

public abstract class AuthorPageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    protected AuthorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, TextView tvTitle, SwipeRefreshLayout refreshLayout, FrameLayout viewTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public static AuthorPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthorPageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view, for
        // example through setContentView.
        return ViewDataBinding.<AuthorPageBinding>inflateInternal(inflater, R.layout.activity_author_page, null, false, component);
    }
}
