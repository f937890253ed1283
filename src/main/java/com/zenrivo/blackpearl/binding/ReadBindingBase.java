/*
 * Declares the view fields and the ReadActivity and ReaderViewModel variables of the activity_read
 * layout for a concrete subclass to fill. Fourteen views arrive through the constructor and are
 * final. The eight later views are plain mutable fields, so they stay null until something assigns
 * them. The abstract setters store the two variables that the getters return, and inflate creates
 * an unattached binding for the layout.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.read.ReadActivity;
import com.zenrivo.blackpearl.ui.read.ReaderViewModel;

import id.lovenovel.R;

public abstract class ReadBindingBase extends ViewDataBinding {
    public final StateImageView ivBack;
    public final StateImageView ivBookmark;
    public final Button btnBuy;
    public final ImageView ivPrev;
    public final ImageView ivNext;
    public final ImageView ivDownload;
    public final ImageView ivSetting;
    public final ImageView ivCatalog;
    /**
     * A NativeAdLayout from the Facebook Audience Network SDK, held here like any other view.
     */
    public final NativeAdLayout adContainer;
    public final LinearLayout bottomBar;
    public final LinearLayout topBar;
    public final FrameLayout bannerContainer;
    public final ReadPageView readPage;
    public final FrameLayout nativeAdContainer;
    /** Views of activity_read that ReadActivity shows and hides; the subclass sets them from its view slots. */
    public View loadingLayout;
    public ImageView ivLoading;
    public View guideView;
    public View adBannerArea;
    public View layoutShelved;
    public View layoutAddShelf;
    public View competitionEntry;
    public View giftEntry;
    /**
     * mActivity and mViewModel are written only by the subclass setters, so getActivity and
     * getViewModel return null before those run.
     */
    protected ReadActivity mActivity;
    protected ReaderViewModel mViewModel;

    protected ReadBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , StateImageView ivBack
        , StateImageView ivBookmark
        , Button btnBuy
        , ImageView ivPrev
        , ImageView ivNext
        , ImageView ivDownload
        , ImageView ivSetting
        , ImageView ivCatalog
        , NativeAdLayout adContainer
        , LinearLayout bottomBar
        , LinearLayout topBar
        , FrameLayout bannerContainer
        , ReadPageView readPage
        , FrameLayout nativeAdContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivBookmark = ivBookmark;
        this.btnBuy = btnBuy;
        this.ivPrev = ivPrev;
        this.ivNext = ivNext;
        this.ivDownload = ivDownload;
        this.ivSetting = ivSetting;
        this.ivCatalog = ivCatalog;
        this.adContainer = adContainer;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.bannerContainer = bannerContainer;
        this.readPage = readPage;
        this.nativeAdContainer = nativeAdContainer;
    }
    public abstract void setActivity(ReadActivity activity);

    public ReadActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(ReaderViewModel viewModel);

    public ReaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same as passing DataBindingUtil's default component to the two-argument form.
     */
    public static ReadBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReadBindingBase inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Null parent and attachToRoot false mean the caller must set or add the returned root
        // itself; the cast relies on activity_read being generated as a ReadBindingBase subclass.
        return (ReadBindingBase)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_read,
                null, false, _bindingComponent);
    }
}
