/*
 * Abstract binding for the book stores fragment layout, holding its header, tab strip and pager
 * views plus a BookStoreTabsFragment presenter. A concrete subclass supplies the views through the
 * constructor and implements setPresenter. Callers get an instance through inflate.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrivo.blackpearl.ui.bookstore.BookStoreTabsFragment;

import id.lovenovel.R;

public abstract class BookStoresBinding extends ViewDataBinding {

    public final LinearLayout viewHeader;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Set by the subclass in setPresenter and read back through getPresenter.
     */
    protected BookStoreTabsFragment presenter;

    protected BookStoresBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout viewHeader
        , TextView tvTitle
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewHeader = viewHeader;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPresenter(BookStoreTabsFragment presenter);

    public BookStoreTabsFragment getPresenter() {
        return presenter;
    }

    /**
     * Uses the app-wide default binding component, then delegates to the two-argument overload.
     */
    public static BookStoresBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookStoresBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.fragment_book_stores with no parent and without attaching it, so the
        // caller must add the root view itself. The cast holds only if that layout's binding
        // extends this class.
        return (BookStoresBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book_stores, null, false, bindingComponent);
    }

}
