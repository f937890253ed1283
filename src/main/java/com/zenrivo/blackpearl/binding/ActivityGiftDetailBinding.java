/*
 * Declares the views of the gift detail screen, the one inflated from
 * R.layout.activity_novel_gift_detail, plus the NovelGiftDetailActivity they report to. The
 * constructor copies twenty-two views into final public fields, and the static inflate methods
 * build an instance detached from any parent. ActivityGiftDetailBindingImpl decides which of these
 * views get click handlers once setActivity has supplied an activity. Views are reached only
 * through these fields, so no lookup by id is needed after construction.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class ActivityGiftDetailBinding extends ViewDataBinding {
    /**
     * ActivityGiftDetailBindingImpl points this button's clicks at the activity's next method.
     */
    public final android.widget.Button btnNextStep;

    public final android.view.View divider1;

    public final android.view.View divider2;

    /**
     * Six gift slots, mapped from gift_1 to gift_6 in the layout; nothing in the bindings sets
     * their content, so callers fill them directly.
     */
    public final com.zenrivo.blackpearl.ui.customview.GiftView gift1;

    public final com.zenrivo.blackpearl.ui.customview.GiftView gift2;

    public final com.zenrivo.blackpearl.ui.customview.GiftView gift3;

    public final com.zenrivo.blackpearl.ui.customview.GiftView gift4;

    public final com.zenrivo.blackpearl.ui.customview.GiftView gift5;

    public final com.zenrivo.blackpearl.ui.customview.GiftView gift6;

    public final android.widget.ImageView imgGiftMoney;

    public final android.widget.ImageView imgGiftTime;

    /**
     * imgIconCoin and imgIconIdr share their click handlers with tvPayWayCoin and tvPayWayIdr, so
     * tapping an icon or its label picks the same payment way.
     */
    public final android.widget.ImageView imgIconCoin;

    public final android.widget.ImageView imgIconIdr;

    public final android.widget.TextView tvCoin;

    public final android.widget.TextView tvMoney;

    public final android.widget.TextView tvPayWay;

    public final android.widget.TextView tvPayWayCoin;

    public final android.widget.TextView tvPayWayIdr;

    public final android.widget.TextView tvTimes;

    public final android.widget.TextView tvTipGiftMoney;

    public final android.widget.TextView tvTipGiftTime;

    /**
     * Root of the layout; unlike the other views it sits in slot 0 of the mapped array.
     */
    public final android.widget.LinearLayout rootLayout;

    /**
     * Null until setActivity runs; the bindings read it only while wiring listeners, not at click
     * time.
     */
    protected com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity mActivity;

    /**
     * Implementations store the activity in mActivity and schedule a rebind; passing null leaves
     * any earlier listeners in place.
     */
    public abstract void setActivity(com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity activity);

    protected ActivityGiftDetailBinding (Object bindingComponent,
                                         android.view.View root,
                                         int localFieldCount,
                                         android.widget.Button btnNextStep,
                                         android.view.View divider1,
                                         android.view.View divider2,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift1,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift2,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift3,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift4,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift5,
                                         com.zenrivo.blackpearl.ui.customview.GiftView gift6,
                                         android.widget.ImageView imgGiftMoney,
                                         android.widget.ImageView imgGiftTime,
                                         android.widget.ImageView imgIconCoin,
                                         android.widget.ImageView imgIconIdr,
                                         android.widget.TextView tvCoin,
                                         android.widget.TextView tvMoney,
                                         android.widget.TextView tvPayWay,
                                         android.widget.TextView tvPayWayCoin,
                                         android.widget.TextView tvPayWayIdr,
                                         android.widget.TextView tvTimes,
                                         android.widget.TextView tvTipGiftMoney,
                                         android.widget.TextView tvTipGiftTime,
                                         android.widget.LinearLayout rootLayout) {
            // The three leading arguments go straight to ViewDataBinding; the views are stored
            // once and never reassigned.
            super(bindingComponent, root,localFieldCount);
            this.btnNextStep = btnNextStep;
            this.divider1 = divider1;
            this.divider2 = divider2;
            this.gift1 = gift1;
            this.gift2 = gift2;
            this.gift3 = gift3;
            this.gift4 = gift4;
            this.gift5 = gift5;
            this.gift6 = gift6;
            this.imgGiftMoney = imgGiftMoney;
            this.imgGiftTime = imgGiftTime;
            this.imgIconCoin = imgIconCoin;
            this.imgIconIdr = imgIconIdr;
            this.tvCoin = tvCoin;
            this.tvMoney = tvMoney;
            this.tvPayWay = tvPayWay;
            this.tvPayWayCoin = tvPayWayCoin;
            this.tvPayWayIdr = tvPayWayIdr;
            this.tvTimes = tvTimes;
            this.tvTipGiftMoney = tvTipGiftMoney;
            this.tvTipGiftTime = tvTipGiftTime;
            this.rootLayout = rootLayout;
    }

    public static ActivityGiftDetailBinding inflate(android.view.LayoutInflater inflater){
            // Falls back to the default component from DataBindingUtil.
            return inflateWithComponent(inflater,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftDetailBinding inflateWithComponent(android.view.LayoutInflater inflater,Object component){
            // Loads the layout without a parent and without attaching it, then casts; the cast
            // fails if the class bound to that layout is not an ActivityGiftDetailBinding.
            return ((ActivityGiftDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_novel_gift_detail,null,false,component));
    }

}
