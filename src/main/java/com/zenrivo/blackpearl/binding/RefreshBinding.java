/*
 * Base binding whose constructor takes a RecyclerView and a SwipeRefreshLayout and forwards only
 * the component, root and field count to ViewDataBinding.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshBinding extends ViewDataBinding {
  protected RefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
