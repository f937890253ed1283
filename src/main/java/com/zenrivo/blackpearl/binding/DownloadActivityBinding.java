/*
 * Abstract data-binding class for the download screen layout. It exposes the screen's button,
 * list, price and coin labels, option rows and selection icon as public final fields, and it
 * carries one bindable variable, the DownloadActivity that handles row clicks. Callers get an
 * instance from inflate, which inflates the layout and returns the generated subclass. That
 * subclass fills the fields through the protected constructor and implements setActivity.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.download.DownloadActivity;

import id.lovenovel.R;

public abstract class DownloadActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvCoinOne;

  @NonNull
  public final TextView tvMoneyOne;

  @NonNull
  public final TextView tvCoinTwo;

  @NonNull
  public final TextView tvMoneyTwo;

  @NonNull
  public final TextView tvCoinThree;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final StateImageView ivSelect;

  /**
   * Bindable, so setting it through setActivity notifies observers; getActivity returns whatever
   * was last stored here, or null before any set.
   */
  @Bindable
  protected DownloadActivity activity;

  /**
   * Every view argument is stored in the field of the same name, and callers pass them strictly by
   * position.
   */
  protected DownloadActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, RecyclerView rcvContent, TextView tvCount, TextView tvPrice,
      TextView tvCoin, TextView tvMoney, TextView tvCoinOne, TextView tvMoneyOne,
      TextView tvCoinTwo, TextView tvMoneyTwo, TextView tvCoinThree, FrameLayout flContainer,
      LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, StateImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.rcvContent = rcvContent;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvCoin = tvCoin;
    this.tvMoney = tvMoney;
    this.tvCoinOne = tvCoinOne;
    this.tvMoneyOne = tvMoneyOne;
    this.tvCoinTwo = tvCoinTwo;
    this.tvMoneyTwo = tvMoneyTwo;
    this.tvCoinThree = tvCoinThree;
    this.flContainer = flContainer;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.ivSelect = ivSelect;
  }

  /**
   * The implementation in DownloadActivityBindingImpl stores the activity, flags it dirty and
   * schedules a rebind; null is accepted and makes row clicks do nothing.
   */
  public abstract void setActivity(@Nullable DownloadActivity activity);

  @Nullable
  public DownloadActivity getActivity() {
    return activity;
  }

  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_download with no parent and without attaching, so the caller must add the
    // returned root to a view hierarchy or set it as content.
    return (DownloadActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_download, null, false, component);
  }
}
