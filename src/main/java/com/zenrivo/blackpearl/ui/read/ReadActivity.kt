/*
 * Runs the novel reading screen. It reads a book or chapter id from the launching intent, asks
 * ReaderViewModel to load it, and redraws ReadPageView whenever the view model's LiveData reports
 * readable content, a locked preview, a chapter switch or a theme change. Page events come back
 * through pageControlListener and operationListener, which save progress, move between chapters,
 * toggle the top and bottom bars, and start the login, vote, gift, share, recharge or purchase
 * flows; visitors are sent to login first. Two native ads come from the app's advert list:
 * HostHandler reloads each one after its timing delay, and the banner is only attached while the
 * page reports its pay bar as visible. menuDialog is lateinit, so it must be set in onCreate
 * before any observer that uses it runs.
 */
package com.zenrivo.blackpearl.ui.read

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.common.TrackingKeys
import app.common.ActivityViewModels
import app.logging.Logger as AppLog
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.zenrivo.blackpearl.binding.ReadBindingBase
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.LoadingDialog
import com.zenrivo.blackpearl.ui.customview.menu.MenuDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.OptionDialogListener
import com.zenrivo.blackpearl.ui.customview.read.ReadPageView
import com.zenrivo.blackpearl.ui.customview.read.partview.OperationPartView
import com.zenrivo.blackpearl.ui.endrecommend.EndRecommendActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity
import com.zenrivo.blackpearl.ui.phonenum.PhoneNumBindActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.vote.VoteActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.NovelEntityMapper
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.blackpearl.util.toChapterEntity
import com.zenrivo.novel.server.api.vo.AdvertVo
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.cynorix.notchlib.NotchManager
import id.lovenovel.R
import java.io.Serializable
import java.lang.ref.WeakReference

class ReadActivity : BaseActivity() {
    /**
     * Inflated in onCreate. Every view access below goes through it, so nothing may touch binding
     * before onCreate has run.
     */
    private lateinit var binding: ReadBindingBase

    /**
     * Hands BaseActivity the same lazily created ReaderViewModel. The first call to either getter
     * creates it through ActivityViewModels.obtain.
     */
    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: ReaderViewModel by lazy { ActivityViewModels.obtain(this, ReaderViewModel::class.java) }

    override fun isTransparentStatusBar(): Boolean = true

    /**
     * Message codes for HostHandler: the native ad uses 1 and the banner uses 2. Because they
     * differ, each ad's pending reload can be cancelled with removeMessages without touching the
     * other.
     */
    private val nativeAdMessage = 1
    private val bannerAdMessage = 2
    /**
     * Mirrors the pay bar state reported by setPayBarVisible. A banner that finishes loading is
     * only shown while this is true.
     */
    private var isBannerVisible = false
    /**
     * True while a banner view is attached to bannerContainer. showNativeBanner sets it,
     * hideBannerView clears it, and applyBannerTheme does nothing while it is false.
     */
    private var isBannerAdShown = false

    private var loadingDialog2: LoadingDialog? = null

    /**
     * Star count of the stored user, or 0 when there is no user. An observer in observeViewModel
     * keeps it current.
     */
    private var sectionCount: Int = 0

    /**
     * Only set when the intent has no bookId. onNovelChanged later passes it to firstTimeOpen so
     * the novel opens at that chapter.
     */
    private var chapterId: Long = 0

    /**
     * When set, onResume shows the phone binding prompt once, provided the user has no phone and
     * CommonUtils.shouldShowBindTip allows it. hasPhoneBound follows the stored user's phone
     * field.
     */
    private var bindPromptPending = false
    private var hasPhoneBound = false

    /**
     * Advert entries picked from the app info in loadAdverts. Their placementId, timing and
     * frequency drive the banner and native ad requests.
     */
    private var bannerAdvert: AdvertVo? = null
    private var nativeAdvert: AdvertVo? = null

    /**
     * Current ad objects. Each load replaces them, and the listeners compare the loaded ad against
     * these to ignore callbacks from an older request.
     */
    private var facebookNativeAd: NativeAd? = null
    private var nativeBannerAd: NativeBannerAd? = null
    /**
     * Container and inflated banner layout. showNativeBanner sets them, and applyBannerTheme and
     * hideBannerView read them.
     */
    private var bannerContainer: NativeAdLayout? = null
    private var bannerView: LinearLayout? = null

    // Reloads an ad when its refresh delay has passed
    class HostHandler(host: ReadActivity) : Handler() {
        /**
         * Holds the activity weakly, so a delayed reload message still in the queue does not keep
         * a finished activity reachable. onDestroy also clears the queue.
         */
        private val hostRef: WeakReference<ReadActivity> = WeakReference(host)

        /**
         * Drops the message when the activity has already been collected. Otherwise it reloads the
         * ad that matches the message code.
         */
        override fun handleMessage(msg: Message) {
            val host = hostRef.get() ?: return
            if (msg.what == host.nativeAdMessage) {
                host.loadNativeAd()
            } else if (msg.what == host.bannerAdMessage) {
                host.loadNativeBannerAd()
            }
        }
    }

