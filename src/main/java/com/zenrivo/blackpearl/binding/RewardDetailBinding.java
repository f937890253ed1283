/*
 * Base binding for the reward detail screen. It exposes a TabLayout and a ViewPager as final
 * fields set in the constructor. The static inflate methods create it from activity_reward_detail.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.lovenovel.R;

public abstract class RewardDetailBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected RewardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView backIcon, TabLayout tabLayout, FrameLayout tabLayoutContainer, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public static RewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with the default DataBindingComponent from DataBindingUtil, which may be
        // null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated without a parent and is not attached, so the caller adds the root
        // itself. The cast requires that the layout yields a RewardDetailBinding.
        return (RewardDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reward_detail, null, false, component);
    }
}
