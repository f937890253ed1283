/*
 * Abstract binding for the activity_recommend layout that keeps the recycler view, title text and
 * refresh layout; the title bar frame is accepted but not stored. It also holds a
 * RecommendActivity handler and offers inflate methods.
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

public abstract class RecommendBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final TextView titleView;
  public final SwipeRefreshLayout refreshLayout;
  protected com.zenrivo.blackpearl.ui.recommend.RecommendActivity handler;

  protected RecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle, SwipeRefreshLayout refreshLayout,
      FrameLayout viewTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = tvTitle;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Only stores the handler; nothing is marked dirty or rebound, and
   * RecommendBindingImpl.setVariable does not route to it, so callers must use this setter.
   */
  public void setHandler(com.zenrivo.blackpearl.ui.recommend.RecommendActivity handler) {
    this.handler = handler;
  }

  public com.zenrivo.blackpearl.ui.recommend.RecommendActivity getHandler() {
    return handler;
  }

  public static RecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attach, leaving the caller to place the root view.
    return ViewDataBinding.<RecommendBinding>inflateInternal(inflater, R.layout.activity_recommend, null, false, component);
  }
}
