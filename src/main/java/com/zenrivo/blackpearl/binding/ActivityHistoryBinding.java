/*
 * Abstract view binding for the history screen layout: it exposes the list and image views and
 * inflates the layout through the data binding runtime, with no bound variables.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ImageView imageView;

  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView imageView, TextView titleText,
      FrameLayout includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.imageView = imageView;
  }

  /**
   * Uses the default binding component; the layout is inflated with no parent and is not attached,
   * so the caller must add the returned root view itself.
   */
  public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }
}
