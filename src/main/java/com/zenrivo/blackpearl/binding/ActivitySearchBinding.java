/*
 * Exposes the search screen's views and holds the SearchActivity that supplies load state and
 * receives clicks. The views are the input box, the clear, refresh and delete icons, several
 * recycler lists, the history flow layout and the bottom frame. A caller gets an instance through
 * inflate and then calls setActivity. The concrete subclass stores the activity, marks itself
 * dirty and requests a rebind. getActivity returns whatever was stored last, which is null until
 * setActivity runs.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.ui.search.SearchActivity;
import com.cynorix.xflowlayout.XFlowLayout;

import id.lovenovel.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    public final EditText edSearch;
    public final ImageView imgClear;
    public final ImageView imgRefresh;
    public final RecyclerView rcvSearchResult;
    public final RecyclerView rcvNoData;
    public final RecyclerView rcvHotSearch;
    public final RecyclerView rcvTrending;
    public final ImageView imgDelete;
    public final TextView tvHistoryTitle;
    public final XFlowLayout viewHistory;
    public final View viewDivider;
    public final FrameLayout flBottom;
    /**
     * The subclass writes this in setActivity and reads it when binding and on every click, so a
     * null value means no load state is read and clicks do nothing.
     */
    protected SearchActivity activity;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edSearch, ImageView imgClear, ImageView imgRefresh, NativeAdLayout nativeAdContainer, RecyclerView rcvSearchResult, RecyclerView rcvNoData, RecyclerView rcvHotSearch, RecyclerView rcvTrending, ImageView imgDelete, TextView tvHistoryTitle, XFlowLayout viewHistory, View viewDivider, FrameLayout flBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.imgClear = imgClear;
        this.imgRefresh = imgRefresh;
        this.rcvSearchResult = rcvSearchResult;
        this.rcvNoData = rcvNoData;
        this.rcvHotSearch = rcvHotSearch;
        this.rcvTrending = rcvTrending;
        this.imgDelete = imgDelete;
        this.tvHistoryTitle = tvHistoryTitle;
        this.viewHistory = viewHistory;
        this.viewDivider = viewDivider;
        this.flBottom = flBottom;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding inflate(LayoutInflater inflater, Object component) {
        // The result has no parent and is not attached, so the caller places getRoot() into its
        // own container.
        return (ActivitySearchBinding)inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    /**
     * Implementations assign the activity field, because getActivity reads it, and then request a
     * rebind so views reflect the new activity.
     */
    public abstract void setActivity(SearchActivity activity);

    public SearchActivity getActivity() {
        return activity;
    }
}
