/*
 * Gives direct access to the ranking screen's views and holds the RankFragment presenter. Those
 * views are the rank list, the update and period tab labels, the two tab indicators, the
 * swipe-refresh container, the empty-state row, a divider and the outer container. inflate builds
 * the binding from R.layout.fragment_rank with the default component, and the subclass supplies
 * setPresenter. getPresenter returns the last value stored, which is null until setPresenter runs.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.ui.billboard.rank.RankFragment;

import id.lovenovel.R;

public abstract class FragmentRankBinding extends ViewDataBinding {

    public final RecyclerView rcvRank;
    public final TextView tvUpdate;
    public final TextView tvWeekly;
    public final TextView tvMonthly;
    public final TextView tvTotal;
    public final TextView tvNew;
    public final View viewTabWeekly;
    public final View viewTabMonthly;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout llEmpty;
    public final View viewDivider;
    public final LinearLayout llContainer;
    /**
     * The concrete subclass writes this in setPresenter, and getPresenter reads it.
     */
    protected RankFragment presenter;

    protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvRank, TextView tvUpdate, TextView tvWeekly, TextView tvMonthly, TextView tvTotal, TextView tvNew, View viewTabWeekly, View viewTabMonthly, SwipeRefreshLayout refreshLayout, LinearLayout llEmpty, View viewDivider, LinearLayout llContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvRank = rcvRank;
        this.tvUpdate = tvUpdate;
        this.tvWeekly = tvWeekly;
        this.tvMonthly = tvMonthly;
        this.tvTotal = tvTotal;
        this.tvNew = tvNew;
        this.viewTabWeekly = viewTabWeekly;
        this.viewTabMonthly = viewTabMonthly;
        this.refreshLayout = refreshLayout;
        this.llEmpty = llEmpty;
        this.viewDivider = viewDivider;
        this.llContainer = llContainer;
    }

    public static FragmentRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRankBinding inflate(LayoutInflater inflater, Object component) {
        // The layout is inflated without a parent, so the caller must attach getRoot() itself, for
        // example by returning it from a fragment's view creation.
        return (FragmentRankBinding)inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
    }

    /**
     * Implementations store the fragment in the presenter field so that getPresenter sees it.
     */
    public abstract void setPresenter(RankFragment presenter);

    public RankFragment getPresenter() {
        return presenter;
    }
}
