/*
 * Base binding for the star-detail screen layout. It exposes the tab layout and view pager and
 * holds the screen activity as a layout variable. The subclass implements setActivity and passes
 * the views through the constructor, and getActivity returns the stored field, which is null until
 * set. The inflate helpers inflate the layout unattached with a null parent, using the default
 * component unless one is given.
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
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity;

import id.lovenovel.R;

public abstract class StarDetailBinding3 extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected StarDetailActivity mActivity;

    protected StarDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TabLayout tabLayout, FrameLayout viewTitleBar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * An implementation must assign mActivity for getActivity to return it.
     */
    public abstract void setActivity(StarDetailActivity activity);

    public StarDetailActivity getActivity() {
        return mActivity;
    }

    public static StarDetailBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StarDetailBinding3 inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_star_detail, null, false, component);
    }
}
