/*
 * Connects the gift detail screen's payment choices and its next button to a
 * NovelGiftDetailActivity. Construction maps 22 views, hands them to the base class and calls
 * invalidateAll. setActivity stores the activity and raises bit 2 of dirtyFlags, and the next
 * executeBindings turns that bit into click listeners built from method references on the
 * activity. The listeners hold the activity captured during that pass, so a later activity takes
 * effect only after another setActivity.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.GiftView;

import id.lovenovel.R;

public class ActivityGiftDetailBindingImpl extends ActivityGiftDetailBinding {

    private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

    /**
     * Every slot from 1 to 21 is looked up by id; slot 0, the root layout, is the only one not
     * listed.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            viewIdMap.put(R.id.img_gift_time, 1);
            viewIdMap.put(R.id.tv_tip_gift_time, 2);
            viewIdMap.put(R.id.tv_times, 3);
            viewIdMap.put(R.id.img_gift_money, 4);
            viewIdMap.put(R.id.tv_tip_gift_money, 5);
            viewIdMap.put(R.id.tv_money, 6);
            viewIdMap.put(R.id.divider1, 7);
            viewIdMap.put(R.id.gift_1, 8);
            viewIdMap.put(R.id.gift_2, 9);
            viewIdMap.put(R.id.gift_3, 10);
            viewIdMap.put(R.id.gift_4, 11);
            viewIdMap.put(R.id.gift_5, 12);
            viewIdMap.put(R.id.gift_6, 13);
            viewIdMap.put(R.id.divider2, 14);
            viewIdMap.put(R.id.tv_pay_way, 15);
            viewIdMap.put(R.id.img_icon_idr, 16);
            viewIdMap.put(R.id.tv_pay_way_idr, 17);
            viewIdMap.put(R.id.img_icon_coin, 18);
            viewIdMap.put(R.id.tv_pay_way_coin, 19);
            viewIdMap.put(R.id.tv_coin, 20);
            viewIdMap.put(R.id.btn_next_step, 21);
    }

    /**
     * Bit 1 is set by invalidateAll and bit 2 by setActivity; only bit 2 leads to any view change.
     */
    private long dirtyFlags = -1;

    public ActivityGiftDetailBindingImpl(DataBindingComponent component, View view) {
            this(component, view, ViewDataBinding.mapBindings(component, view, 22, bindingComponent, viewIdMap));
    }

    @Override
    public void invalidateAll() {
            // A full refresh alone wires nothing: without bit 2, executeBindings just clears the
            // flags.
            synchronized(this){ dirtyFlags=1;}
            requestRebind();
    }

    @Override
    public void setActivity(com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity activity) {
            this.mActivity = activity;
            synchronized(this){ dirtyFlags|=2;}
            requestRebind();
    }

    @Override
    protected void executeBindings() {
            long flags;
            synchronized(this) {flags = dirtyFlags; dirtyFlags = 0;}
            final com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity activity = mActivity;
            // Both checks matter: with a null activity the method references would throw, so the
            // flag is consumed and the views keep whatever listeners they had.
            if ((flags & 2) != 0 && activity != null) {
                    // One listener object each for coin and IDR is shared by the icon and its
                    // label.
                    View.OnClickListener coin = activity::chooseCoin;
                    View.OnClickListener idr = activity::chooseIdr;
                    this.imgIconCoin.setOnClickListener(coin);
                    this.tvPayWayCoin.setOnClickListener(coin);
                    this.imgIconIdr.setOnClickListener(idr);
                    this.tvPayWayIdr.setOnClickListener(idr);
                    this.btnNextStep.setOnClickListener(activity::next);
            }
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) { return dirtyFlags != 0;}
    }

    private ActivityGiftDetailBindingImpl(DataBindingComponent component, View rootView,Object []bindingViews) {
            // Casts follow the base constructor's parameter order, not slot order; for example
            // slot 21 becomes btnNextStep and slot 0 becomes rootLayout.
            super(component, rootView,0, (Button) bindingViews[21], (View) bindingViews[7], (View) bindingViews[14], (GiftView) bindingViews[8], (GiftView) bindingViews[9], (GiftView) bindingViews[10], (GiftView) bindingViews[11], (GiftView) bindingViews[12], (GiftView) bindingViews[13], (ImageView) bindingViews[4], (ImageView) bindingViews[1], (ImageView) bindingViews[18], (ImageView) bindingViews[16], (TextView) bindingViews[20], (TextView) bindingViews[6], (TextView) bindingViews[15], (TextView) bindingViews[19], (TextView) bindingViews[17], (TextView) bindingViews[3], (TextView) bindingViews[5], (TextView) bindingViews[2], (LinearLayout) bindingViews[0]);
            this.rootLayout.setTag(null);
            setRootTag(rootView);
            this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object,int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the activity is accepted only through setActivity, never as a generic
        // variable.
        return false;
    }
}
