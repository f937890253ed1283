/*
 * Holds the views of a chapter purchase panel for a subclass: linear layouts, a coin image, three
 * check images, text views and a divider. It is only a container, because the constructor stores
 * each view it keeps in a public final field. The class declares no variables, setters or inflate
 * methods, so nothing here changes what these views show.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChapterBuyPanelBindingBase extends ViewDataBinding {
    public final LinearLayout llBuyAll;
    public final LinearLayout llAutoBuy;
    public final LinearLayout llCoupon;
    public final ImageView ivCoin;
    public final ImageView ivCheck1;
    public final ImageView ivCheck2;
    public final ImageView ivCheck3;
    public final TextView tvPrice;
    public final TextView tvOldPrice;
    public final TextView tvBalance;
    public final TextView tvDiscount;
    public final TextView tvTitle;
    public final TextView tvTip;
    public final TextView tvUnit;
    public final TextView tvCount;
    public final TextView tvTotal;
    public final TextView tvConfirm;
    public final LinearLayout llRow1;
    public final LinearLayout llRow2;
    public final LinearLayout llRow3;
    public final View divider;

    /**
     * tvSubtitle sits between ivCheck3 and tvPrice in the parameter list but is not stored, so a
     * subclass must still pass a view in that position to keep the later arguments aligned.
     */
    protected ChapterBuyPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llBuyAll
        , LinearLayout llAutoBuy
        , LinearLayout llCoupon
        , ImageView ivCoin
        , ImageView ivCheck1
        , ImageView ivCheck2
        , ImageView ivCheck3
        , TextView tvSubtitle
        , TextView tvPrice
        , TextView tvOldPrice
        , TextView tvBalance
        , TextView tvDiscount
        , TextView tvTitle
        , TextView tvTip
        , TextView tvUnit
        , TextView tvCount
        , TextView tvTotal
        , TextView tvConfirm
        , LinearLayout llRow1
        , LinearLayout llRow2
        , LinearLayout llRow3
        , View divider
        ) {
        // The local field count passed to ViewDataBinding sizes the slots it keeps for observable
        // fields; it must be set before any field assignment below.
        super(_bindingComponent, _root, _localFieldCount);
        this.llBuyAll = llBuyAll;
        this.llAutoBuy = llAutoBuy;
        this.llCoupon = llCoupon;
        this.ivCoin = ivCoin;
        this.ivCheck1 = ivCheck1;
        this.ivCheck2 = ivCheck2;
        this.ivCheck3 = ivCheck3;
        this.tvPrice = tvPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvBalance = tvBalance;
        this.tvDiscount = tvDiscount;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
        this.tvUnit = tvUnit;
        this.tvCount = tvCount;
        this.tvTotal = tvTotal;
        this.tvConfirm = tvConfirm;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
        this.divider = divider;
    }
}
