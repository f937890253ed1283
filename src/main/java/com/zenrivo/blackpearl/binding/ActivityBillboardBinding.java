/*
 * Gives direct access to the billboard screen's tab strip and view pager, and inflates that
 * screen's layout into a new binding. The one-argument inflate passes the default binding
 * component to the two-argument form. That form inflates R.layout.activity_billboard and casts the
 * result to this type.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.lovenovel.R;

public abstract class ActivityBillboardBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityBillboardBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, TextView tvTitle, FrameLayout flContainer, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityBillboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBillboardBinding inflate(LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and attachToParent set to false, so the caller
        // must add getRoot() to a view tree itself.
        return (ActivityBillboardBinding)inflateInternal(inflater, R.layout.activity_billboard, null, false, component);
    }
}
