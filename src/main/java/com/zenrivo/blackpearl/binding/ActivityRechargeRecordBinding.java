/*
 * Abstract view binding for the recharge record layout; it exposes its list view and a handler
 * slot holding the RechargeRecordActivity, and inflates the layout through the data binding
 * runtime.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected com.zenrivo.blackpearl.ui.record.RechargeRecordActivity mHandler;

  /**
   * Only stores the field: it neither marks anything dirty nor requests a rebind, so no view is
   * refreshed by this call.
   */
  public void setHandler(com.zenrivo.blackpearl.ui.record.RechargeRecordActivity handler) {
    mHandler = handler;
  }

  public com.zenrivo.blackpearl.ui.record.RechargeRecordActivity getHandler() {
    return mHandler;
  }

  protected ActivityRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the two-argument form with the default binding component.
   */
  public static ActivityRechargeRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and attach set to false, so the root is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_record, null, false, component);
  }
}
