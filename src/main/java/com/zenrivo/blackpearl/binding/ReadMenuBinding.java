/*
 * Binds the reading screen's top and bottom menus, settings panel and page area to a ReadViewModel
 * and an XReadActivity. It recolors those views for day or dark mode and routes their clicks.
 * Setters, LiveData callbacks and invalidateAll record what changed as bits in mDirtyFlags while
 * holding the lock on this object, then request a rebind. executeBindings takes and clears those
 * bits in one step. It reads the model's day-mode, title and read-paper-visibility LiveData and
 * its plain read-mode text, and writes only the groups of views whose bits are set. Each click
 * comes back through onClick with the id its listener was built with, and is forwarded to the
 * activity or the view model; nothing happens while that target is null.
 */
package com.zenrivo.blackpearl.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.facebook.ads.NativeAdLayout;
import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.reader.view.PageView;
import com.zenrivo.blackpearl.ui.customview.read.partview.ReadEndPartView;
import com.zenrivo.blackpearl.ui.customview.read.partview.ReadPayPartView;
import com.zenrivo.blackpearl.ui.read.ReadViewModel;
import com.zenrivo.blackpearl.ui.read.XReadActivity;

/**
 * The activity and viewModel fields assigned by the setters are inherited from ReadBinding, not
 * declared here. So are views such as ivBookmark, ivShare and llBottomBar, which executeBindings
 * writes to. Implementing ClickHandler lets the 27 ViewClickListener instances built in the
 * constructor report every tap back to onClick.
 */
public class ReadMenuBinding extends ReadBinding implements ViewClickListener.ClickHandler {
    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout resource id to the slot in the objects array where mapBindings stores that
     * view. Slots 44 to 84 are filled through this table; lower slots are filled by mapBindings
     * without it.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * What a listener does depends only on the id it is built with in the constructor and on the
     * view executeBindings attaches it to. For example, backClickListener carries id 2 and sits on
     * ivDetail, so a tap runs openBookDetail. The field names do not decide the action.
     */
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener bookmarkClickListener;
    private final View.OnClickListener preChapterClickListener;
    private final View.OnClickListener reportClickListener;
    private final View.OnClickListener nextChapterClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener brightnessClickListener;
    private final View.OnClickListener addShelfClickListener;
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener voteClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener giftClickListener;
    private final View.OnClickListener fontLargeClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener themeClickListener;
    private final View.OnClickListener topBarClickListener;
    private final View.OnClickListener fontSizeClickListener;
    private final View.OnClickListener chapterListClickListener;
    private final View.OnClickListener pageModeClickListener;
    private final View.OnClickListener dayNightClickListener;
    private final View.OnClickListener downloadClickListener;
    private final View.OnClickListener fontSmallClickListener;
    private final View.OnClickListener modeClickListener;
    private final View.OnClickListener navClickListener;
    private final View.OnClickListener endClickListener;
    private final View.OnClickListener gradientClickListener;
    private final View.OnClickListener fontPlusClickListener;

    /**
     * Views from slots 3, 7, 11 to 18, 23 to 25, 41 and 42 that only this binding writes to. Each
     * one gets a themed color or drawable, a click listener, or both, in executeBindings.
     */
    private final LinearLayout topMenuLayout;
    private final LinearLayout fontSizeLayout;
    private final ImageView preChapterIcon;
    private final TextView fontSizeLabel;
    private final LinearLayout themeLayout;
    private final TextView fontLargeLabel;
    private final ImageView nextChapterIcon;
    private final ImageView menuIcon;
    private final ImageView brightnessLowIcon;
    private final ImageView brightnessHighIcon;
    private final View dividerView;
    private final ImageView backIcon;
    private final FrameLayout readPaperFrame;
    private final TextView bookmarkLabel;
    private final ImageView reportIcon;
    // Views of x_activity_read that only this binding uses, mapped from their ids.
    private final ImageView ivDayNight;
    private final View btnReload;
    private final ImageView ivSettings;
    private final View hideMenuArea;
    private final ImageView ivDetail;
    private final ImageView ivGift;
    private final ImageView ivVote;
    private final View readRoot;
    private final View btnTheme0;
    private final View btnTheme1;
    private final View btnTheme2;
    private final View btnTheme3;
    private final View btnTheme4;
    private final TextView tvReadMode;
    private final TextView tvTitle;
    private final ImageView btnFontLarge;
    private final ImageView btnLineSpacing1;
    private final ImageView btnLineSpacing2;
    private final ImageView btnLineSpacing3;
    private final ImageView btnFontSmall;
    private final View pageContainer;
    private final View divider1;
    private final View divider2;
    private final View llMenuPanel;
    private final ImageView ivAddShelf;
    private final View firstReadTip;

    /**
     * One bit per input: 1 is the day-mode LiveData, 2 the title LiveData, 4 the
     * read-paper-visibility LiveData, 8 activity, 16 viewModel and 32 a full rebind. Writers OR
     * bits in while holding the lock on this object, and executeBindings reads and zeroes it in
     * one locked step. The constructor's invalidateAll replaces the initial -1 with 32.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cleared with mDirtyFlags by invalidateAll and executeBindings, and checked by
     * hasPendingBindings.
     */
    private long mDirtyFlags2 = -1L;

