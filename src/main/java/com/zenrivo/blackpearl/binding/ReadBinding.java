/*
 * Base binding for the reading screen layout. It exposes forty view references and holds two
 * layout variables, the reading activity and its view model. The views include the bars, menu
 * buttons, seek bars, the page view, the pay and end part views, touch areas, a native ad
 * container and a loading frame. A subclass maps the layout, passes every view through the long
 * positional constructor and implements the two setters. Both inflate overloads use
 * inflateInternal with a null parent and no attaching, so the caller must attach the returned root
 * itself.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.reader.view.PageView;
import com.zenrivo.blackpearl.ui.customview.read.partview.ReadEndPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.ReadPayPartView;
import com.zenrivo.blackpearl.ui.read.ReadViewModel;
import com.zenrivo.blackpearl.ui.read.XReadActivity;

public abstract class ReadBinding extends ViewDataBinding {
    public final LinearLayout llTopBar;
    public final LinearLayout llBottomBar;
    public final LinearLayout llMenu;
    public final ImageView ivBack;
    public final ImageView ivBookmark;
    public final Button btnNext;
    public final ImageView ivDownload;
    public final FrameLayout flDownload;
    public final ImageView ivLight;
    public final ImageView ivFont;
    public final ImageView ivChapter;
    public final ImageView ivComment;
    public final ImageView ivShare;
    public final ImageView ivLock;
    /**
     * This is the Facebook Audience Network native ad container type, held like any other view
     * here.
     */
    public final NativeAdLayout adLayout;
    public final ImageButton btnBack;
    public final ImageButton btnCatalog;
    public final ImageButton btnSetting;
    public final ImageButton btnNightMode;
    public final ImageButton btnDownload;
    public final SeekBar seekBarBrightness;
    public final TextView tvChapterName;
    public final TextView tvPageIndex;
    public final ImageView ivLockIcon;
    public final ImageButton btnPrevChapter;
    public final ImageButton btnNextChapter;
    public final ImageButton btnFontSize;
    public final SeekBar seekBarProgress;
    public final ImageView ivBattery;
    public final FrameLayout flPage;
    /**
     * PageView, payPartView and endPartView are the only project-specific widget types among these
     * fields; the rest come from the platform or libraries.
     */
    public final PageView pageView;
    public final ReadPayPartView payPartView;
    public final LinearLayout llEndPart;
    public final LinearLayout llPayPart;
    public final ReadEndPartView endPartView;
    public final ImageButton btnClose;
    public final LinearLayout llAutoRead;
    public final FrameLayout flLoading;
    public final View viewTouchLeft;
    public final View viewTouchRight;

    /**
     * Set only through the subclass's setActivity. It is null until then, and getActivity returns
     * it as is.
     */
    protected XReadActivity activity;
    /**
     * Likewise set only through setViewModel and null before that; getViewModel returns it
     * unchanged.
     */
    protected ReadViewModel viewModel;

    /**
     * Uses the default component registered with DataBindingUtil, which may be null.
     */
    public static ReadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReadBinding inflate(LayoutInflater inflater, Object component) {
        // Uses the fully qualified R class because this file imports none. The layout is inflated
        // with a null parent and left unattached.
        return ViewDataBinding.inflateInternal(inflater, id.lovenovel.R.layout.x_activity_read, null, false, component);
    }

    /**
     * Parameters are positional and many share a type (ImageView, ImageButton, LinearLayout,
     * FrameLayout). Swapping two of them compiles but wires the wrong view, so a subclass must
     * pass them in exactly this order.
     */
    protected ReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          LinearLayout llTopBar, LinearLayout llBottomBar, LinearLayout llMenu,
                          ImageView ivBack, ImageView ivBookmark, Button btnNext,
                          ImageView ivDownload, FrameLayout flDownload,
                          ImageView ivLight, ImageView ivFont, ImageView ivChapter,
                          ImageView ivComment, ImageView ivShare, ImageView ivLock,
                          NativeAdLayout adLayout,
                          ImageButton btnBack, ImageButton btnCatalog, ImageButton btnSetting,
                          ImageButton btnNightMode, ImageButton btnDownload, SeekBar seekBarBrightness,
                          TextView tvChapterName, TextView tvPageIndex, ImageView ivLockIcon,
                          ImageButton btnPrevChapter, ImageButton btnNextChapter, ImageButton btnFontSize,
                          SeekBar seekBarProgress, ImageView ivBattery, FrameLayout flPage,
                          PageView pageView, ReadPayPartView payPartView, View viewTouchLeft,
                          View viewTouchRight, LinearLayout rootView, LinearLayout llReserved,
                          LinearLayout llContainer, LinearLayout llEndPart,
                          TextView tvTitle, LinearLayout llPayPart,
                          ReadEndPartView endPartView, ImageButton btnClose, LinearLayout llAutoRead,
                          FrameLayout flLoading) {
        // Every assignment runs once. The fields are final, so the set of views cannot change for
        // the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.llTopBar = llTopBar;
        this.llBottomBar = llBottomBar;
        this.llMenu = llMenu;
        this.ivBack = ivBack;
        this.ivBookmark = ivBookmark;
        this.btnNext = btnNext;
        this.ivDownload = ivDownload;
        this.flDownload = flDownload;
        this.ivLight = ivLight;
        this.ivFont = ivFont;
        this.ivChapter = ivChapter;
        this.ivComment = ivComment;
        this.ivShare = ivShare;
        this.ivLock = ivLock;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.btnCatalog = btnCatalog;
        this.btnSetting = btnSetting;
        this.btnNightMode = btnNightMode;
        this.btnDownload = btnDownload;
        this.seekBarBrightness = seekBarBrightness;
        this.tvChapterName = tvChapterName;
        this.tvPageIndex = tvPageIndex;
        this.ivLockIcon = ivLockIcon;
        this.btnPrevChapter = btnPrevChapter;
        this.btnNextChapter = btnNextChapter;
        this.btnFontSize = btnFontSize;
        this.seekBarProgress = seekBarProgress;
        this.ivBattery = ivBattery;
        this.flPage = flPage;
        this.pageView = pageView;
        this.payPartView = payPartView;
        this.viewTouchLeft = viewTouchLeft;
        this.viewTouchRight = viewTouchRight;
        this.llEndPart = llEndPart;
        this.llPayPart = llPayPart;
        this.endPartView = endPartView;
        this.btnClose = btnClose;
        this.llAutoRead = llAutoRead;
        this.flLoading = flLoading;
    }

    /**
     * An implementation must assign the protected activity field for getActivity to see the value.
     */
    public abstract void setActivity(XReadActivity activity);

    public XReadActivity getActivity() {
        return activity;
    }

    /**
     * An implementation must assign the protected viewModel field for getViewModel to return it;
     * the subclass also decides whether to request a rebind.
     */
    public abstract void setViewModel(ReadViewModel viewModel);

    public ReadViewModel getViewModel() {
        return viewModel;
    }
}
