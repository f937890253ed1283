/*
 * Binding for the cost record screen: inflate loads the activity_cost_record layout and exposes
 * its RecyclerView. The handler activity is kept in mHandler through setHandler and getHandler.
 * setHandler only assigns the field and does not request a rebind.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class CostRecordBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected com.zenrivo.blackpearl.ui.record.CostRecordActivity mHandler;

  public void setHandler(com.zenrivo.blackpearl.ui.record.CostRecordActivity handler) {
    mHandler = handler;
  }

  public com.zenrivo.blackpearl.ui.record.CostRecordActivity getHandler() {
    return mHandler;
  }

  protected CostRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvChooseExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the two-argument form with DataBindingUtil.getDefaultComponent(), so callers need
   * not pass a component.
   */
  public static CostRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CostRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach set to false, the caller must add the root view itself, for
    // example through setContentView(binding.getRoot()).
    return (CostRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cost_record, null, false, component);
  }
}