    static {
        // Built once per class load and shared by every instance, since it depends only on the
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.lovenovel.R.id.read_pageview, 44);
        sViewsWithIds.put(id.lovenovel.R.id.img_bookmark, 45);
        sViewsWithIds.put(id.lovenovel.R.id.v_read_end_box, 46);
        sViewsWithIds.put(id.lovenovel.R.id.v_read_end_part_view, 47);
        sViewsWithIds.put(id.lovenovel.R.id.read_pay_part_view, 48);
        // Slots 44 to 58 are passed on to the ReadBinding constructor rather than kept in fields
        // here.
        sViewsWithIds.put(id.lovenovel.R.id.SettingsMenu, 49);
        sViewsWithIds.put(id.lovenovel.R.id.txt_menu_title, 50);
        sViewsWithIds.put(id.lovenovel.R.id.bottomMenu, 51);
        sViewsWithIds.put(id.lovenovel.R.id.navPageSeek, 52);
        sViewsWithIds.put(id.lovenovel.R.id.navBrightSeek, 53);
        sViewsWithIds.put(id.lovenovel.R.id.read_setting_part6, 54);
        sViewsWithIds.put(id.lovenovel.R.id.read_setting_part7, 55);
        sViewsWithIds.put(id.lovenovel.R.id.read_setting_part8, 56);
        sViewsWithIds.put(id.lovenovel.R.id.view_loading, 57);
        sViewsWithIds.put(id.lovenovel.R.id.img_loading, 58);
        // Slots 59 to 84 start here; each of them is stored in one of this class's own fields.
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_day_night, 59);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_reload, 60);
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_settings, 61);
        sViewsWithIds.put(id.lovenovel.R.id.xm_hide_menu_area, 62);
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_detail, 63);
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_gift, 64);
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_vote, 65);
        sViewsWithIds.put(id.lovenovel.R.id.xm_read_root, 66);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_theme0, 67);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_theme1, 68);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_theme2, 69);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_theme3, 70);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_theme4, 71);
        sViewsWithIds.put(id.lovenovel.R.id.xm_tv_read_mode, 72);
        sViewsWithIds.put(id.lovenovel.R.id.xm_tv_title, 73);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_font_large, 74);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_line_spacing1, 75);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_line_spacing2, 76);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_line_spacing3, 77);
        sViewsWithIds.put(id.lovenovel.R.id.xm_btn_font_small, 78);
        sViewsWithIds.put(id.lovenovel.R.id.xm_page_container, 79);
        sViewsWithIds.put(id.lovenovel.R.id.xm_divider1, 80);
        sViewsWithIds.put(id.lovenovel.R.id.xm_divider2, 81);
        sViewsWithIds.put(id.lovenovel.R.id.xm_ll_menu_panel, 82);
        sViewsWithIds.put(id.lovenovel.R.id.xm_iv_add_shelf, 83);
        sViewsWithIds.put(id.lovenovel.R.id.xm_first_read_tip, 84);
    }

    public ReadMenuBinding(DataBindingComponent bindingComponent, View view) {
        // 85 is the length of the objects array: the highest slot used, 84, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 85, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0, the day-mode LiveData registered in executeBindings. Setting bit 1
     * makes the next pass reload every themed color and drawable, because 0x31 contains bit 1.
     */
    private boolean onNightModeChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        // The LiveData observer reports field id 0. Any other id changes nothing and returns
        // false, so no rebind is asked for.
        if (fieldId != 0) {
            return false;
        }
        // Takes the same lock executeBindings uses to snapshot the flags, so a bit set during a
        // bind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Handles local field 2, which executeBindings registers on the read-paper-visibility
     * LiveData. Bit 4 is in mask 0x34 only, so the next pass reads that LiveData again and resets
     * readPaperFrame's visibility, and nothing else.
     */
    private boolean onMenuVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Handles local field 1, the title LiveData. Bit 2 is in mask 0x32 only, so the next pass
     * rewrites just tvTitle.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setActivity(XReadActivity activity) {
        // No mask in executeBindings contains bit 8, so a new activity triggers no view update.
        // onClick reads this.activity at click time, so the swap takes effect on the next
        // click.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // 13 is the variable id that setVariable routes to setActivity; observers of this binding
        // are told that the variable changed.
        notifyPropertyChanged(13);
        // Schedules executeBindings. With only bit 8 set, the outer 0x37 test and every later mask
        // fail, so that pass writes no view.
        super.requestRebind();
    }

    /**
     * Bit 16 is in every mask executeBindings tests except the listener mask 0x20. A new model
     * therefore moves all three LiveData registrations to its own LiveData, rereads its read-mode
     * text and redraws every themed view. Passing null unregisters them and falls back to the dark
     * resources, GONE and null text.
     */
    @Override
    public void setViewModel(ReadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        // 14 is the variable id that setVariable routes to setViewModel.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Forces the next executeBindings to recompute and rewrite everything and to reattach every
     * click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 drops any bits already pending. This loses nothing, because 0x20 is
            // part of every mask executeBindings tests.
            mDirtyFlags = 32L;
            mDirtyFlags2 = 0L;
        }
        this.requestRebind();
    }

    /**
     * Each of the ids 1 to 27 is used by exactly one listener built in the constructor. Each case
     * reads the target field once into a local and skips the call while it is null. A tap before
     * setActivity or setViewModel therefore has no effect; it is not queued.
     */
    @Override
    public final void onClick(int clickId, View view) {
        // An id outside 1 to 27 falls to default and is ignored.
        switch (clickId) {
            // From backIcon through menuClickListener.
            case 1: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.handleBack();
                }
                break;
            }
            // From ivDetail through backClickListener.
            case 2: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.openBookDetail();
                }
                break;
            }
            // From ivVote through voteClickListener.
            case 3: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.onMoreRewardsClicked();
                }
                break;
            }
            // From ivGift through giftClickListener.
            case 4: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.onReadAgain();
                }
                break;
            }
            // From reportIcon through reportClickListener.
            case 5: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.onMenuOrLoginClick();
                }
                break;
            }
            // From ivShare through shareClickListener.
            case 6: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.showShareDialog();
                }
                break;
            }
            // From hideMenuArea through modeClickListener.
            case 7: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.hideMenu();
                }
                break;
            }
            // From ivAddShelf through gradientClickListener.
            case 8: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.requestLoginThenSave();
                }
                break;
            }
            // From fontSizeLayout through fontSizeClickListener.
            case 9: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.reloadCurrent();
                }
                break;
            }
            // From themeLayout through themeClickListener.
            case 10: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.refresh();
                }
                break;
            }
            // From menuIcon through pageModeClickListener.
            case 11: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.showMenuDialog();
                }
                break;
            }
            // From ivDayNight through addShelfClickListener. Cases 12, 15 to 20 and 27 call the
            // view model, so they need setViewModel; setActivity alone leaves them inert.
            case 12: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.toggleNightMode();
                }
                break;
            }
            // From ivSettings through chapterListClickListener.
            case 13: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.showBottomPanel();
                }
                break;
            }
            // From ivBookmark through dayNightClickListener.
            case 14: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.toggleBookmark();
                }
                break;
            }
            // From btnFontSmall through detailClickListener.
            case 15: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.resetBrightnessLevel();
                }
                break;
            }
            // From btnFontLarge through fontLargeClickListener.
            case 16: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.updateBrightnessLevel();
                }
                break;
            }
            // From btnLineSpacing3 through preChapterClickListener.
            case 17: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.selectThirdTheme();
                }
                break;
            }
            // From btnLineSpacing2 through brightnessClickListener.
            case 18: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.selectSecondTheme();
                }
                break;
            }
            // From btnLineSpacing1 through fontSmallClickListener.
            case 19: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.selectFirstTheme();
                }
                break;
            }
            // From tvReadMode through fontPlusClickListener. tvReadMode's own text is reread only
            // after setViewModel or invalidateAll, because getReadModeText is not observed.
            case 20: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.cycleReadMode();
                }
                break;
            }
            // From btnTheme0 through endClickListener.
            case 21: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.selectThemeZero();
                }
                break;
            }
            // From btnTheme1 through topBarClickListener.
            case 22: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.selectThemeFirst();
                }
                break;
            }
            // From btnTheme2 through bookmarkClickListener.
            case 23: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.selectThemeSecond();
                }
                break;
            }
            // From btnTheme3 through nextChapterClickListener.
            case 24: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.selectThemeThird();
                }
                break;
            }
            // From btnTheme4 through downloadClickListener.
            case 25: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.selectThemeFour();
                }
                break;
            }
            // From firstReadTip through navClickListener.
            case 26: {
                XReadActivity activity = this.activity;
                if ((activity == null ? false : true)) {
                    activity.hideFirstReadTip();
                }
                break;
            }
            // From btnReload through settingsClickListener.
            case 27: {
                ReadViewModel viewModel = this.viewModel;
                if ((viewModel == null ? false : true)) {
                    viewModel.reloadCurrentChapter();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs in two phases. It first computes values for each group whose mask meets the snapshot,
     * then writes views under the same masks. A value computed under 0x31 is therefore only ever
     * written under 0x31. Example: with only bit 2 set, 0x37 matches, so 0x32 rereads the title
     * and only tvTitle is written; the day-mode resources are neither loaded nor applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags2 = 0L;
        }
        // Read once, so the whole pass works against one model even if setViewModel runs
        // meanwhile.
        ReadViewModel viewModel = this.viewModel;
        // These defaults are written to views only when the mask that would have computed them
        // does not match, which never happens. Each write below sits under the same mask as its
        // computation.
        int menuPanelColor = 0;
        int divider1Color = 0;
        int topMenuColor = 0;
        int readPaperColor = 0;
        int readRootColor = 0;
        int pageContainerColor = 0;
        Drawable bookmarkDrawable = null;
        int fontSizeLabelColor = 0;
        int readPaperVisibility = 0;
        String readModeText = null;
        Drawable lineSpacing2Drawable = null;
        Drawable voteDrawable = null;
        Drawable lineSpacing1Drawable = null;
        int divider2Color = 0;
        Drawable fontSmallDrawable = null;
        int fontLargeLabelColor = 0;
        Drawable menuDrawable = null;
        Drawable lineSpacing3Drawable = null;
        Drawable giftDrawable = null;
        Drawable dayNightDrawable = null;
        int bookmarkLabelColor = 0;
        Drawable fontLargeDrawable = null;
        int bottomBarColor = 0;
        Drawable settingsDrawable = null;
        Drawable brightnessHighDrawable = null;
        Drawable addShelfDrawable = null;
        Drawable backDrawable = null;
        Drawable reportDrawable = null;
        Drawable brightnessLowDrawable = null;
        Drawable nextChapterDrawable = null;
        Drawable detailDrawable = null;
        String titleText = null;
        int readModeTextColor = 0;
        int dividerViewColor = 0;
        Drawable preChapterDrawable = null;
        Drawable shareDrawable = null;

        // 0x37 is every input bit except 8, so a pass caused only by setActivity skips all
        // computation.
        if (((0x37L & dirtyFlags)) != 0) {
            // 0x31: the day-mode value is recomputed when its LiveData fired (1), the model
            // changed (16) or a full rebind was asked for (32).
            if (((0x31L & dirtyFlags)) != 0) {
                LiveData dayModeLiveData = null;
                if (viewModel != null) {
                    dayModeLiveData = viewModel.getDayMode();
                }
                // Moves slot 0's observer to the current LiveData, or removes it when that is
                // null, so that later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, dayModeLiveData);
                // A null LiveData or a null value unboxes to false. With no model attached, every
                // pair below therefore picks its dark resource.
                boolean dayMode = ViewDataBinding.safeUnbox(dayModeLiveData != null ? (Boolean) dayModeLiveData.getValue() : null);
                if (((0x31L & dirtyFlags)) != 0) {
                    // one flag per light/dark branch of every bound resource
                    if (dayMode) {
                        // These bits are set only in the local copy, which is never stored back
                        // into mDirtyFlags.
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
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x20000000000000L;
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x200000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x10000000000000L;
                        dirtyFlags |= 0x40000000000000L;
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                // Each pair picks the day or dark variant of one resource for one view. Colors are
                // resolved against the target view's context, and drawables through
                // AppCompatResources with that view's context.
                if (dayMode) {
                    fontSizeLabelColor = ViewDataBinding.getColorFromResource(fontSizeLabel, id.lovenovel.R.color.read_menu_btn_text_color);
                } else {
                    fontSizeLabelColor = ViewDataBinding.getColorFromResource(fontSizeLabel, id.lovenovel.R.color.read_menu_btn_text_color_dark);
                }
                if (dayMode) {
                    fontSmallDrawable = AppCompatResources.getDrawable(btnFontSmall.getContext(), id.lovenovel.R.drawable.ic_read_font_small);
                } else {
                    fontSmallDrawable = AppCompatResources.getDrawable(btnFontSmall.getContext(), id.lovenovel.R.drawable.ic_read_font_small_dark);
                }
                if (dayMode) {
                    lineSpacing1Drawable = AppCompatResources.getDrawable(btnLineSpacing1.getContext(), id.lovenovel.R.drawable.read_menu_line_x_selector);
                } else {
                    lineSpacing1Drawable = AppCompatResources.getDrawable(btnLineSpacing1.getContext(), id.lovenovel.R.drawable.read_menu_line_x_dark_selector);
                }
                if (dayMode) {
                    bookmarkDrawable = AppCompatResources.getDrawable(ivBookmark.getContext(), id.lovenovel.R.drawable.ic_read_bookmark);
                } else {
                    bookmarkDrawable = AppCompatResources.getDrawable(ivBookmark.getContext(), id.lovenovel.R.drawable.ic_read_bookmark_dark);
                }
                if (dayMode) {
                    readModeTextColor = ViewDataBinding.getColorFromResource(tvReadMode, id.lovenovel.R.color.read_menu_btn_border_color);
                } else {
                    readModeTextColor = ViewDataBinding.getColorFromResource(tvReadMode, id.lovenovel.R.color.read_menu_btn_border_color_dark);
                }
                if (dayMode) {
                    preChapterDrawable = AppCompatResources.getDrawable(preChapterIcon.getContext(), id.lovenovel.R.drawable.ic_read_pre_chapter);
                } else {
                    preChapterDrawable = AppCompatResources.getDrawable(preChapterIcon.getContext(), id.lovenovel.R.drawable.ic_read_pre_chapter_dark);
                }
                if (dayMode) {
                    dividerViewColor = ViewDataBinding.getColorFromResource(dividerView, id.lovenovel.R.color.read_menu_divider_color);
                } else {
                    dividerViewColor = ViewDataBinding.getColorFromResource(dividerView, id.lovenovel.R.color.read_menu_divider_color_dark);
                }
                if (dayMode) {
                    lineSpacing2Drawable = AppCompatResources.getDrawable(btnLineSpacing2.getContext(), id.lovenovel.R.drawable.read_menu_line_xx_selector);
                } else {
                    lineSpacing2Drawable = AppCompatResources.getDrawable(btnLineSpacing2.getContext(), id.lovenovel.R.drawable.read_menu_line_xx_dark_selector);
                }
                if (dayMode) {
                    voteDrawable = AppCompatResources.getDrawable(ivVote.getContext(), id.lovenovel.R.drawable.ic_read_vote);
                } else {
                    voteDrawable = AppCompatResources.getDrawable(ivVote.getContext(), id.lovenovel.R.drawable.ic_read_vote_dark);
                }
                if (dayMode) {
                    // pageContainer, readPaperFrame and readRoot share colorReadPaperLight in day
                    // mode and colorPureBlack otherwise, so the page background stays uniform
                    // across the three layers.
                    pageContainerColor = ViewDataBinding.getColorFromResource(pageContainer, id.lovenovel.R.color.colorReadPaperLight);
                } else {
                    pageContainerColor = ViewDataBinding.getColorFromResource(pageContainer, id.lovenovel.R.color.colorPureBlack);
                }
                if (dayMode) {
                    dayNightDrawable = AppCompatResources.getDrawable(ivDayNight.getContext(), id.lovenovel.R.drawable.ic_read_mode_day);
                } else {
                    dayNightDrawable = AppCompatResources.getDrawable(ivDayNight.getContext(), id.lovenovel.R.drawable.ic_read_mode_dark);
                }
                if (dayMode) {
                    brightnessHighDrawable = AppCompatResources.getDrawable(brightnessHighIcon.getContext(), id.lovenovel.R.drawable.ic_read_brightness_2);
                } else {
                    brightnessHighDrawable = AppCompatResources.getDrawable(brightnessHighIcon.getContext(), id.lovenovel.R.drawable.ic_read_brightness_2_dark);
                }
                if (dayMode) {
                    // Unlike the other labels, bookmarkLabel uses colorBlack and colorTranWhite
                    // rather than the read_menu_btn_text_color pair.
                    bookmarkLabelColor = ViewDataBinding.getColorFromResource(bookmarkLabel, id.lovenovel.R.color.colorBlack);
                } else {
                    bookmarkLabelColor = ViewDataBinding.getColorFromResource(bookmarkLabel, id.lovenovel.R.color.colorTranWhite);
                }
                if (dayMode) {
                    fontLargeDrawable = AppCompatResources.getDrawable(btnFontLarge.getContext(), id.lovenovel.R.drawable.ic_read_font_large);
                } else {
                    fontLargeDrawable = AppCompatResources.getDrawable(btnFontLarge.getContext(), id.lovenovel.R.drawable.ic_read_font_large_dark);
                }
                if (dayMode) {
                    // dividerView, divider1 and divider2 all use the read_menu_divider_color pair.
                    // A new divider must be added to both the computation and the apply block.
                    divider2Color = ViewDataBinding.getColorFromResource(divider2, id.lovenovel.R.color.read_menu_divider_color);
                } else {
                    divider2Color = ViewDataBinding.getColorFromResource(divider2, id.lovenovel.R.color.read_menu_divider_color_dark);
                }
                if (dayMode) {
                    // llMenuPanel, topMenuLayout and llBottomBar share the read_menu_bg_color
                    // pair.
                    menuPanelColor = ViewDataBinding.getColorFromResource(llMenuPanel, id.lovenovel.R.color.read_menu_bg_color);
                } else {
                    menuPanelColor = ViewDataBinding.getColorFromResource(llMenuPanel, id.lovenovel.R.color.read_menu_bg_color_dark);
                }
                if (dayMode) {
                    divider1Color = ViewDataBinding.getColorFromResource(divider1, id.lovenovel.R.color.read_menu_divider_color);
                } else {
                    divider1Color = ViewDataBinding.getColorFromResource(divider1, id.lovenovel.R.color.read_menu_divider_color_dark);
                }
                if (dayMode) {
                    menuDrawable = AppCompatResources.getDrawable(menuIcon.getContext(), id.lovenovel.R.drawable.ic_read_menu);
                } else {
                    menuDrawable = AppCompatResources.getDrawable(menuIcon.getContext(), id.lovenovel.R.drawable.ic_read_menu_dark);
                }
                if (dayMode) {
                    topMenuColor = ViewDataBinding.getColorFromResource(topMenuLayout, id.lovenovel.R.color.read_menu_bg_color);
                } else {
                    topMenuColor = ViewDataBinding.getColorFromResource(topMenuLayout, id.lovenovel.R.color.read_menu_bg_color_dark);
                }
                if (dayMode) {
                    addShelfDrawable = AppCompatResources.getDrawable(ivAddShelf.getContext(), id.lovenovel.R.drawable.ic_add_shelf);
                } else {
                    addShelfDrawable = AppCompatResources.getDrawable(ivAddShelf.getContext(), id.lovenovel.R.drawable.ic_add_shelf_dark);
                }
                if (dayMode) {
                    backDrawable = AppCompatResources.getDrawable(backIcon.getContext(), id.lovenovel.R.drawable.ic_read_back);
                } else {
                    backDrawable = AppCompatResources.getDrawable(backIcon.getContext(), id.lovenovel.R.drawable.ic_read_back_dark);
                }
                if (dayMode) {
                    readPaperColor = ViewDataBinding.getColorFromResource(readPaperFrame, id.lovenovel.R.color.colorReadPaperLight);
                } else {
                    readPaperColor = ViewDataBinding.getColorFromResource(readPaperFrame, id.lovenovel.R.color.colorPureBlack);
                }
                if (dayMode) {
                    reportDrawable = AppCompatResources.getDrawable(reportIcon.getContext(), id.lovenovel.R.drawable.ic_read_report);
                } else {
                    reportDrawable = AppCompatResources.getDrawable(reportIcon.getContext(), id.lovenovel.R.drawable.ic_read_report_dark);
                }
                if (dayMode) {
                    readRootColor = ViewDataBinding.getColorFromResource(readRoot, id.lovenovel.R.color.colorReadPaperLight);
                } else {
                    readRootColor = ViewDataBinding.getColorFromResource(readRoot, id.lovenovel.R.color.colorPureBlack);
                }
                if (dayMode) {
                    shareDrawable = AppCompatResources.getDrawable(ivShare.getContext(), id.lovenovel.R.drawable.ic_read_share);
                } else {
                    shareDrawable = AppCompatResources.getDrawable(ivShare.getContext(), id.lovenovel.R.drawable.ic_read_share_dark);
                }
                if (dayMode) {
                    bottomBarColor = ViewDataBinding.getColorFromResource(llBottomBar, id.lovenovel.R.color.read_menu_bg_color);
                } else {
                    bottomBarColor = ViewDataBinding.getColorFromResource(llBottomBar, id.lovenovel.R.color.read_menu_bg_color_dark);
                }
                if (dayMode) {
                    settingsDrawable = AppCompatResources.getDrawable(ivSettings.getContext(), id.lovenovel.R.drawable.ic_read_settings);
                } else {
                    settingsDrawable = AppCompatResources.getDrawable(ivSettings.getContext(), id.lovenovel.R.drawable.ic_read_settings_dark);
                }
                if (dayMode) {
                    brightnessLowDrawable = AppCompatResources.getDrawable(brightnessLowIcon.getContext(), id.lovenovel.R.drawable.ic_read_brightness_1);
                } else {
                    brightnessLowDrawable = AppCompatResources.getDrawable(brightnessLowIcon.getContext(), id.lovenovel.R.drawable.ic_read_brightness_1_dark);
                }
                if (dayMode) {
                    nextChapterDrawable = AppCompatResources.getDrawable(nextChapterIcon.getContext(), id.lovenovel.R.drawable.ic_read_next_chapter);
                } else {
                    nextChapterDrawable = AppCompatResources.getDrawable(nextChapterIcon.getContext(), id.lovenovel.R.drawable.ic_read_next_chapter_dark);
                }
                if (dayMode) {
                    detailDrawable = AppCompatResources.getDrawable(ivDetail.getContext(), id.lovenovel.R.drawable.ic_read_detail);
                } else {
                    detailDrawable = AppCompatResources.getDrawable(ivDetail.getContext(), id.lovenovel.R.drawable.ic_read_detail_dark);
                }
                if (dayMode) {
                    fontLargeLabelColor = ViewDataBinding.getColorFromResource(fontLargeLabel, id.lovenovel.R.color.read_menu_btn_text_color);
                } else {
                    fontLargeLabelColor = ViewDataBinding.getColorFromResource(fontLargeLabel, id.lovenovel.R.color.read_menu_btn_text_color_dark);
                }
                if (dayMode) {
                    lineSpacing3Drawable = AppCompatResources.getDrawable(btnLineSpacing3.getContext(), id.lovenovel.R.drawable.read_menu_line_xxx_selector);
                } else {
                    lineSpacing3Drawable = AppCompatResources.getDrawable(btnLineSpacing3.getContext(), id.lovenovel.R.drawable.read_menu_line_xxx_dark_selector);
                }
                if (dayMode) {
                    giftDrawable = AppCompatResources.getDrawable(ivGift.getContext(), id.lovenovel.R.drawable.ic_read_gift);
                } else {
                    giftDrawable = AppCompatResources.getDrawable(ivGift.getContext(), id.lovenovel.R.drawable.ic_read_gift_dark);
                }
            }

            // 0x32: the title is reread when its LiveData fired, the model changed, or on a full
            // rebind.
            if (((0x32L & dirtyFlags)) != 0) {
                LiveData titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitleText();
                }
                // Slot 1's changes are routed to onTitleChanged, which sets bit 2.
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    // A null value is kept as null and passed to setText unchanged.
                    titleText = (String) titleLiveData.getValue();
                }
            }

            // 0x34: visibility is reread when its LiveData fired, the model changed, or on a full
            // rebind.
            if (((0x34L & dirtyFlags)) != 0) {
                LiveData readPaperVisibleLiveData = null;
                if (viewModel != null) {
                    readPaperVisibleLiveData = viewModel.getReadPaperVisible();
                }
                // Slot 2's changes are routed to onMenuVisibleChanged, which sets bit 4.
                updateLiveDataRegistration(2, readPaperVisibleLiveData);
                boolean readPaperVisible = ViewDataBinding.safeUnbox(readPaperVisibleLiveData != null ? (Boolean) readPaperVisibleLiveData.getValue() : null);
                if (((0x34L & dirtyFlags)) != 0) {
                    if (readPaperVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // False, including an unset or null value, maps to GONE rather than INVISIBLE, so
                // readPaperFrame also gives up its layout space.
                readPaperVisibility = readPaperVisible ? View.VISIBLE : View.GONE;
            }

            // 0x30 has no LiveData bit. getReadModeText is a plain getter, so its value refreshes
            // only on setViewModel or invalidateAll.
            if (((0x30L & dirtyFlags)) != 0) {
                if (viewModel != null) {
                    readModeText = viewModel.getReadModeText();
                }
            }
        }

        // Writes all themed colors and drawables together. Every view that gets a resource above
        // must also be written here, or it would keep its old look after a mode change.
        if ((dirtyFlags & 0x31L) != 0) {
            // Background colors are wrapped with convertColorToDrawable and set as a ColorDrawable
            // background; text colors below go straight to setTextColor.
            ViewBindingAdapter.setBackground(llBottomBar, Converters.convertColorToDrawable(bottomBarColor));
            ImageViewBindingAdapter.setImageDrawable(ivBookmark, bookmarkDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivDayNight, dayNightDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivSettings, settingsDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivDetail, detailDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivGift, giftDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShare, shareDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivVote, voteDrawable);
            ViewBindingAdapter.setBackground(topMenuLayout, Converters.convertColorToDrawable(topMenuColor));
            ImageViewBindingAdapter.setImageDrawable(preChapterIcon, preChapterDrawable);
            fontSizeLabel.setTextColor(fontSizeLabelColor);
            fontLargeLabel.setTextColor(fontLargeLabelColor);
            ImageViewBindingAdapter.setImageDrawable(nextChapterIcon, nextChapterDrawable);
            ImageViewBindingAdapter.setImageDrawable(menuIcon, menuDrawable);
            ImageViewBindingAdapter.setImageDrawable(brightnessLowIcon, brightnessLowDrawable);
            ImageViewBindingAdapter.setImageDrawable(brightnessHighIcon, brightnessHighDrawable);
            ViewBindingAdapter.setBackground(dividerView, Converters.convertColorToDrawable(dividerViewColor));
            ImageViewBindingAdapter.setImageDrawable(backIcon, backDrawable);
            ViewBindingAdapter.setBackground(readPaperFrame, Converters.convertColorToDrawable(readPaperColor));
            bookmarkLabel.setTextColor(bookmarkLabelColor);
            ImageViewBindingAdapter.setImageDrawable(reportIcon, reportDrawable);
            ViewBindingAdapter.setBackground(readRoot, Converters.convertColorToDrawable(readRootColor));
            tvReadMode.setTextColor(readModeTextColor);
            ImageViewBindingAdapter.setImageDrawable(btnFontLarge, fontLargeDrawable);
            ImageViewBindingAdapter.setImageDrawable(btnLineSpacing3, lineSpacing3Drawable);
            ImageViewBindingAdapter.setImageDrawable(btnLineSpacing2, lineSpacing2Drawable);
            ImageViewBindingAdapter.setImageDrawable(btnLineSpacing1, lineSpacing1Drawable);
            ImageViewBindingAdapter.setImageDrawable(btnFontSmall, fontSmallDrawable);
            ViewBindingAdapter.setBackground(pageContainer, Converters.convertColorToDrawable(pageContainerColor));
            ViewBindingAdapter.setBackground(divider1, Converters.convertColorToDrawable(divider1Color));
            ViewBindingAdapter.setBackground(divider2, Converters.convertColorToDrawable(divider2Color));
            ViewBindingAdapter.setBackground(this.llMenuPanel, Converters.convertColorToDrawable(menuPanelColor));
            ImageViewBindingAdapter.setImageDrawable(ivAddShelf, addShelfDrawable);
        }
        // Bit 32 is set only by invalidateAll. It runs on the first bind and again on any later
        // invalidateAll, which reattaches the same listener instances. Each view gets the listener
        // whose constructor id selects the onClick case for that view.
        if ((dirtyFlags & 0x20L) != 0) {
            // listeners are attached only on the first full bind
            this.ivBookmark.setOnClickListener(this.dayNightClickListener);
            // Case 12 toggles night mode on the view model.
            this.ivDayNight.setOnClickListener(addShelfClickListener);
            // Case 27 reloads the current chapter through the view model.
            this.btnReload.setOnClickListener(settingsClickListener);
            // Case 13 calls showBottomPanel.
            this.ivSettings.setOnClickListener(chapterListClickListener);
            // Case 7 calls hideMenu.
            this.hideMenuArea.setOnClickListener(this.modeClickListener);
            // Case 2 calls openBookDetail.
            this.ivDetail.setOnClickListener(backClickListener);
            // Case 4 calls onReadAgain.
            this.ivGift.setOnClickListener(giftClickListener);
            // Case 6 calls showShareDialog.
            this.ivShare.setOnClickListener(shareClickListener);
            // Case 3 calls onMoreRewardsClicked.
            this.ivVote.setOnClickListener(voteClickListener);
            // Case 9 calls reloadCurrent.
            this.fontSizeLayout.setOnClickListener(fontSizeClickListener);
            // Case 10 calls refresh.
            this.themeLayout.setOnClickListener(themeClickListener);
            // Case 11 calls showMenuDialog.
            this.menuIcon.setOnClickListener(pageModeClickListener);
            // Case 1 calls handleBack.
            this.backIcon.setOnClickListener(menuClickListener);
            // Case 5 calls onMenuOrLoginClick.
            this.reportIcon.setOnClickListener(reportClickListener);
            // Cases 21 to 25 cover btnTheme0 to btnTheme4 in order and all go to the activity.
            this.btnTheme0.setOnClickListener(endClickListener);
            this.btnTheme1.setOnClickListener(topBarClickListener);
            this.btnTheme2.setOnClickListener(bookmarkClickListener);
            this.btnTheme3.setOnClickListener(nextChapterClickListener);
            this.btnTheme4.setOnClickListener(downloadClickListener);
            // Case 20 cycles the read mode through the view model.
            this.tvReadMode.setOnClickListener(this.fontPlusClickListener);
            // Case 16 calls updateBrightnessLevel on the view model.
            this.btnFontLarge.setOnClickListener(fontLargeClickListener);
            // Cases 17 to 19 cover btnLineSpacing3, btnLineSpacing2 and btnLineSpacing1 and call
            // the view model's third, second and first theme selectors.
            this.btnLineSpacing3.setOnClickListener(preChapterClickListener);
            this.btnLineSpacing2.setOnClickListener(brightnessClickListener);
            this.btnLineSpacing1.setOnClickListener(fontSmallClickListener);
            // Case 15 calls resetBrightnessLevel on the view model.
            this.btnFontSmall.setOnClickListener(detailClickListener);
            // Case 8 calls requestLoginThenSave.
            this.ivAddShelf.setOnClickListener(gradientClickListener);
            // Case 26 calls hideFirstReadTip.
            this.firstReadTip.setOnClickListener(navClickListener);
        }
        // readPaperFrame also receives its background color under 0x31; visibility is changed only
        // here.
        if ((dirtyFlags & 0x34L) != 0) {
            readPaperFrame.setVisibility(readPaperVisibility);
        }
        // The read-mode text is set under the same mask that read it, so a null model writes null
        // text.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.tvReadMode, readModeText);
        }
        // The title is set under the same mask that read it, so a null model or a null LiveData
        // writes null text.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
    }

    /**
     * Reports pending work while either dirty word has any bit set. Both words are read under the
     * lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the three LiveData slots to their handlers: 0 is day mode, 1 is title and 2 is
     * read-paper visibility. Any other slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightModeChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onMenuVisibleChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    /**
     * Receives the views mapBindings found, by slot. It splits them between ReadBinding and this
     * class's fields, tags the root, builds the listeners and queues the first full bind.
     */
    private ReadMenuBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 3 is the number of LiveData slots, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the inflated view's
        // class, or construction fails with ClassCastException.
        super(bindingComponent, view, 3
            , (LinearLayout) objects[49]
            , (LinearLayout) objects[22]
            , (LinearLayout) objects[51]
            , (ImageView) objects[21]
            , (ImageView) objects[19]
            , (Button) objects[43]
            , (ImageView) objects[20]
            , (FrameLayout) objects[9]
            , (ImageView) objects[4]
            , (ImageView) objects[45]
            , (ImageView) objects[6]
            , (ImageView) objects[58]
            , (ImageView) objects[8]
            , (ImageView) objects[5]
            , (NativeAdLayout) objects[1]
            , (ImageButton) objects[35]
            , (ImageButton) objects[36]
            , (ImageButton) objects[37]
            , (ImageButton) objects[38]
            , (ImageButton) objects[39]
            , (SeekBar) objects[53]
            , (TextView) objects[33]
            , (TextView) objects[27]
            , (ImageView) objects[28]
            , (ImageButton) objects[30]
            , (ImageButton) objects[31]
            , (ImageButton) objects[32]
            , (SeekBar) objects[52]
            , (ImageView) objects[26]
            , (FrameLayout) objects[0]
            , (PageView) objects[44]
            , (ReadPayPartView) objects[48]
            , (View) objects[29]
            , (View) objects[34]
            , (LinearLayout) objects[54]
            , (LinearLayout) objects[55]
            , (LinearLayout) objects[56]
            , (LinearLayout) objects[2]
            , (TextView) objects[50]
            , (LinearLayout) objects[46]
            , (ReadEndPartView) objects[47]
            , (ImageButton) objects[10]
            , (LinearLayout) objects[40]
            , (FrameLayout) objects[57]
        );

        // Slots 59 to 84, located through sViewsWithIds, are stored in this class's own fields.
        this.ivDayNight = (ImageView) objects[59];
        this.btnReload = (View) objects[60];
        this.ivSettings = (ImageView) objects[61];
        this.hideMenuArea = (View) objects[62];
        this.ivDetail = (ImageView) objects[63];
        this.ivGift = (ImageView) objects[64];
        this.ivVote = (ImageView) objects[65];
        this.readRoot = (View) objects[66];
        this.btnTheme0 = (View) objects[67];
        this.btnTheme1 = (View) objects[68];
        this.btnTheme2 = (View) objects[69];
        this.btnTheme3 = (View) objects[70];
        this.btnTheme4 = (View) objects[71];
        this.tvReadMode = (TextView) objects[72];
        this.tvTitle = (TextView) objects[73];
        this.btnFontLarge = (ImageView) objects[74];
        this.btnLineSpacing1 = (ImageView) objects[75];
        this.btnLineSpacing2 = (ImageView) objects[76];
        this.btnLineSpacing3 = (ImageView) objects[77];
        this.btnFontSmall = (ImageView) objects[78];
        this.pageContainer = (View) objects[79];
        this.divider1 = (View) objects[80];
        this.divider2 = (View) objects[81];
        this.llMenuPanel = (View) objects[82];
        this.ivAddShelf = (ImageView) objects[83];
        this.firstReadTip = (View) objects[84];
        // Clears the tag on each view this binding writes to.
        this.llBottomBar.setTag(null);
        this.ivBookmark.setTag(null);
        this.ivDayNight.setTag(null);
        this.btnReload.setTag(null);
        this.ivSettings.setTag(null);
        this.hideMenuArea.setTag(null);
        this.ivDetail.setTag(null);
        this.ivGift.setTag(null);
        this.ivShare.setTag(null);
        this.ivVote.setTag(null);
        // Fields for slots 3, 7, 11 to 25, 41 and 42 are assigned here, each followed by clearing
        // its tag.
        this.topMenuLayout = (LinearLayout) objects[11];
        this.topMenuLayout.setTag(null);
        this.fontSizeLayout = (LinearLayout) objects[12];
        this.fontSizeLayout.setTag(null);
        this.preChapterIcon = (ImageView) objects[13];
        this.preChapterIcon.setTag(null);
        this.fontSizeLabel = (TextView) objects[14];
        this.fontSizeLabel.setTag(null);
        this.themeLayout = (LinearLayout) objects[15];
        this.themeLayout.setTag(null);
        this.fontLargeLabel = (TextView) objects[16];
        this.fontLargeLabel.setTag(null);
        this.nextChapterIcon = (ImageView) objects[17];
        this.nextChapterIcon.setTag(null);
        this.menuIcon = (ImageView) objects[18];
        this.menuIcon.setTag(null);
        this.brightnessLowIcon = (ImageView) objects[23];
        this.brightnessLowIcon.setTag(null);
        this.brightnessHighIcon = (ImageView) objects[24];
        this.brightnessHighIcon.setTag(null);
        this.dividerView = (View) objects[25];
        this.dividerView.setTag(null);
        this.backIcon = (ImageView) objects[3];
        this.backIcon.setTag(null);
        this.readPaperFrame = (FrameLayout) objects[41];
        this.readPaperFrame.setTag(null);
        this.bookmarkLabel = (TextView) objects[42];
        this.bookmarkLabel.setTag(null);
        this.reportIcon = (ImageView) objects[7];
        this.reportIcon.setTag(null);
        this.readRoot.setTag(null);
        this.btnTheme0.setTag(null);
        this.btnTheme1.setTag(null);
        this.btnTheme2.setTag(null);
        this.btnTheme3.setTag(null);
        this.btnTheme4.setTag(null);
        this.tvReadMode.setTag(null);
        this.tvTitle.setTag(null);
        this.btnFontLarge.setTag(null);
        this.btnLineSpacing3.setTag(null);
        this.btnLineSpacing2.setTag(null);
        this.btnLineSpacing1.setTag(null);
        this.btnFontSmall.setTag(null);
        this.pageContainer.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.llMenuPanel.setTag(null);
        this.ivAddShelf.setTag(null);
        this.firstReadTip.setTag(null);
        // Tags the root view with this binding so the binding can be found from its view.
        setRootTag(view);
        // The number passed to each listener is the case it reaches in onClick. Changing a
        // number changes which action the bound view triggers.
        backClickListener = new ViewClickListener(this, 2);
        bookmarkClickListener = new ViewClickListener(this, 23);
        preChapterClickListener = new ViewClickListener(this, 17);
        reportClickListener = new ViewClickListener(this, 5);
        nextChapterClickListener = new ViewClickListener(this, 24);
        shareClickListener = new ViewClickListener(this, 6);
        brightnessClickListener = new ViewClickListener(this, 18);
        addShelfClickListener = new ViewClickListener(this, 12);
        detailClickListener = new ViewClickListener(this, 15);
        voteClickListener = new ViewClickListener(this, 3);
        menuClickListener = new ViewClickListener(this, 1);
        giftClickListener = new ViewClickListener(this, 4);
        fontLargeClickListener = new ViewClickListener(this, 16);
        settingsClickListener = new ViewClickListener(this, 27);
        themeClickListener = new ViewClickListener(this, 10);
        topBarClickListener = new ViewClickListener(this, 22);
        fontSizeClickListener = new ViewClickListener(this, 9);
        chapterListClickListener = new ViewClickListener(this, 13);
        pageModeClickListener = new ViewClickListener(this, 11);
        dayNightClickListener = new ViewClickListener(this, 14);
        downloadClickListener = new ViewClickListener(this, 25);
        fontSmallClickListener = new ViewClickListener(this, 19);
        modeClickListener = new ViewClickListener(this, 7);
        navClickListener = new ViewClickListener(this, 26);
        endClickListener = new ViewClickListener(this, 21);
        gradientClickListener = new ViewClickListener(this, 8);
        fontPlusClickListener = new ViewClickListener(this, 20);

        // Sets bit 32, so the first executeBindings computes every group and attaches every
        // listener. The listener fields must already be assigned by this point, because that pass
        // reads them.
        invalidateAll();
    }

    /**
     * Accepts only variable ids 13 (activity) and 14 (viewModel) and returns true for them; any
     * other id returns false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            // A value of the wrong type for id 13 or 14 fails this cast with ClassCastException.
            setActivity((XReadActivity) variable);
        }
        else if (14 == variableId) {
            setViewModel((ReadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
