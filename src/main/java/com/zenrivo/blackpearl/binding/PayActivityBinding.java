/*
 * Binding for the payment screen: it inflates activity_pay with the default binding component and
 * exposes its RecyclerView. The PayActivity is held in mActivity. setActivity is left to
 * subclasses, and getActivity returns whatever they stored, which is null until then.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.pay.PayActivity;

import id.lovenovel.R;

public abstract class PayActivityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvDescription, FrameLayout flLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent().
   */
  public static PayActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and attach set to false, so the caller attaches the root.
    return (PayActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public abstract void setActivity(PayActivity Activity);

  protected PayActivity mActivity;

  public PayActivity getActivity() {
    return mActivity;
  }
}
