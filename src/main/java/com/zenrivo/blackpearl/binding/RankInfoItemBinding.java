/*
 * Holds the seven views of a rank info row as public final fields so callers can fill them
 * directly; it keeps no data of its own.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an info or rank row whose fields are renamed from layout ids.
 */
public abstract class RankInfoItemBinding extends ViewDataBinding {
  public final ImageView coverView;

  public final TextView rankView;

  public final TextView moneyView;

  public final TextView nameView;

  public final TextView infoView;

  public final TextView descView;

  /**
   * Holds whatever view the subclass passes as llMain, which need not be the inflated root.
   */
  public final LinearLayout rootLayout;

  protected RankInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCover, TextView tvRank, TextView tvMoney, TextView tvName, TextView tvInfo,
      TextView tvDes, LinearLayout llMain) {
    // llMain becomes rootLayout and tvDes becomes descView; the rest keep their meaning.
    super(_bindingComponent, _root, _localFieldCount);
    // Every view is stored after super returns, so all fields are set before any subclass
    // constructor code runs.
    this.coverView = imgCover;
    this.rankView = tvRank;
    this.moneyView = tvMoney;
    this.nameView = tvName;
    this.infoView = tvInfo;
    this.descView = tvDes;
    this.rootLayout = llMain;
  }
}
