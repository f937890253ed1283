/*
 * Declares the view fields of the fragment_bookshelf layout together with a BookshelfViewModel and
 * a BookShelfFragment variable, and leaves their setters to a concrete subclass. A subclass
 * constructor passes the views in and the abstract setters fill mViewModel and mFragment. The
 * getters return whatever was last stored, which is null before the first set. The static inflate
 * methods create an unattached binding for that layout through the data binding library.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.bookshelf.BookShelfFragment;
import com.zenrivo.blackpearl.bookshelf.BookshelfViewModel;
import com.zenrivo.blackpearl.ui.customview.StateImageView;

import id.lovenovel.R;

public abstract class BookDetailBindingBase extends ViewDataBinding {
    public final ImageView ivAdd;
    public final TextView tvEdit;
    public final StateImageView ivMenu;
    public final ImageView ivRefresh;
    public final ImageView ivClose;
    public final TextView tvCancel;
    public final LinearLayout llBottom;
    public final RecyclerView rcvBooks;
    public final RecyclerView rcvRecommend;
    public final RelativeLayout rlTitleBar;
    public final TextView tvDelete;
    public final TextView tvSelectAll;
    public final TextView tvCount;
    public final FrameLayout flContent;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Written by the subclass's setViewModel; stays null until a view model is set.
     */
    protected BookshelfViewModel mViewModel;
    /**
     * Written by the subclass's setFragment; stays null until a fragment is set.
     */
    protected BookShelfFragment mFragment;

    // tvLabel and tvLabel2 are passed in but not kept as fields
    protected BookDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdd
        , TextView tvEdit
        , StateImageView ivMenu
        , ImageView ivRefresh
        , ImageView ivClose
        , TextView tvCancel
        , LinearLayout llBottom
        , RecyclerView rcvBooks
        , RecyclerView rcvRecommend
        , RelativeLayout rlTitleBar
        , TextView tvLabel
        , TextView tvLabel2
        , TextView tvDelete
        , TextView tvSelectAll
        , TextView tvCount
        , FrameLayout flContent
        , SwipeRefreshLayout swipeRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.tvEdit = tvEdit;
        this.ivMenu = ivMenu;
        this.ivRefresh = ivRefresh;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.llBottom = llBottom;
        this.rcvBooks = rcvBooks;
        this.rcvRecommend = rcvRecommend;
        this.rlTitleBar = rlTitleBar;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
        this.tvCount = tvCount;
        this.flContent = flContent;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(BookshelfViewModel viewModel);

    public BookshelfViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFragment(BookShelfFragment fragment);

    public BookShelfFragment getFragment() {
        return mFragment;
    }

    /**
     * Uses the application-wide default binding component, so it gives the same result as the
     * two-argument form called with that component.
     */
    public static BookDetailBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookDetailBindingBase inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container itself; the cast relies on fragment_bookshelf being generated
        // as a subclass of this type.
        return (BookDetailBindingBase)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_bookshelf,
                null, false, _bindingComponent);
    }
}
