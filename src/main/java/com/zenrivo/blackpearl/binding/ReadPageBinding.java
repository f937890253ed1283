/*
 * Binds the reading screen's layout to a ReadActivity and a ReaderViewModel. The constructor maps
 * the inflated views into fields, creates twelve click listeners and schedules a full bind.
 * Changes are recorded as bits in mDirtyFlags by the setters, by invalidateAll and by the LiveData
 * observers routed through onFieldChange. requestRebind schedules executeBindings, which snapshots
 * and clears those bits and then recomputes only the groups whose bits are set: night-mode colors,
 * drawables and visibilities; the paysChapter visibility of the paper container; and the one-time
 * listener wiring. Clicks reach onClick with a numeric source id and are forwarded to whichever
 * activity or view model is set at that moment, and are skipped when it is null.
 */
package com.zenrivo.blackpearl.binding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.read.ReadActivity;
import com.zenrivo.blackpearl.ui.read.ReaderViewModel;

import id.lovenovel.R;

/**
 * mActivity, mViewModel, ivBookmark, ivCatalog, bottomBar and the loading, guide, banner, shelf
 * and entry view fields are not declared here, so they are inherited. Implementing ClickHandler
 * lets one onClick serve every listener, told apart by id.
 */
public class ReadPageBinding extends ReadBindingBase implements ViewClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id listed here is placed at its slot, 25 to 41, in the 42-entry array the constructor
     * reads. Slots 0 to 24 are absent from this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 41 is the highest index used, which is why the public constructor asks mapBindings
        // for 42 entries.
        sViewsWithIds.put(R.id.view_read, 25);
        sViewsWithIds.put(R.id.view_loading, 26);
        sViewsWithIds.put(R.id.img_loading, 27);
        sViewsWithIds.put(R.id.iv_font_size, 28);
        sViewsWithIds.put(R.id.btn_recharge, 29);
        sViewsWithIds.put(R.id.iv_shelf, 30);
        sViewsWithIds.put(R.id.iv_add_shelf, 31);
        sViewsWithIds.put(R.id.iv_gift, 32);
        sViewsWithIds.put(R.id.iv_vote, 33);
        sViewsWithIds.put(R.id.ll_pay_part, 34);
        sViewsWithIds.put(R.id.fl_page_background, 35);
        sViewsWithIds.put(R.id.view_guide, 36);
        sViewsWithIds.put(R.id.ad_banner_area, 37);
        sViewsWithIds.put(R.id.layout_shelved, 38);
        sViewsWithIds.put(R.id.layout_add_shelf, 39);
        sViewsWithIds.put(R.id.competition_entry, 40);
        sViewsWithIds.put(R.id.view_gift, 41);
    }
    
    // views
    @NonNull
    private final FrameLayout mReadRoot;
    /**
     * Its text color is colorBlack when night mode is true and colorTranWhite when it is false.
     */
    @NonNull
    private final TextView mStatusText;
    /**
     * Tapping it runs activity.loadNextChapter() through listener 7. mLayoutRight runs
     * activity.loadChapter() through listener 8.
     */
    @NonNull
    private final LinearLayout mLayoutLeft;
    /**
     * Its status is set to the raw night-mode boolean, like the other StateImageView fields.
     */
    @NonNull
    private final StateImageView mStateIconOne;
    /**
     * mTextOne and mTextThree are visible only when night mode is true, and mTextTwo and mTextFour
     * only when it is false. After a bind, each left and right pair therefore shows exactly one
     * text.
     */
    @NonNull
    private final TextView mTextOne;
    @NonNull
    private final TextView mTextTwo;
    @NonNull
    private final LinearLayout mLayoutRight;
    @NonNull
    private final TextView mTextThree;
    @NonNull
    private final TextView mTextFour;
    @NonNull
    private final StateImageView mIconOne;
    @NonNull
    private final StateImageView mIconTwo;
    @NonNull
    private final StateImageView mIconThree;
    /**
     * It shows icon_report_dark when night mode is true and icon_report_light otherwise. A tap
     * calls activity.showRewardDialog().
     */
    @NonNull
    private final ImageView mReportIcon;
    /**
     * Two groups write to this view: night mode sets its background color and paysChapter sets its
     * visibility. A change to either one updates only its own property.
     */
    @NonNull
    private final FrameLayout mPaperContainer;
    private final StateImageView ivFontSize;
    private final Button btnRecharge;
    /**
     * ivShelf gets no click listener from this binding; only its drawable follows night mode.
     */
    private final ImageView ivShelf;
    private final ImageView ivAddShelf;
    private final ImageView ivGift;
    private final ImageView ivVote;
    private final LinearLayout llPayPart;
    private final FrameLayout flPageBackground;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * The listeners are final and built once in the constructor. The number in each field name
     * equals the id passed to ViewClickListener and the case it reaches in onClick.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback9;

    /**
     * The bits are 0x1 for the night-mode LiveData, 0x2 for the paysChapter LiveData, 0x4 for the
     * activity, 0x8 for the view model and 0x10 for a full rebind. The field starts at -1L, with
     * all bits set, until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Delegates to the private constructor with the 42-entry array from mapBindings, which holds
     * slots 0 to 41.
     */
    public ReadPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Called for changes to local field 0, which executeBindings registers as
     * viewModel.getNightModeLive(), so bit 0x1 leads to the night-mode group being recomputed.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Boolean> variable, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other id returns false and leaves the
        // flags unchanged, so no rebind is requested for it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered for viewModel.getPaysChapter() as local field 1. Example: 0x2 & 0x19 is 0 and 0x2
     * & 0x1a is 0x2, so a paysChapter change only updates mPaperContainer's visibility.
     */
    private boolean onChangeReadState(androidx.lifecycle.MutableLiveData<Boolean> variable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in none of the masks executeBindings tests (0x1b, 0x19, 0x1a, 0x10), so this
     * rebind changes no view. The click handlers read mActivity when the tap happens, so the new
     * activity is used from then on.
     */
    @Override
    public void setActivity(@Nullable ReadActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 13 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in both 0x19 and 0x1a, so the next bind re-reads both LiveData values from the
     * new model and moves both registrations to it. With a null model, both registrations are
     * cleared and both values fall back to false.
     */
    @Override
    public void setViewModel(@Nullable ReaderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 14 is the variable id setVariable maps to this setter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Any pending bits are replaced rather than OR-ed, yet 0x10 lies in every mask tested, so
     * every group still runs, listener wiring included.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flags, and again
     * after any setter call, LiveData change or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes LiveData change events by local field index: 0 is the night-mode LiveData and 1 the
     * paysChapter LiveData, matching the indices given to updateLiveDataRegistration. Other
     * indices return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<Boolean>) variable, variableId);
            case 1 :
                return onChangeReadState((androidx.lifecycle.MutableLiveData<Boolean>) variable, variableId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by another thread while the views are
        // being updated stay pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These locals hold placeholder values (0, false, null) until their group runs. Each apply
        // block uses the same mask as its compute block, so a default is never pushed to a view.
        int rcvReaderColorDayvViewBindingInversecolorblack = 0;
        ReaderViewModel viewModel = mViewModel;
        int booleanTrueViewVISIBLEViewGONE = 0;
        int dayIconVisibility = 0;
        Drawable lightAndroidDrawableIconReportLightDarkAndroidDrawableIconReportLight = null;
        boolean nightModeViewmodelNightModeLiveDataValue = false;
        Drawable lightAndroidDrawableIconGiftDarkLightAndroidDrawableIconGiftDarkLight = null;
        Drawable lightAndroidDrawableIconAddToShelf = null;
        int night = 0;
        int rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark = 0;
        int rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark2 = 0;
        Drawable lightAndroidDrawableIconVoteDarkAndroidDrawableIconVoteDark = null;
        int booleanTrueViewVISIBLEViewGONE2 = 0;
        Drawable lightAndroidDrawableIconBookShelfAddedLightDarkAndroidDrawableIconBookShelfAddedDark = null;
        java.lang.Boolean paysChapterViewmodelPaysChapterLiveDataValue = null;
        int nightBackground = 0;
        int card = 0;

        // 0x1b is the union of the 0x19 and 0x1a groups. Bit 0x4 is left out because no value
        // computed here depends on the activity.
        if (((dirtyFlags & 0x1bL) != 0)) {


            // 0x19 covers a night-mode change (0x1), a new view model (0x8) or a full rebind
            // (0x10). Example: after setViewModel, dirtyFlags is 0x8 and 0x8 & 0x19 = 0x8, so this
            // block runs.
            if (((dirtyFlags & 0x19L) != 0)) {
                    // read viewModel.nightMode
                    LiveData<Boolean> nightModeViewmodelNightModeLiveDataValue2 = null;
                    if (viewModel != null) {
                        // read viewModel.nightMode
                        nightModeViewmodelNightModeLiveDataValue2 = viewModel.getNightModeLive();
                    }
                    // Registering on every pass keeps the observer on the current model's
                    // LiveData. With a null model it stops observing, and the value below becomes
                    // false.
                    updateLiveDataRegistration(0, nightModeViewmodelNightModeLiveDataValue2);

                    // safeUnbox turns a null or unset LiveData value into false, so the
                    // false-branch resources are chosen until a value arrives.
                    nightModeViewmodelNightModeLiveDataValue = ViewDataBinding.safeUnbox(nightModeViewmodelNightModeLiveDataValue2 != null ? nightModeViewmodelNightModeLiveDataValue2.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(nightModeViewmodelNightModeLiveDataValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                        // Each value below is a two-way choice on the same boolean. Example: with
                        // night mode true, ivGift gets icon_gift_dark and mPaperContainer
                        // colorReadPaperLight; with false, ivGift gets icon_gift_light and
                        // mPaperContainer colorPureBlack.
                        lightAndroidDrawableIconGiftDarkLightAndroidDrawableIconGiftDarkLight = AppCompatResources.getDrawable(ivGift.getContext(), nightModeViewmodelNightModeLiveDataValue ? R.drawable.icon_gift_dark : R.drawable.icon_gift_light);
                        // flPageBackground and bottomBar share the same pair: colorReadTitleLight
                        // when true and colorBlack when false.
                        rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark2 = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(flPageBackground, R.color.colorReadTitleLight) : getColorFromResource(flPageBackground, R.color.colorBlack);
                        // mPaperContainer, ivCatalog and mReadRoot all use colorReadPaperLight
                        // when true and colorPureBlack when false.
                        night = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(mPaperContainer, R.color.colorReadPaperLight) : getColorFromResource(mPaperContainer, R.color.colorPureBlack);
                        // Each drawable and color is resolved through the context of the view that
                        // will show it.
                        lightAndroidDrawableIconBookShelfAddedLightDarkAndroidDrawableIconBookShelfAddedDark = nightModeViewmodelNightModeLiveDataValue ? AppCompatResources.getDrawable(ivShelf.getContext(), R.drawable.icon_book_shelf_added_light) : AppCompatResources.getDrawable(ivShelf.getContext(), R.drawable.icon_book_shelf_added_dark);
                        rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(bottomBar, R.color.colorReadTitleLight) : getColorFromResource(bottomBar, R.color.colorBlack);
                        lightAndroidDrawableIconReportLightDarkAndroidDrawableIconReportLight = AppCompatResources.getDrawable(mReportIcon.getContext(), nightModeViewmodelNightModeLiveDataValue ? R.drawable.icon_report_dark : R.drawable.icon_report_light);
                        // read nightMode ? View.VISIBLE : View.GONE
                        booleanTrueViewVISIBLEViewGONE = nightModeViewmodelNightModeLiveDataValue ? View.VISIBLE : View.GONE;
                        // ivAddShelf gets icon_add_to_shelf when true and
                        // icon_book_shelf_not_added_light when false.
                        lightAndroidDrawableIconAddToShelf = nightModeViewmodelNightModeLiveDataValue ? AppCompatResources.getDrawable(ivAddShelf.getContext(), R.drawable.icon_add_to_shelf) : AppCompatResources.getDrawable(ivAddShelf.getContext(), R.drawable.icon_book_shelf_not_added_light);
                        lightAndroidDrawableIconVoteDarkAndroidDrawableIconVoteDark = nightModeViewmodelNightModeLiveDataValue ? AppCompatResources.getDrawable(ivVote.getContext(), R.drawable.icon_vote_dark) : AppCompatResources.getDrawable(ivVote.getContext(), R.drawable.icon_vote_light);
                        // read nightMode ? View.GONE : View.VISIBLE
                        dayIconVisibility = nightModeViewmodelNightModeLiveDataValue ? View.GONE : View.VISIBLE;
                        rcvReaderColorDayvViewBindingInversecolorblack = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(mStatusText, R.color.colorBlack) : getColorFromResource(mStatusText, R.color.colorTranWhite);
                        nightBackground = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(ivCatalog, R.color.colorReadPaperLight) : getColorFromResource(ivCatalog, R.color.colorPureBlack);
                            card = nightModeViewmodelNightModeLiveDataValue ? getColorFromResource(mReadRoot, R.color.colorReadPaperLight) : getColorFromResource(mReadRoot, R.color.colorPureBlack);
            }

            // 0x1a covers a paysChapter change (0x2), a new view model (0x8) or a full rebind
            // (0x10). A night-mode change alone (0x1) skips this group.
            if (((dirtyFlags & 0x1aL) != 0)) {


                    // read viewModel.paysChapter
                    LiveData<Boolean> viewModelPaysChapter = null;
                    if (viewModel != null) {
                            // read viewModel.paysChapter
                            viewModelPaysChapter = viewModel.getPaysChapter();
                    }
                        // Local field 1 ties this LiveData to onChangeReadState through
                        // onFieldChange.
                        updateLiveDataRegistration(1, viewModelPaysChapter);

                    // A null model or an unset value leaves the Boolean null, which safeUnbox
                    // turns into false and therefore GONE.
                    if (viewModelPaysChapter != null) {
                        paysChapterViewmodelPaysChapterLiveDataValue = viewModelPaysChapter.getValue();
                    }
                        boolean paysChapter = ViewDataBinding.safeUnbox(paysChapterViewmodelPaysChapterLiveDataValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(paysChapter) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        // read paysChapter ? View.VISIBLE : View.GONE
                        booleanTrueViewVISIBLEViewGONE2 = paysChapter ? View.VISIBLE : View.GONE;
            }
        }

        // Only a full rebind (0x10) assigns listeners. The listener fields are final, so this is
        // repeated only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                // Resulting tap actions: the bookmark saves a bookmark; font size and recharge go
                // to the view model; add-shelf calls onRewardClick; gift opens gift detail; vote
                // opens voting; the left and right layouts load chapters; mIconTwo shows the menu;
                // mIconThree finishes the activity; the report icon shows the reward dialog; the
                // pay part hides the guide view.
                this.ivBookmark.setOnClickListener(mCallback11);
                this.ivFontSize.setOnClickListener(mCallback10);
                this.btnRecharge.setOnClickListener(mCallback6);
                this.ivAddShelf.setOnClickListener(mCallback2);
                this.ivGift.setOnClickListener(mCallback4);
                this.ivVote.setOnClickListener(mCallback3);
                this.mLayoutLeft.setOnClickListener(mCallback7);
                this.mLayoutRight.setOnClickListener(mCallback8);
                this.mIconTwo.setOnClickListener(mCallback9);
                this.mIconThree.setOnClickListener(mCallback1);
                this.mReportIcon.setOnClickListener(mCallback5);
                this.llPayPart.setOnClickListener(mCallback12);
        }
        // StateImageView instances receive the raw boolean through setStatus, while the other
        // views receive the colors, drawables and visibilities resolved above.
        if (((dirtyFlags & 0x19L) != 0)) {

                this.ivBookmark.setStatus(nightModeViewmodelNightModeLiveDataValue);
                this.ivFontSize.setStatus(nightModeViewmodelNightModeLiveDataValue);
                ImageViewBindingAdapter.setImageDrawable(this.ivShelf, lightAndroidDrawableIconBookShelfAddedLightDarkAndroidDrawableIconBookShelfAddedDark);
                ImageViewBindingAdapter.setImageDrawable(this.ivAddShelf, lightAndroidDrawableIconAddToShelf);
                ImageViewBindingAdapter.setImageDrawable(this.ivGift, lightAndroidDrawableIconGiftDarkLightAndroidDrawableIconGiftDarkLight);
                ImageViewBindingAdapter.setImageDrawable(this.ivVote, lightAndroidDrawableIconVoteDarkAndroidDrawableIconVoteDark);
                // convertColorToDrawable wraps the int color in a ColorDrawable so it can be
                // passed to setBackground.
                ViewBindingAdapter.setBackground(this.mReadRoot, Converters.convertColorToDrawable(card));
                this.mStatusText.setTextColor(rcvReaderColorDayvViewBindingInversecolorblack);
                this.mStateIconOne.setStatus(nightModeViewmodelNightModeLiveDataValue);
                // read nightMode ? View.VISIBLE : View.GONE
                this.mTextOne.setVisibility(booleanTrueViewVISIBLEViewGONE);
                // read nightMode ? View.GONE : View.VISIBLE
                this.mTextTwo.setVisibility(dayIconVisibility);
                // read nightMode ? View.VISIBLE : View.GONE
                this.mTextThree.setVisibility(booleanTrueViewVISIBLEViewGONE);
                // read nightMode ? View.GONE : View.VISIBLE
                this.mTextFour.setVisibility(dayIconVisibility);
                this.mIconOne.setStatus(nightModeViewmodelNightModeLiveDataValue);
                this.mIconTwo.setStatus(nightModeViewmodelNightModeLiveDataValue);
                this.mIconThree.setStatus(nightModeViewmodelNightModeLiveDataValue);
                ImageViewBindingAdapter.setImageDrawable(this.mReportIcon, lightAndroidDrawableIconReportLightDarkAndroidDrawableIconReportLight);
                ViewBindingAdapter.setBackground(this.mPaperContainer, Converters.convertColorToDrawable(night));
                ViewBindingAdapter.setBackground(this.ivCatalog, Converters.convertColorToDrawable(nightBackground));
                ViewBindingAdapter.setBackground(this.bottomBar, Converters.convertColorToDrawable(rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark));
                ViewBindingAdapter.setBackground(this.flPageBackground, Converters.convertColorToDrawable(rcvPageBgdayAndroidColorBlackvViewBindingInversecolordark2));
        }
        // The container is visible only while paysChapter is true. Example: getValue() returns
        // Boolean.TRUE, safeUnbox gives true and visibility becomes VISIBLE; a null value gives
        // GONE.
        if (((dirtyFlags & 0x1aL) != 0)) {

                // read paysChapter ? View.VISIBLE : View.GONE
                this.mPaperContainer.setVisibility(booleanTrueViewVISIBLEViewGONE2);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current activity or view model field at tap time and does nothing
        // when it is null. Ids 6 and 10 go to the view model; the rest go to the activity.
        switch(sourceId) {
            // Id 1 comes from mIconThree and only needs Activity, so it calls finish() on the
            // plain Activity type.
            case 1: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                Activity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.finish() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.finish();
                }
                break;
            }
            // Id 2 comes from ivAddShelf and calls onRewardClick().
            case 2: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onAddShelfClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.onRewardClick();
                }
                break;
            }
            // Id 3 comes from ivVote and calls openVote().
            case 3: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onVoteClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.openVote();
                }
                break;
            }
            // Id 4 comes from ivGift and calls openGiftDetail().
            case 4: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onGiftClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.openGiftDetail();
                }
                break;
            }
            // Id 5 comes from mReportIcon and calls showRewardDialog().
            case 5: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onReportClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.showRewardDialog();
                }
                break;
            }
            // Id 6 comes from btnRecharge and is handled by mViewModel rather than the activity.
            case 6: {
                // read viewModel != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read viewModel
                ReaderViewModel viewModel = mViewModel;
                // read viewModel != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (viewModel) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? viewModel.onRechargeClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            viewModel.onRechargeClick();
                }
                break;
            }
            // Id 7 comes from mLayoutLeft and calls loadNextChapter().
            case 7: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onLeftMenuClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.loadNextChapter();
                }
                break;
            }
            // Id 8 comes from mLayoutRight and calls loadChapter().
            case 8: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onRightMenuClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.loadChapter();
                }
                break;
            }
            // Id 9 comes from mIconTwo and calls showMenu().
            case 9: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onIconTwoClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.showMenu();
                }
                break;
            }
            // Id 10 comes from ivFontSize and is handled by the view model.
            case 10: {
                // read viewModel != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read viewModel
                ReaderViewModel viewModel = mViewModel;
                // read viewModel != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (viewModel) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? viewModel.onFontSizeClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            viewModel.onFontSizeClick();
                }
                break;
            }
            // Id 11 comes from ivBookmark and calls saveBookmark().
            case 11: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onBookmarkClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.saveBookmark();
                }
                break;
            }
            // Id 12 comes from llPayPart and calls hideGuideView().
            case 12: {
                // read Activity != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = false;
                // read Activity
                ReadActivity activity = mActivity;
                // read Activity != null
                AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue = (activity) != (null);
                // read AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue ? Activity.onPayPartClick() : null
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewmodelNightModeLiveDataValue) {

                            activity.hideGuideView();
                }
                break;
            }
        }
    }
    /**
     * The slot order in viewsObjs is fixed by mapBindings and sViewsWithIds, so these indices must
     * change together with the layout and the id map. The 2 is the count of LiveData local fields,
     * 0 and 1.
     */
    private ReadPageBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] viewsObjs) {
        super(bindingComponent, root, 2
            , (StateImageView) viewsObjs[23]
            , (StateImageView) viewsObjs[22]
            , (Button) viewsObjs[11]
            , (ImageView) viewsObjs[4]
            , (ImageView) viewsObjs[5]
            , (ImageView) viewsObjs[7]
            , (ImageView) viewsObjs[27]
            , (ImageView) viewsObjs[6]
            , (NativeAdLayout) viewsObjs[1]
            , (LinearLayout) viewsObjs[12]
            , (LinearLayout) viewsObjs[24]
            , (FrameLayout) viewsObjs[26]
            , (ReadPageView) viewsObjs[25]
            , (FrameLayout) viewsObjs[2]
            );
        // These final fields are assigned here, before any listener or bind step reads them.
        this.ivFontSize = (StateImageView) viewsObjs[28];
        this.btnRecharge = (Button) viewsObjs[29];
        this.ivShelf = (ImageView) viewsObjs[30];
        this.ivAddShelf = (ImageView) viewsObjs[31];
        this.ivGift = (ImageView) viewsObjs[32];
        this.ivVote = (ImageView) viewsObjs[33];
        this.llPayPart = (LinearLayout) viewsObjs[34];
        this.flPageBackground = (FrameLayout) viewsObjs[35];
        // loadingLayout and ivLoading repeat slots 26 and 27, the same objects already passed to
        // the base constructor.
        this.loadingLayout = (View) viewsObjs[26];
        this.ivLoading = (ImageView) viewsObjs[27];
        this.guideView = (View) viewsObjs[36];
        this.adBannerArea = (View) viewsObjs[37];
        this.layoutShelved = (View) viewsObjs[38];
        this.layoutAddShelf = (View) viewsObjs[39];
        this.competitionEntry = (View) viewsObjs[40];
        this.giftEntry = (View) viewsObjs[41];
        // Each view's tag is cleared once the view is captured, so the views carry no tag from the
        // mapping step.
        this.ivBookmark.setTag(null);
        this.ivFontSize.setTag(null);
        this.btnRecharge.setTag(null);
        this.ivShelf.setTag(null);
        this.ivAddShelf.setTag(null);
        this.ivGift.setTag(null);
        this.ivVote.setTag(null);
        this.mReadRoot = (FrameLayout) viewsObjs[0];
        this.mReadRoot.setTag(null);
        this.mStatusText = (TextView) viewsObjs[10];
        this.mStatusText.setTag(null);
        this.mLayoutLeft = (LinearLayout) viewsObjs[13];
        this.mLayoutLeft.setTag(null);
        this.mStateIconOne = (StateImageView) viewsObjs[14];
        this.mStateIconOne.setTag(null);
        this.mTextOne = (TextView) viewsObjs[15];
        this.mTextOne.setTag(null);
        this.mTextTwo = (TextView) viewsObjs[16];
        this.mTextTwo.setTag(null);
        this.mLayoutRight = (LinearLayout) viewsObjs[17];
        this.mLayoutRight.setTag(null);
        this.mTextThree = (TextView) viewsObjs[18];
        this.mTextThree.setTag(null);
        this.mTextFour = (TextView) viewsObjs[19];
        this.mTextFour.setTag(null);
        this.mIconOne = (StateImageView) viewsObjs[20];
        this.mIconOne.setTag(null);
        this.mIconTwo = (StateImageView) viewsObjs[21];
        this.mIconTwo.setTag(null);
        this.mIconThree = (StateImageView) viewsObjs[3];
        this.mIconThree.setTag(null);
        this.mReportIcon = (ImageView) viewsObjs[8];
        this.mReportIcon.setTag(null);
        this.mPaperContainer = (FrameLayout) viewsObjs[9];
        this.mPaperContainer.setTag(null);
        this.ivCatalog.setTag(null);
        this.bottomBar.setTag(null);
        this.llPayPart.setTag(null);
        this.flPageBackground.setTag(null);
        // setRootTag links the root view to this binding so DataBindingUtil.getBinding can return
        // it.
        setRootTag(root);
        // Listeners are created after every view is assigned and before invalidateAll, so the 0x10
        // pass in executeBindings finds them non-null.
        mCallback3 = new ViewClickListener(this, 3);
        mCallback10 = new ViewClickListener(this, 10);
        mCallback6 = new ViewClickListener(this, 6);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback12 = new ViewClickListener(this, 12);
        mCallback11 = new ViewClickListener(this, 11);
        mCallback7 = new ViewClickListener(this, 7);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback8 = new ViewClickListener(this, 8);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback9 = new ViewClickListener(this, 9);
        // Sets 0x10 and requests the first bind, which wires the listeners and applies both the
        // night-mode and paysChapter groups.
        invalidateAll();
    }

    /**
     * Returns true only for ids 13 (activity) and 14 (view model), the ids the setters pass to
     * notifyPropertyChanged. A value of the wrong type for either id throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setActivity((ReadActivity) variable);
        }
        else if (14 == variableId) {
            setViewModel((ReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
