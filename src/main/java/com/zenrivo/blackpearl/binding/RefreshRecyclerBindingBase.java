/*
 * Exposes the list and swipe-refresh views of fragment_star_detail and inflates that layout into a
 * binding. The concrete class comes from data binding's mapping for the layout and is returned
 * cast to this base.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lovenovel.R;

/**
 * A refreshable list layout, fragment_star_detail. It binds no variables.
 */
public abstract class RefreshRecyclerBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Both views come from the subclass's slot array and are kept as final public fields.
   */
  protected RefreshRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvContent, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvContent = rcvContent;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The default component is null unless one was set with DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static RefreshRecyclerBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the app's default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the layout's binding class does not extend this type.
   */
  @Deprecated
  @NonNull
  public static RefreshRecyclerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent or attachment, so the caller must add the root.
    return (RefreshRecyclerBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_star_detail, null, false, component);
  }
}
