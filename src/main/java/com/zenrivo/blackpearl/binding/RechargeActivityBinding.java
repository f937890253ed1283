/*
 * Abstract binding for the recharge activity layout. It keeps the layout's RecyclerView and
 * inflates the layout through the data binding library.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class RechargeActivityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected RechargeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvBalance, FrameLayout tvPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates using the library's default DataBindingComponent.
   */
  public static RechargeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates activity_recharge with no parent and without attaching it, so the caller must set
    // the returned root as content or add it to a parent.
    return (RechargeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }
}
