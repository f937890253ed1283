/*
 * Base binding for the reward fragment layout. It exposes the recycler view and the swipe-refresh
 * container, and holds a fragment variable read through getFragment. The static inflate helpers
 * inflate the layout with a null parent and unattached, using the default binding component unless
 * one is given.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.ui.rewarddetail.RewardFragment;

import id.lovenovel.R;

public abstract class RewardBinding extends ViewDataBinding {
    public final RecyclerView rcvContent;
    public final SwipeRefreshLayout refreshLayout;

    protected RewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RecyclerView rcvContent, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvContent = rcvContent;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each implementation decides what to do with the fragment. getFragment only returns the
     * protected field, which is null if never assigned.
     */
    public abstract void setFragment(RewardFragment fragment);

    protected RewardFragment mFragment;

    public RewardFragment getFragment() {
        return mFragment;
    }

    public static RewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardBinding inflate(LayoutInflater inflater, Object component) {
        // The returned root is detached, so the fragment must return or attach it itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reward, null, false, component);
    }
}
