/*
 * Abstract binding for the bookstore fragment layout. It exposes four of the layout's views and a
 * BookStoreFragment presenter, and it inflates the layout through the data binding library.
 * Subclasses implement setPresenter, and getPresenter returns the protected presenter field.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.ui.bookstore.BookStoreFragment;

import id.lovenovel.R;

public abstract class BookstoreFragmentBinding extends ViewDataBinding {
  public final ImageView topImage;

  public final ImageView moreImage;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  protected BookStoreFragment presenter;

  /**
   * The concrete subclass passes in the views it mapped from the layout.
   */
  protected BookstoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topImage, ImageView moreImage, RecyclerView recyclerView,
      RelativeLayout rlRecommend, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.moreImage = moreImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setPresenter(BookStoreFragment presenter);

  public BookStoreFragment getPresenter() {
    return presenter;
  }

  /**
   * Delegates using the library's default DataBindingComponent, which is null unless the app has
   * set one.
   */
  public static BookstoreFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookstoreFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates fragment_bookstore with no parent and without attaching it, so the caller must
    // place the returned root view itself.
    return (BookstoreFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bookstore, null, false, component);
  }
}