    /**
     * Built during construction on the main thread, so the no-argument Handler uses the main
     * looper and ad reloads run on the UI thread.
     */
    private val handler = HostHandler(this)

    /**
     * Does nothing until the app info LiveData has a value. Advert id 102 becomes the banner and
     * id 110 the native ad; either is skipped when it is absent from the advert list. The banner
     * area is made visible as soon as the banner request starts, before any ad has loaded.
     */
    private fun loadAdverts() {
        if (AppStateHolder.getAppInfo().value != null) {
            val info = AppStateHolder.getAppInfo().value
            bannerAdvert = CommonUtils.findAdvertById(info!!.adverInfoList, 102L)
            if (bannerAdvert != null) {
                loadNativeBannerAd()
                binding.adBannerArea.visibility = View.VISIBLE
            }
            nativeAdvert = CommonUtils.findAdvertById(AppStateHolder.getAppInfo().value!!.adverInfoList, 110L)
            if (nativeAdvert != null) {
                loadNativeAd()
            }
        }
    }

    /**
     * Cancels any pending native reload, then builds a fresh NativeAd for the placement and
     * requests it. Both a failed load and a logged impression schedule the next load after timing
     * seconds, so timing 30 sends the next request 30000 ms later. A null or non-positive timing
     * stops the refresh cycle.
     */
    private fun loadNativeAd() {
        handler.removeMessages(nativeAdMessage)
        facebookNativeAd = NativeAd(this, nativeAdvert!!.placementId)
        facebookNativeAd!!.adListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                AppLog.debug("Read Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                if (nativeAdvert!!.timing != null && nativeAdvert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(nativeAdMessage, nativeAdvert!!.timing!! * 1000L)
                }
                AppLog.debug("Read Native ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                AppLog.info("Read Native ad is loaded and ready to be displayed!")
                // A newer request may have replaced facebookNativeAd since this one was sent, so
                // only the current instance is bound to the page.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return
                }
                binding.readPage.bindNativeAd(facebookNativeAd)
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                AppLog.info("Read Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                if (nativeAdvert!!.timing != null && nativeAdvert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(nativeAdMessage, nativeAdvert!!.timing!! * 1000L)
                }
                // Removes the banner as soon as the native ad records an impression.
                hideBannerView()
                AppLog.info("Read Native ad impression logged!")
            }
        }

        // Request an ad
        facebookNativeAd!!.loadAd()
    }

    /**
     * Same request and refresh cycle as loadNativeAd, but for the banner placement and its own
     * message code. A loaded banner is shown at once only while the pay bar is visible; otherwise
     * it waits for setPayBarVisible(true) to show it.
     */
    private fun loadNativeBannerAd() {
        handler.removeMessages(bannerAdMessage)
        nativeBannerAd = NativeBannerAd(this, bannerAdvert!!.placementId)
        nativeBannerAd!!.adListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                AppLog.debug("Read NativeBanner ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                if (bannerAdvert!!.timing != null && bannerAdvert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(bannerAdMessage, bannerAdvert!!.timing!! * 1000L)
                }

                AppLog.debug("Read NativeBanner ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                AppLog.info("Read NativeBanner ad is loaded and ready to be displayed!")
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return
                }
                if (isBannerVisible) {
                    showNativeBanner(nativeBannerAd)
                }
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                AppLog.info("Read NativeBanner ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                if (bannerAdvert!!.timing != null && bannerAdvert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(bannerAdMessage, bannerAdvert!!.timing!! * 1000L)
                }
                AppLog.info("Read NativeBanner ad impression logged!")
            }
        }

        // Request an ad
        nativeBannerAd!!.loadAd()
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog2 != null) loadingDialog2!!.dismiss()
    }

    /**
     * Creates the LoadingDialog on first use and reuses it afterwards. dismissLoadingDialog does
     * nothing before the first show.
     */
    private fun showLoadingDialog() {
        if (loadingDialog2 == null) loadingDialog2 = LoadingDialog(this)
        loadingDialog2!!.show()
    }

    /**
     * Starts true, so the first hideBars call, made from onResume, animates both bars away.
     */
    private var barsVisible = true

    /**
     * Both this and loadNextChapter move forward. navigateToAdjacentChapter(false) means the next
     * chapter; onPrevChapter passes true to go back.
     */
    fun loadChapter() {
        viewModel.navigateToAdjacentChapter(false)
    }

    fun loadNextChapter() {
        viewModel.navigateToAdjacentChapter(false)
    }

    /**
     * Visitors, flagged by the isVisitor preference, go to the login screen tagged with the reward
     * source. Others open the gift detail for the current novel and chapter, along with the night
     * mode value. A missing novel or a null nightModeLive value makes the !! throw.
     */
    fun openGiftDetail() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueReadReward)
            startActivity(intent)
        } else {
            startActivity(NovelGiftDetailActivity.newIntent(this, viewModel.getNovel()!!.id, viewModel.getChapter()?.id, TrackingKeys.valueLink, viewModel.nightModeLive.value!!))
        }
    }

    /**
     * Passed to ShareDialog in onShareClick. A completed share submits the share task through the
     * view model.
     */
    inner class ReadActivityCallback : ShareDialog.ConfirmListener {
        override fun onShared() {
            viewModel.submitShareTask()
        }
    }

    /**
     * Signed-in users get the report option dialog, themed by the current night mode value. The
     * option they pick comes back through dialogListener to reportChapter.
     */
    fun showRewardDialog() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueReadReport)
            startActivity(intent)
        } else {
            getChapterMenuDialog().showWithTheme(viewModel.nightModeLive.value)
        }
    }

    /**
     * Same flow as operationListener.onVoteClick: visitors go to login, others open VoteActivity
     * for the loaded novel, and nothing happens while no novel is loaded.
     */
    fun openVote() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueReadVote)
            startActivity(intent)
        } else {
            if (viewModel.getNovel() == null) return
            val intent = Intent(this, VoteActivity::class.java)
            intent.putExtra("novelId", viewModel.getNovel()!!.id)
            intent.putExtra("from", TrackingKeys.valueLink)
            intent.putExtra("lightMode", viewModel.nightModeLive.value as Serializable?)
            startActivity(intent)
        }
    }

    fun showMenu() {
        menuDialog.show()
    }

    /**
     * Request code 100 comes from the add-to-shelf login started by onRewardClick and
     * onShelfClick. A successful login completes that action by adding the novel to the shelf.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 100) {
            viewModel.addBook(viewModel.getNovel()!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReadBindingBase.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // FLAG_SECURE keeps the reading window out of screenshots, screen recordings and
        // non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding.setActivity(this)
        binding.setViewModel(viewModel)

        // Listeners are set before handleIntent starts loading, so page events from the first
        // chapter already reach this activity.
        binding.readPage.setPageControlListener(pageControlListener)
        binding.readPage.setOperationListener(operationListener)
        // Refreshes the notch data before querying this window. The page view gets a notch height
        // only when the window has a notch.
        NotchManager.getInstance().refresh()
        if (NotchManager.getInstance().hasNotch(window)) {
            binding.readPage.setNotchHeight(NotchManager.getInstance().getNotchHeight(window))
        }

        handleIntent(this.intent)

        hideSystemUi()
        loadAnimations()
        showFirstReadGuide()
        loadAdverts()
        // menuDialog is lateinit; any observer that updates it must not fire before this
        // assignment.
        menuDialog = MenuDialog(this)
        menuDialog.menuListener = object : MenuDialog.MenuListener {
            // The menu reads the novel on demand, and this throws if no novel has been loaded yet.
            override val novel: NovelVo
                get() = viewModel.getNovel()!!

            override fun onOrderToggled(desc: Boolean) {
                viewModel.setDescendingOrder(desc)
            }

            override fun onBookmarkSelected(bookmark: BookmarkVo) {
                // Jumps to the bookmarked chapter, passing readCount as the position. A bookmark
                // without a chapterId throws.
                viewModel.loadChapterByIdAndNovel(bookmark.chapterId!!, bookmark.readCount)
                menuDialog.dismiss()
            }

            override fun onChapterSelected(chapterVo: ChapterVo) {
                // Opens the chosen chapter at position 0 and closes the menu.
                viewModel.openChapter(chapterVo, 0L)
                menuDialog.dismiss()
            }

            // Null until viewModel.history is set in onNovelChanged; after that, the history's
            // cover URL with /cover appended.
            override val coverUrl2: String?
                get() = if (viewModel.history == null) null else viewModel.history!!.coverUrl + "/cover"

            override fun onRequestChapters() {
                viewModel.loadChapterList()
            }

            // Tells the menu whether the view model's content has been loaded.
            override fun hasOwnChapterList(): Boolean {
                return viewModel.contentLoaded
            }
        }

        // Logs where the reader was opened from, or the unknown value when the launcher passed no
        // key_from.
        if (intent.hasExtra("key_from")) {
            EventTracker.logValueEvent(TrackingKeys.eventReadNovel, intent.getStringExtra("key_from"))
        } else {
            EventTracker.logValueEvent(TrackingKeys.eventReadNovel, TrackingKeys.valueUnknow)
        }
    }

    /**
     * Releases the page view and drops every pending ad reload message, so HostHandler cannot call
     * into a destroyed activity. Both ad objects are then destroyed before the base class
     * finishes.
     */
    override fun onDestroy() {
        binding.readPage.release()
        handler.removeCallbacksAndMessages(null)
        facebookNativeAd?.destroy()
        nativeBannerAd?.destroy()
        super.onDestroy()
    }

    /**
     * Reports the time spent reading since the last onResume. For example, resuming at t and
     * pausing at t+120000 reports 120000 ms. Nothing is reported while no novel is loaded.
     */
    override fun onPause() {
        super.onPause()

        if (viewModel.getNovel() == null) return
        viewModel.reportReadTime(viewModel.getNovel()!!.id, System.currentTimeMillis() - readStartTime)
    }

    /**
     * Reset on every resume, so each pause reports only the latest visible stretch.
     */
    private var readStartTime = System.currentTimeMillis()
    override fun onResume() {
        super.onResume()

        // Reapplies immersive system UI and hides the bars each time the screen comes back.
        hideBars()

        readStartTime = System.currentTimeMillis()

        if (bindPromptPending) {
            if (!hasPhoneBound && CommonUtils.shouldShowBindTip()) {
                // Cleared before the dialog is shown, so one pending request gives one prompt.
                bindPromptPending = false
                ConfirmDialog(
                    this,
                    message = CommonUtils.getStringRes(R.string.unbind_tip),
                    subtitle = CommonUtils.getStringRes(R.string.bind_phone),
                    iconRes = R.drawable.icon_bind_phone_num,
                    listener = object : ConfirmDialog.ConfirmDialogListener {
                        override fun onOptionChosen(button: Int) {
                            // Button 1 is the confirm button that opens phone binding. Other
                            // buttons just close the dialog.
                            if (button == 1) {
                                startActivity(Intent(this@ReadActivity, PhoneNumBindActivity::class.java))
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Visitors are sent to login with request code 100, so onActivityResult can add the book after
     * a successful login. Signed-in users add it right away.
     */
    fun onRewardClick() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueReadAddShelf)
            startActivityForResult(intent, 100)
        } else {
            viewModel.addBook(viewModel.getNovel()!!)
        }
    }

    /**
     * Visitors go to login. Otherwise it needs a bookmark list from the page and a loaded chapter
     * whose chargeStatus is not 1. An empty list means the page has no bookmark, so one is created
     * from the page position and short content. A non-empty list means the page is bookmarked, and
     * all its entries are removed. The bars are hidden afterwards.
     */
    fun saveBookmark() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueReadBookmark)
            startActivity(intent)
        } else {
            if (binding.readPage.currentBookmark
                    == null) return
            if (viewModel.getChapter() == null || viewModel.getChapter()!!.chargeStatus == 1) return

            //Add a bookmark
            if (binding.readPage.currentBookmark.size == 0) {
                binding.readPage.setCurrentPageLocked(true)
                viewModel.readNovelDetail(viewModel.getChapter()!!.id, binding.readPage.pos, binding.readPage.shortContent)
            } else {
                //Remove the bookmark
                binding.readPage.setCurrentPageSelected(true)
                viewModel.removeBookmarks(binding.readPage.currentBookmark)
            }
            hideBars()
        }
    }

    fun hideGuideView() {
        binding.guideView.visibility = View.GONE
    }

    private lateinit var menuDialog: MenuDialog

    /**
     * Slide animations loaded once in onCreate and reused by hideBars and showBars. Touching them
     * before loadAnimations throws.
     */
    private lateinit var animOutTop: Animation
    private lateinit var animFromTop: Animation
    private lateinit var animOutBottom: Animation
    private lateinit var animFromBottom: Animation

    override fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    /**
     * Shows the loading layout and plays the loading GIF into ivLoading through Glide.
     */
    override fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        Glide.with(binding.ivLoading.context).asGif()
                .load(R.drawable.novel_loading)
                .into(binding.ivLoading)
    }

    /**
     * Connects each view model stream to a handler. All observers use this activity as owner, so
     * they stop when it is destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        val owner: LifecycleOwner = this
        viewModel.contentLive.observe(owner) { content -> onChapterLoaded(content) }
        viewModel.shareSignal.observe(owner) { _ -> onPageRefresh() }
        viewModel.chapterIdLive.observe(owner) { lastPos -> onLastPosChanged(lastPos) }
        viewModel.nightModeLive.observe(owner) { isLight -> onLightModeChanged(isLight) }
        viewModel.chapterListLive.observe(owner) { data -> onChapterListChanged(data) }
        viewModel.bookmarksLive.observe(owner) { data -> onMenuDataChanged(data) }
        viewModel.inShelfLive.observe(owner) { isShelved -> onShelvedChanged(isShelved) }
        viewModel.reportingLive.observe(owner) { isLoading -> onLoadingDialogChanged(isLoading) }
        viewModel.reportDoneLive.observe(owner) { _ -> onMenuDismiss() }
        viewModel.lockedLive.observe(owner) { _ -> onChapterSwitched() }
        viewModel.shortContentLive.observe(owner) { shortContent -> onChapterContent(shortContent) }
        // getUserLiveData is observed twice. This observer keeps the star count and phone binding
        // flag; the one below copies the coin balance into the view model for setAutoBuy.
        BPDatabase.getInstance().userDao().getUserLiveData().observe(owner) { user ->
            sectionCount = user?.stars ?: 0
            hasPhoneBound = !TextUtils.isEmpty(user?.phone)
        }

        viewModel.chaptersLive.observe(owner) { chapterList1 -> onMenuListUpdated(chapterList1) }
        viewModel.novelLive.observe(owner) { value -> onNovelChanged(value) }
        BPDatabase.getInstance().userDao().getUserLiveData().observe(owner) { updatedUser -> onBookmarkChanged(updatedUser) }
        viewModel.paidChapterIdLive.observe(owner) { news -> onCatalogResult(news) }
        viewModel.navigationEndLive.observe(owner) { _ -> onEndRecommend() }
        // Opens recharge for the current novel. The novelId extra is null when no novel is loaded.
        viewModel.rechargeSignal.observe(owner) { _ -> startActivity(Intent(this, RechargeActivity::class.java).putExtra("novelId", viewModel.getNovel()?.id)) }
    }

    /**
     * Runs when navigationEndLive fires. It opens the end recommendation screen with the loaded
     * novel as the book extra, and does nothing without a novel.
     */
    private fun onEndRecommend() {
        if (viewModel.getNovel() == null) return
        val intent = Intent(this, EndRecommendActivity::class.java)
        intent.putExtra("book", viewModel.getNovel())
        startActivity(intent)
    }

    /**
     * A non-null value is the id of a chapter just paid for. The activity sets RESULT_OK with the
     * book id for whoever started it, and marks that chapter as purchased in the menu.
     */
    private fun onCatalogResult(news: Long?) {
        if (news == null) return
        val newsValue = news
        val intent = Intent()
        intent.putExtra("bookId", viewModel.getNovel()!!.id)
        setResult(RESULT_OK, intent)
        menuDialog.onChapterPurchased(newsValue)
    }

    /**
     * Copies the user's coin count into viewModel.balance. A null user leaves the previous balance
     * in place.
     */
    private fun onBookmarkChanged(user: User?) {
        if (user != null) {
            viewModel.balance = user.coin
        }
    }

    /**
     * Expects a non-null novel; a null value throws. It stores the novel, rebuilds the reading
     * history entity from it, and opens the novel at chapterId. chapterId is 0 unless the intent
     * carried only a chapterId.
     */
    private fun onNovelChanged(value: NovelVo?) {
        viewModel.setNovel(value!!)
        viewModel.history = NovelEntityMapper.toEntity(viewModel.getNovel()!!)
        viewModel.firstTimeOpen(viewModel.getNovel()!!.id, chapterId, 0L)
    }

    /**
     * A null list is ignored, so the menu keeps its previous chapters.
     */
    private fun onMenuListUpdated(chapterList: List<ChapterVo>?) {
        if (chapterList != null) {
            menuDialog.setChapters(chapterList)
        }
    }

    private fun onMenuDataChanged(data: List<BookmarkVo>?) {
        menuDialog.setBookmarks(data)
    }

    /**
     * A null list asks the menu to fetch the chapter list remotely. Any other list is shown as one
     * page of results.
     */
    private fun onChapterListChanged(data: List<ChapterVo>?) {
        if (data == null) {
            menuDialog.refreshRemoteList()
        } else {
            addChapters(data)
        }
    }

    /**
     * With 30 items the menu is told more may follow; with 12 items it treats the list as
     * complete.
     */
    private fun addChapters(list: List<ChapterVo>) {
        // A full page of 30 chapters means more may follow
        menuDialog.showChapters(list, list.size >= 30)
    }

    /**
     * Only a true value changes the layout, swapping the add-to-shelf control for the shelved one.
     * Null or false leaves it untouched.
     */
    private fun onShelvedChanged(isShelved: Boolean?) {
        if (isShelved != null && isShelved) {
            binding.layoutShelved.visibility = View.VISIBLE
            binding.layoutAddShelf.visibility = View.GONE
            binding.readPage.setShelved(true)
        }
    }

    /**
     * Handles readable content. With no novel loaded, it only hides the loading layout and sets
     * loadingState to true. Otherwise it resets the page, fills in chapter and novel details, sets
     * the text and highlights the chapter in the menu. The gift entry shows only when signed is
     * true; null counts as false.
     */
    private fun onChapterLoaded(content: String?) {
        if (viewModel.getNovel() == null) {
            hideLoading()
            viewModel.loadingState.setValue(true)
            return
        }
        binding.readPage.reset()
        binding.readPage.setPreTotalWordCount(viewModel.getChapter()!!.preTotalWordCount)
        binding.readPage.setTotalWordCount(viewModel.getNovel()!!.wordCount)
        binding.readPage.setChapterName(viewModel.getChapter()!!.name)
        binding.readPage.setSort(viewModel.getChapter()!!.sort)
        binding.readPage.setCompetition(viewModel.getNovel()!!.competition)
        binding.readPage.setGifted(viewModel.getNovel()!!.signed != null && viewModel.getNovel()!!.signed!!)
        binding.readPage.setShelved(viewModel.inShelfLive.value)
        // paysChapter is false on this path and true on the preview path in onChapterContent.
        viewModel.paysChapter.value = false
        binding.readPage.setContent(content)
        menuDialog.setCurrentChapterId(viewModel.getChapter()!!.id)
        if (binding.readPage.competition == true) {
            binding.competitionEntry.visibility = View.GONE
        } else {
            binding.competitionEntry.visibility = View.GONE
        }
        if (viewModel.getNovel()!!.signed != null && viewModel.getNovel()!!.signed!!) {
            binding.giftEntry.visibility = View.VISIBLE
            return
        }
        binding.giftEntry.visibility = View.GONE
    }

    /**
     * Handles a chapter the reader has not unlocked. The page gets the short preview, the current
     * and original price and the real word count. paysChapter is set true and the page view is
     * resumed. A null preview throws.
     */
    private fun onChapterContent(shortContent: String?) {
        binding.readPage.reset()
        binding.readPage.setPreTotalWordCount(viewModel.getChapter()!!.preTotalWordCount)
        binding.readPage.setTotalWordCount(viewModel.getNovel()!!.wordCount)
        binding.readPage.setChapterName(viewModel.getChapter()!!.name)
        binding.readPage.setSort(viewModel.getChapter()!!.sort)
        binding.readPage.setRealPrice(viewModel.getChapter()!!.price)
        binding.readPage.setOldPrice(viewModel.getChapter()!!.orignPrice)
        binding.readPage.setChapterShortContent(shortContent!!)
        binding.readPage.setWordCount(viewModel.getChapter()!!.realWordCount)
        viewModel.paysChapter.value = true
        binding.readPage.onResume()
        menuDialog.setCurrentChapterId(viewModel.getChapter()!!.id)
    }

    /**
     * Runs when lockedLive changes. It resets the page to the current chapter's heading data and
     * pauses the page view, without setting any content.
     */
    private fun onChapterSwitched() {
        binding.readPage.reset()
        binding.readPage.setPreTotalWordCount(viewModel.getChapter()!!.preTotalWordCount)
        binding.readPage.setTotalWordCount(viewModel.getNovel()!!.wordCount)
        binding.readPage.setChapterName(viewModel.getChapter()!!.name)
        binding.readPage.setSort(viewModel.getChapter()!!.sort)
        binding.readPage.onPause()
        menuDialog.setCurrentChapterId(viewModel.getChapter()!!.id)
    }

    /**
     * Closes the report dialog once reportDoneLive fires.
     */
    private fun onMenuDismiss() {
        getChapterMenuDialog().dismiss()
    }

    /**
     * A null value throws. True shows the shared loading dialog and false dismisses it.
     */
    private fun onLoadingDialogChanged(isLoading: Boolean?) {
        if (isLoading!!) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    private fun onPageRefresh() {
        binding.readPage.refreshContent()
    }

    /**
     * The first_read flag is saved before the guide appears, so the guide shows on the first visit
     * only, and later visits skip it even if the screen was left at once.
     */
    private fun showFirstReadGuide() {//Read guide
        val firstRead = PrefsUtil.getBoolean2(this, "first_read")
        if (!firstRead) {
            PrefsUtil.putBoolean(this, "first_read", true)
            binding.guideView.visibility = View.VISIBLE
        }
    }

    /**
     * The status bar colour is only set on API 21 and up, because Window.statusBarColor does not
     * exist below that level.
     */
    private fun setStatusBarLight(isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isLight) {
                window.statusBarColor = CommonUtils.getColorCompat(R.color.colorReadTitleLight)
            } else {
                window.statusBarColor = CommonUtils.getColorCompat(R.color.colorBlack)
            }
        }
    }

    /**
     * A null value is ignored. Otherwise the status bar, page, banner and menu all switch to the
     * same mode.
     */
    private fun onLightModeChanged(lightMode: Boolean?) {
        if (lightMode != null) {
            setStatusBarLight(lightMode)
            binding.readPage.setLightMode(lightMode)
            applyBannerTheme(lightMode)
            menuDialog.applyTheme(lightMode)
        }
    }

    private fun onLastPosChanged(lastPos: Long?) {
        if (lastPos != null) {
            binding.readPage.setLastPos(lastPos)
        }
    }

    /**
     * With a bookId extra, the view model opens that book at the given chapter and position, each
     * defaulting to 0 when missing. Without it, only the chapter id is loaded, and it is kept for
     * onNovelChanged.
     */
    private fun handleIntent(intent: Intent) {

        if (intent.hasExtra("bookId")) {
            viewModel.firstTimeOpen(intent.getLongExtra("bookId", 0), intent.getLongExtra("chapterId", 0), intent.getLongExtra("pos", 0))
        } else {
            chapterId = intent.getLongExtra("chapterId", 0)
            viewModel.loadChapterById(chapterId)
        }
    }

    private fun loadAnimations() {
        animOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        animFromTop = AnimationUtils.loadAnimation(this, R.anim.slide_from_top)
        animOutBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
        animFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom)
    }

    /**
     * Immersive sticky full screen: the status and navigation bars are hidden and the layout is
     * drawn behind them.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Keeps the same stable full-screen layout flags as hideSystemUi, so the page does not shift.
     * It drops the hide flags, so the system bars reappear.
     */
    private fun showSystemUi() {
        val uiOptions = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = uiOptions
    }

    /**
     * System UI is reapplied on every call, but the bar animation runs only when the bars were
     * visible, so repeated calls do not replay it.
     */
    private fun hideBars() {
        hideSystemUi()
        if (!barsVisible) return
        barsVisible = false
        binding.topBar.startAnimation(animOutTop)
        binding.bottomBar.startAnimation(animOutBottom)
        binding.topBar.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
    }

    /**
     * Reverse of hideBars: the system bars always return, and the slide-in runs only if the bars
     * were hidden.
     */
    private fun showBars() {
        showSystemUi()
        if (barsVisible) return
        barsVisible = true
        binding.topBar.startAnimation(animFromTop)
        binding.bottomBar.startAnimation(animFromBottom)
        binding.topBar.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.VISIBLE
    }

    /**
     * Called before each page change. It skips when no history exists; otherwise it stores the
     * current chapter with the page position as lastPos and saves the history. Once history is
     * set, a current chapter is required.
     */
    private fun saveReadProgress() {
        if (viewModel.history == null) return
        viewModel.history!!.lastPos = viewModel.getChapter()!!.toChapterEntity(binding.readPage.pos)
        viewModel.saveHistory(viewModel.history!!)
    }

    /**
     * Counts onNextChapter calls. It starts at 1, is reset to 0 when the pay bar hides, and
     * isPageLocked compares it with the native advert frequency.
     */
    private var pageReadCount = 1;

    /**
     * Forwards the option and text chosen in the report dialog to reportChapter.
     */
    private val dialogListener = object : OptionDialogListener.ReportListener {
        override fun onReport(option: Int, content: String) {
            viewModel.reportChapter(option, content)
        }
    }

    /**
     * Created on first use and reused afterwards.
     */
    private val chapterListDialog by lazy{ OptionDialogListener(this, dialogListener) }

    private fun getChapterMenuDialog() : OptionDialogListener{
        return chapterListDialog
    }

    /**
     * Callbacks from ReadPageView that tie page turns, bars, loading and pay bar state to this
     * activity.
     */
    private val pageControlListener = object : ReadPageView.PageControlListener {
        override fun onPageChanging() {
            saveReadProgress()
        }

        override fun onNextChapter() {
            pageReadCount += 1;
            viewModel.navigateToAdjacentChapter(false)
        }

        override fun onPrevChapter() {
            viewModel.navigateToAdjacentChapter(true)
        }

        // A tap that does not turn the page toggles the bars.
        override fun cancelTurn() {
            if (barsVisible) {
                hideBars()
            } else {
                showBars()
            }
        }

        override fun preloadNextChapter() {
            viewModel.preloadNextChapter()
        }

        override fun onTouchFinished() {
            hideBars()
        }

        // Returns a copy of the bookmarks, so the page view cannot change the view model's list,
        // or null when there are none.
        override fun loadBookmarks(): List<BookmarkVo> ? {
            val bookmarks = viewModel.getBookmarks()
            return bookmarks?.toList()
        }

        // Non-null whenever isPageLocked has just returned true; otherwise the !! throws.
        override fun getNativeAd2(): NativeAd {
            return facebookNativeAd!!
        }

        // The native ad shows once enough pages were read since the pay bar was last hidden
        override fun isPageLocked(): Boolean {
            if (facebookNativeAd != null && facebookNativeAd!!.isAdLoaded
                    && pageReadCount > nativeAdvert!!.frequency!!) {
                return true
            }
            return false
        }

        // Shows the full loading layout while the page waits for content; onPageRefreshed hides it
        // again.
        override fun stopReading() {
            showLoading()
        }

        override fun onPageRefreshed() {
            hideLoading()
        }

        // When the pay bar becomes visible, this shows the banner if one has loaded and none is
        // attached. When the pay bar hides, it resets pageReadCount to 0 and removes any attached
        // banner.
        override fun setPayBarVisible(isVisible: Boolean) {

            isBannerVisible = isVisible
            if (!isVisible) {
                pageReadCount = 0
            }
            if (isVisible && !isBannerAdShown) {
                showNativeBanner(nativeBannerAd)
            } else if (!isVisible && isBannerAdShown) {
                hideBannerView()

            }
        }

        // Visitors go to login. Others store the auto-buy preference and log the choice. The
        // chapter is then bought when the balance is non-zero and covers the price; otherwise
        // recharge opens. For example, balance 50 with price 40 buys the chapter, while balance 30
        // with price 40, or a null balance, opens recharge.
        override fun setAutoBuy(autoBuy: Boolean) {
            if (PrefsUtil.getBoolean2(this@ReadActivity, "isVisitor")) {
                val intent = Intent(this@ReadActivity, LoginDialogActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueReadPay)
                startActivity(intent)
            } else {
                PrefsUtil.putBoolean(this@ReadActivity, "auto_buy_enable", autoBuy)
                if (autoBuy) {
                    EventTracker.logValueEvent(TrackingKeys.eventBuyChapter, TrackingKeys.valueSelect)
                } else {
                    EventTracker.logValueEvent(TrackingKeys.eventBuyChapter, TrackingKeys.valueUnselect)
                }
                if (viewModel.balance != null && viewModel.getChapter() != null && viewModel.balance!! != 0 && viewModel.balance!! >= viewModel.getChapter()!!.price) {
                    viewModel.buyChapter()
                } else {
                    val intent = Intent(this@ReadActivity, RechargeActivity::class.java)
                    intent.putExtra("novelId", viewModel.getNovel()!!.id)
                    startActivity(intent)
                }
            }
        }
    }
    /**
     * Actions from the page's operation area. onShelfClick follows the same flow as onRewardClick,
     * and onVoteClick the same as openVote.
     */
    private val operationListener = object : OperationPartView.OperationListener {
        override fun onShelfClick() {
            if (PrefsUtil.getBoolean2(this@ReadActivity, "isVisitor")) {
                val intent = Intent(this@ReadActivity, LoginDialogActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueReadAddShelf)
                startActivityForResult(intent, 100)
            } else {
                viewModel.addBook(viewModel.getNovel()!!)
            }
        }

        override fun onShareClick() {
            // The share URL carries the novel id and, when a chapter is loaded, the chapter id.
            // The share entrance event is logged whether or not the user actually shares.
            val shareUrl = ShareUrls.starShareUrl(viewModel.getNovel()!!.id, viewModel.getChapter()?.id)

            ShareDialog(this@ReadActivity, shareUrl, listener = ReadActivityCallback()).showWithTheme(viewModel.nightModeLive.value)

            EventTracker.logValueEvent(TrackingKeys.eventShareEntrance, TrackingKeys.valueLink)
        }

        override fun onVoteClick() {
            if (PrefsUtil.getBoolean2(this@ReadActivity, "isVisitor")) {
                val intent = Intent(this@ReadActivity, LoginDialogActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueReadVote)
                startActivity(intent)
            } else {
                if (viewModel.getNovel() == null) return
                val intent = Intent(this@ReadActivity, VoteActivity::class.java)
                intent.putExtra("novelId", viewModel.getNovel()!!.id)
                intent.putExtra("from", TrackingKeys.valueLink)
                intent.putExtra("lightMode", viewModel.nightModeLive.value as Serializable?)
                startActivity(intent)
            }
        }

        override fun onGiftClick() {
            openGiftDetail()
        }
    }

    /**
     * Recolours the attached banner for light or dark reading. It returns at once when no banner
     * is attached, so a theme change without a banner touches nothing.
     */
    private fun applyBannerTheme(isLight: Boolean) {
        if (!isBannerAdShown) {
            return
        }
        val mSponsored : TextView = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_sponsored_label)!!
        val mTitle : TextView = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_title)!!
        val adBorder = bannerView!!.findViewById<View>(R.id.view_ad)!!
        val adCallToAction = bannerView!!.findViewById<Button>(R.id.native_banner_ad_call_to_action)!!
        val adSocialContextView = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_social_context)!!
        if (isLight) {
            mTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
            mSponsored.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorPureBlack))
            mSponsored.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            adBorder.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorReadAdLight))
            adCallToAction.setBackgroundResource(R.drawable.bg_ad_detail_button_dark)
            adCallToAction.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
            adSocialContextView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
        } else {
            mTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            mSponsored.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorBlack))
            mSponsored.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
            adBorder.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorReadAdDark))
            adCallToAction.setBackgroundResource(R.drawable.bg_ad_detail_button_light)
            adCallToAction.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            adSocialContextView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
        }
    }

    /**
     * Clears the flag first, so setPayBarVisible and applyBannerTheme treat the banner as gone
     * even when no container has been found yet.
     */
    private fun hideBannerView() {
        isBannerAdShown = false
        if (bannerContainer != null) {
            bannerContainer!!.removeAllViews()
        }
    }

    /**
     * Does nothing until the banner ad has loaded. Otherwise it unregisters the ad from any old
     * view and inflates a fresh banner layout into the container. It then places the AdOptionsView
     * in the choices container and fills the title, social context, sponsored label and call to
     * action. Finally it registers the title, button and icon as clickable and applies the current
     * theme.
     */
    private fun showNativeBanner(nativeBannerAd: NativeBannerAd?) {
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded) {
            return
        }

        // Set before applyBannerTheme runs at the end, which would otherwise return early.
        isBannerAdShown = true
        nativeBannerAd.unregisterView()
        bannerContainer = binding.root.findViewById(R.id.native_banner_ad_container)
        // Inflated with attachToRoot false so it can be added explicitly once the container has
        // been emptied.
        bannerView = LayoutInflater.from(binding.root.context).inflate(R.layout.view_native_banner_ad, bannerContainer, false) as LinearLayout
        bannerContainer!!.removeAllViews()
        bannerContainer!!.addView(bannerView)
        val adChoicesContainer = binding.root.findViewById<RelativeLayout>(R.id.banner_ad_choices_container)!!
        val adOptionsView = AdOptionsView(binding.root.context, nativeBannerAd, bannerContainer)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val mTitle = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_title)!!
        val mSocialContext = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_social_context)!!
        val mSponsored = bannerView!!.findViewById<TextView>(R.id.native_banner_ad_sponsored_label)!!
        val mAdIconView = bannerView!!.findViewById<AdIconView>(R.id.native_banner_icon_view)!!
        val mCallToAction = bannerView!!.findViewById<Button>(R.id.native_banner_ad_call_to_action)!!
        mCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        mCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        mTitle.text = nativeBannerAd.advertiserName
        mSocialContext.text = nativeBannerAd.adSocialContext
        mSponsored.text = nativeBannerAd.sponsoredTranslation
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(mTitle)
        clickableViews.add(mCallToAction)
        clickableViews.add(mAdIconView)
        nativeBannerAd.registerViewForInteraction(bannerView, mAdIconView, clickableViews)
        // Throws when nightModeLive has no value yet.
        val isLight: Boolean = viewModel.nightModeLive.value!!
        applyBannerTheme(isLight)
    }
}
