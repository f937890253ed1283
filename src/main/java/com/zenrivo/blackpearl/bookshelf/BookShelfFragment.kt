/*
 * Shows the signed-in user's bookshelf: shelf books, a row of shelf recommendations, a last-read
 * headline bar and an optional native banner ad. The view model's LiveData feed the screen, and
 * loaded books are copied into the shared list at AppStateHolder.getNovelList(). The observer on
 * that shared list then calls updateViews to choose between the empty placeholder and the book
 * grid. The view model's loading flag works as edit mode: when true, the adapter switches to
 * selection and the surrounding controls are hidden, and a removal result sets it back to false.
 * Tapping a book opens XReadActivity through the selectedBook or historyItem observers, and the ad
 * reloads on a timer through HostHandler.
 */
package com.zenrivo.blackpearl.bookshelf

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.zenrivo.blackpearl.binding.BookDetailBindingBase
import com.zenrivo.blackpearl.model.ReadingRecord
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.TopMenuDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.ui.downloadmanager.DownloadNovelActivity
import com.zenrivo.blackpearl.ui.history.HistoryActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.toNovelList
import com.zenrivo.novel.server.api.vo.AdvertVo
import com.zenrivo.novel.server.api.vo.NovelVo
import app.common.TrackingKeys
import app.common.fragmentViewModel
import app.logging.Logger
import id.lovenovel.R
import java.lang.ref.WeakReference

/**
 * Also receives the three top-menu actions: the downloads screen, the history screen, and entering
 * edit mode.
 */
class BookShelfFragment : BaseFragment(), TopMenuDialog.TopMenuListener {

    private lateinit var binding: BookDetailBindingBase;
    private lateinit var viewModel: BookshelfViewModel
    override fun getViewModel() = viewModel

    /**
     * The book or history record last handed to the reader. onResume clears both, and
     * onSaveInstanceState saves them so that onActivityCreated can reopen the reader after the
     * fragment is recreated.
     */
    private var jumpBook: NovelVo? = null
    private var jumpHistoryBook: ReadingRecord? = null

    /**
     * Set when the reader is launched. The next onResume reassigns the shared novel list to
     * itself, so that its observers run again.
     */
    private var openedFromJump = false

    /**
     * Copy of the shelf recommendations. The recommendAdapter click handler indexes it by
     * position, so it is set in the same observer as the adapter data.
     */
    private var novelList: List<NovelVo>? = null

    private val bookAdapter = BookShelfAdapter()

    private val recommendAdapter = RecommendBookAdapter()

    /**
     * The most recent ad request. onAdLoaded compares against it, so callbacks from an earlier
     * instance are ignored.
     */
    private var nativeBannerAd: NativeBannerAd? = null

    /**
     * Message code that HostHandler answers by calling loadNativeAd.
     */
    private val adMessageWhat = 1

    /**
     * Set from the app info observer, which calls loadNativeAd only after a non-null lookup.
     * loadNativeAd dereferences it with !!.
     */
    private var advert: AdvertVo? = null

    /**
     * Holds delayed ad-reload messages. onDestroy removes all of them.
     */
    private val handler = HostHandler(this)

    /**
     * Requests a fresh banner ad and keeps it rotating. After each impression or error, the next
     * reload is scheduled timing seconds later; a timing of 30 gives 30 * 1000L = 30000 ms. A null
     * or non-positive timing stops the rotation.
     */
    private fun loadNativeAd() {
        // Drops any queued reload first, so a direct call does not leave an older reload waiting
        // as well.
        handler.removeMessages(adMessageWhat)

        // With no context, no ad can be built, so the same delay is used to try again later.
        if (null == context) {
            if (advert!!.timing != null && advert!!.timing!! > 0) {
                handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
            }
            return
        }

        // A new instance is created on every call, which replaces the previous reference.
        nativeBannerAd = NativeBannerAd(context, advert!!.placementId)
        // Set a listener to get notified on changes or when the native ad is clicked.
        nativeBannerAd!!.setAdListener(object : NativeAdListener {
            // An impression starts the countdown to the next ad, so a newly shown ad stays visible
            // for a full interval.
            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
                }
                Logger.info("Book shelf Native ad impression logged!")
            }

            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets.
                Logger.debug("Book shelf Native ad finished downloading all assets.")
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Logger.info("Book shelf Native ad is loaded and ready to be displayed!")
                // Ignores callbacks from ads that have since been replaced by a newer request.
                if (null == nativeBannerAd || nativeBannerAd != ad) {
                    return
                }
                // Having an ad alone is enough for updateViews to show the grid instead of the
                // placeholder.
                bookAdapter.setAd(nativeBannerAd!!)
                updateViews()
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Logger.info("Book shelf Native ad clicked!")
            }

            // A failed load is retried after the same interval that a successful impression would
            // use.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                if (advert!!.timing != null && advert!!.timing!! > 0) {
                    handler.sendEmptyMessageDelayed(adMessageWhat, advert!!.timing!! * 1000L)
                }
                Logger.debug("Book shelf Native ad failed to load: " + adError.errorMessage)
            }
        })

        // Initiate a request to load the native ad
        nativeBannerAd!!.loadAd()
    }

    /**
     * Picks between the placeholder flContent and the book grid, and sets the refresh icon and
     * pull-to-refresh. Visitors always get the placeholder and no pull-to-refresh. Signed-in users
     * get the placeholder only when the shelf, the ad and the recommended books are all empty;
     * with 0 books but a loaded ad, the grid is shown. The shared list value must not be null.
     */
    private fun updateViews() {
        bookAdapter.notifyDataSetChanged()
        if(PrefsUtil.getBoolean2(context, "isVisitor")){
            binding.swipeRefresh.isEnabled = false
            binding.flContent.visibility = View.VISIBLE

            binding.ivRefresh.visibility = View.GONE
            binding.rcvBooks.visibility = View.GONE
        }else{
            binding.swipeRefresh.isEnabled = true
            if (AppStateHolder.getNovelList().value!!.size == 0 && bookAdapter.getHasAd().not() && bookAdapter.recommendBooks.size == 0) {

                binding.flContent.visibility = View.VISIBLE

                binding.rcvBooks.visibility = View.GONE
                binding.ivRefresh.visibility = View.GONE
            } else {
                binding.flContent.visibility = View.GONE

                binding.rcvBooks.visibility = View.VISIBLE

                // A true loading value means edit mode here, so the refresh icon stays hidden.
                if (viewModel.loading.value == true) {
                    binding.ivRefresh.visibility = View.GONE
                } else {
                    binding.ivRefresh.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stops the reload timer and removes the ad slot from the adapter.
     */
    private fun onNoAdvert() {
        handler.removeMessages(adMessageWhat)
        bookAdapter.hideAd()
    }

    /**
     * Remembered so that leaving edit mode shows llBottom again only when a headline exists.
     */
    private var showHeadline: Boolean? = false;
    /**
     * Fills the bottom bar from the first history entry: the cover is loaded through Glide into
     * ivAdd, followed by the name and the chapter sort. A sort of 12 shows " / Bab 12". An empty
     * list hides the bar.
     */
    private fun showHeadlineItem(list: List<com.zenrivo.blackpearl.persistence.History>) {
        if(list.size > 0){
            showHeadline = true;
            binding.llBottom.visibility = View.VISIBLE
            headline = list.get(0)

            Glide.with(this)
                .load(headline?.coverUrl)
                .into(binding.ivAdd)
            binding.tvEdit.text = headline?.name
            binding.tvCancel.text = " / Bab " + headline?.lastPos?.sort
        }else{
            showHeadline = false
            binding.llBottom.visibility = View.GONE
        }
    }
    private var headline: History? = null
    /**
     * Called once from onCreateView to attach the adapters and listeners.
     */
    private fun initViews() {
        binding.rcvBooks.adapter = bookAdapter
        binding.rcvRecommend.adapter = recommendAdapter
        binding.ivMenu.setStatus(false)
        // A book tap only asks the view model for data. The reader is opened later by the
        // historyItem or selectedBook observer.
        bookAdapter.setListener(object : BookShelfAdapter.BookShelfListener {
            override fun onItemClick(book: NovelVo) {
                viewModel.queryHistory(book)
                viewModel.openBookshelf(book.id);
            }

            override fun onEditModeChanged(isEdit: Boolean) {
                binding.ivMenu.setStatus(isEdit)
            }

            override fun onAddBookClick() {
                openDiscoverTab()
            }

            // Uses the same view model call as the top menu's tertiary action.
            override fun onEditModeEntered() {
                viewModel.showLoading2()
            }

            override fun onRecommendClick(book: NovelVo) {
                val intent = android.content.Intent(context, BookDetailActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueShelf)
                intent.putExtra("bookId", book.id)
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(intent)
            }
        })

        // Pull-to-refresh reloads the shelf and its recommendations. The books observer stops the
        // spinner.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadBooks()
            viewModel.loadShelfRecommendBooks(null);

        }
        // Pull-to-refresh starts disabled for visitors. updateViews and the refresh signal keep it
        // in step after that.
        binding.swipeRefresh.isEnabled = !PrefsUtil.getBoolean2(context, "isVisitor")

        // position indexes novelList. If novelList is null, the bookId extra is null.
        recommendAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val intent = android.content.Intent(context!!, BookDetailActivity::class.java)
            intent.putExtra("bookId", novelList?.get(position)?.id)
            intent.putExtra("key_from", TrackingKeys.valueShelf)
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
        }

        // Shows the reading time in minutes with a floor of 1, so 0 shows as "1". The read signal
        // observer repeats this.
        val min = Math.max(1, ReadingSettings.getInstance().getReadTimeMinutes())
        binding.tvSelectAll.setText(min.toString())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is assigned before the binding reads it. `isEditing` guards with
        // `isInitialized` because it can be called before this point.
        viewModel = fragmentViewModel(BookshelfViewModel::class.java)
        binding = BookDetailBindingBase.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.setFragment(this)
        binding.setLifecycleOwner(this)
        initViews()



        return binding.getRoot()
    }

    /**
     * Coming back here means the reader has closed, so the jump targets are cleared. All three
     * book lists reload on every resume.
     */
    override fun onResume() {
        jumpBook = null
        jumpHistoryBook = null
        if (openedFromJump) {
            openedFromJump = false

            // Assigning the current value again makes the LiveData dispatch it, so updateViews
            // runs.
            AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value

        }
        viewModel.loadBooks()
        viewModel.loadShelfRecommendBooks(null);
        viewModel.loadRecommendBooks()
        super.onResume()

        if(PrefsUtil.getBoolean2(context, "isVisitor")){
            // The headline comes from visitor history or user history, depending on the visitor
            // flag.
            BPDatabase.getInstance().historyDao.visitorHistory.observe(this,androidx.lifecycle.Observer {
                if(null != it  ) showHeadlineItem(it)
            })
        }else{
            BPDatabase.getInstance().historyDao.userHistory.observe(this,androidx.lifecycle.Observer {
                if(null != it ) showHeadlineItem(it)
            })
        }
    }

    fun openHistoryPage() {
        EventTracker.logEvent(TrackingKeys.eventReadingRecord)
        val intent = Intent(activity, HistoryActivity::class.java)
        startActivity(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Each key is written only when its target is set. onActivityCreated reads both keys and
        // relaunches the reader for whichever is present.
        if (jumpBook != null) {
            outState.putSerializable("jumpBook", jumpBook)
        }

        if (jumpHistoryBook != null) {
            outState.putSerializable("jumpHistoryBook", jumpHistoryBook)
        }
    }

    /**
     * Drops pending reload messages so that ad loading does not continue after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPrimaryAction() {
        val intent = Intent(activity, DownloadNovelActivity::class.java)
        startActivity(intent)
    }

    override fun onSecondaryAction() {
        val intent = Intent(activity, HistoryActivity::class.java)
        startActivity(intent)
    }

    /**
     * Connects every LiveData source to the views. A new observer is added each time this runs.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Any books result stops the refresh spinner. A null result keeps the previous shared
        // list.
        viewModel.books.observe(this, Observer {
            binding.swipeRefresh.isRefreshing = false
            if (it != null) {
                AppStateHolder.getNovelList().value = it
            }
        })

        // Drives edit mode. The adapter follows the flag before updateViews reads it.
        viewModel.loading.observe(this, Observer {
            if (it != null) {
                bookAdapter.setEditMode(it)
                updateViews()

                // Edit mode hides the host's bottom bar and the shelf controls. The cast requires
                // the host to be IndexActivity.
                if (it) {
                    (activity as IndexActivity).hideBottomBar()
                    binding.swipeRefresh.setEnabled(false)
                    binding.ivRefresh.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE
                    binding.rcvRecommend.visibility = View.GONE
                    binding.rlTitleBar.visibility = View.GONE
                    binding.tvCount.visibility = View.GONE
                } else{
                    (activity as IndexActivity).showBottomBar()
                    binding.swipeRefresh.setEnabled(true)

                    // The shared list must not be null here. The refresh icon is shown only when
                    // the shelf has books.
                    if(AppStateHolder.getNovelList().value!!.size > 0){
                        binding.ivRefresh.visibility = View.VISIBLE
                    }else{
                        binding.ivRefresh.visibility = View.GONE
                    }
                    // The headline bar comes back only if showHeadlineItem last found history.
                    if(showHeadline!!)
                        binding.llBottom.visibility = View.VISIBLE
                    binding.rcvRecommend.visibility = View.VISIBLE
                    binding.rlTitleBar.visibility = View.VISIBLE
                    binding.tvCount.visibility = View.GONE
                }
            }
        })

        // On success, the selected books are removed from the adapter in place; on failure, a
        // toast is shown. Either way, edit mode ends by setting loading to false.
        viewModel.removeResult.observe(this, Observer {
            if (it != null) {

                if (it) {
                    bookAdapter.deleteSelected()
                } else {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.remove_failed))
                }

                viewModel.loading.value = false

                updateViews()
            }
        })

        // Remembers the book for state restore, then opens the reader at its default position.
        viewModel.selectedBook.observe(this, Observer {
            if (it != null) {
                jumpBook = it
                openedFromJump = true
                val intent = android.content.Intent(activity, XReadActivity::class.java)
                intent.putExtra("key_from", TrackingKeys.valueShelf)
                intent.putExtra("bookId", it.id)
                startActivity(intent)
            }
        })


        // Opens the reader at the saved chapter and position, with both passed as Long extras.
        viewModel.historyItem.observe(this, Observer {
            if (it != null) {
                jumpHistoryBook = it
                openedFromJump = true
                val intent = Intent(activity, XReadActivity::class.java)
                intent.putExtra("bookId", it.novelVo.id)
                intent.putExtra("key_from", TrackingKeys.valueShelf)
                intent.putExtra("chapterId", it.chapterId.toLong())
                intent.putExtra("pos", it.lastPos
                    .toLong())
                startActivity(intent)
            }
        })

        // Either starts the banner ad or clears it, depending on whether the app info lists the
        // bookshelf advert.
        AppStateHolder.getAppInfo().observe(this, Observer {
            val advertList = it?.adverInfoList
            if (advertList != null) {
                // 104 is the advert slot of the bookshelf banner
                advert = CommonUtils.findAdvertById(advertList, 104L)
                if (advert != null)
                    loadNativeAd()
                else
                    onNoAdvert()
            } else {
                onNoAdvert()
            }
        })

        // For a visitor, the shared list is emptied in place and reassigned so its observers fire,
        // and the recommended books are dropped. Otherwise the shelf reloads.
        AppStateHolder.getRefreshSignal().observe(this, androidx.lifecycle.Observer {
            if(PrefsUtil.getBoolean2(context, "isVisitor")){
                AppStateHolder.getNovelList().value!!.clear()
                AppStateHolder.getNovelList().value =
                    AppStateHolder.getNovelList().value

                bookAdapter.recommendBooks = ArrayList();
                updateViews();
                binding.swipeRefresh.isEnabled = false
            }else{
                viewModel.loadBooks()
                binding.swipeRefresh.isEnabled = true
            }
        })

        // Downloaded novels fill the shared list only while it is empty. Each add reassigns the
        // list, so observers fire once per book. The adapter always receives them as addedBooks.
        BPDatabase.getInstance().downloadNovelDao.observeAll().observe(this, Observer { it ->
            if (it != null) {
                val books = it.toNovelList()

                if (AppStateHolder.getNovelList().value!!.size == 0) {
                    for (novel in books) {
                        AppStateHolder.getNovelList().value!!.add(novel)

                        AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value

                    }
                }

                bookAdapter.addedBooks = books
                updateViews()
            }
        })

        // Stores a copy in novelList together with the adapter data, so click positions match
        // both.
        viewModel.shelfRecommendBooks.observe(this,androidx.lifecycle.Observer {
            if (null != it) {
                this.novelList = it.toList()
                recommendAdapter.setNewData(it.toList())
            }
        })

        viewModel.recommendBooks.observe(this, Observer {
            if (it != null) {
                bookAdapter.recommendBooks = it.toList();
                updateViews();
            }
        })
        // Every change to the shared list, including a self-assignment, refreshes the placeholder
        // and grid.
        AppStateHolder.getNovelList().observe(this, androidx.lifecycle.Observer {
            Logger.verbose("========update bookshelf")
            updateViews();
        })

        // Refreshes the reading-minutes label whenever the read signal fires.
        AppStateHolder.getReadSignal().observe(this,androidx.lifecycle.Observer {
            val min = Math.max(1, ReadingSettings.getInstance().getReadTimeMinutes())
            binding.tvSelectAll.setText(min.toString())
        })
    }

    override fun onTertiaryAction() {
        viewModel.showLoading2()
    }

    /**
     * Logs the daily-task event. Visitors are sent to the login dialog, and others switch the host
     * to tab 2.
     */
    fun onAddBookClick() {
        EventTracker.logValueEvent(TrackingKeys.eventTask, TrackingKeys.valueDailyTask)
        if(PrefsUtil.getBoolean2(context, "isVisitor")){
            val intent = android.content.Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.eventSearchPage)
            startActivity(intent)
        }else{
            (activity as IndexActivity).selectTab(2)
        }
    }

    fun onDeleteClick() {
        viewModel.hideLoading2()
    }

    /**
     * Deletion runs through removeBooks with the adapter's selected ids, and the outcome arrives
     * in the removeResult observer.
     */
    fun deleteSelected() {
        // The confirmation dialog opens only when the status of `binding.ivMenu` is true.
        if (binding.ivMenu.getStatus()) {
            ConfirmDialog(
                activity!!,
                message = CommonUtils.getStringRes(R.string.delete_tip),
                subtitle = CommonUtils.getStringRes(R.string.delete),
                note = CommonUtils.getStringRes(R.string.cancel),
                listener = object : ConfirmDialog.ConfirmDialogListener {
                    override fun onOptionChosen(which: Int) {
                        // 1 is the confirm button
                        if (which == 1) {
                            viewModel.removeBooks(bookAdapter.getSelectedIds())
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * The menu is told whether the shelf has books. The shared list value must not be null.
     */
    fun showMenu() {
        val hasBooksOnShelf = !AppStateHolder.getNovelList().value!!.isEmpty()
        TopMenuDialog(context!!, this, hasBooksOnShelf).show()
    }

    /**
     * Spins ivClose with a constant-speed animation while the shelf recommendations reload.
     */
    fun startRefreshAnimation() {
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.refresh_more)
        val linearInterpolator = LinearInterpolator()
        rotateAnimation.setInterpolator(linearInterpolator)
        binding.ivClose.startAnimation(rotateAnimation)
        viewModel.loadShelfRecommendBooks(null);
    }

    override fun getPageName(): String = "BookShelfFragment"

    /**
     * Visitors are sent to the login dialog with the bookshelf source key, and others switch the
     * host to tab 1.
     */
    fun openDiscoverTab() {
        if(PrefsUtil.getBoolean2(context, "isVisitor")){
            val intent = android.content.Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueBookShelf)
            startActivity(intent)
        }else{
            (activity as IndexActivity).selectTab(1)
        }
    }

    /**
     * Restores the saved jump targets and relaunches the reader for each one found. Both launches
     * can happen if both were saved.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        if (savedInstanceState != null) {
            jumpBook = savedInstanceState.getSerializable("jumpBook") as NovelVo?
            jumpHistoryBook = savedInstanceState.getSerializable("jumpHistoryBook") as ReadingRecord?

            if (jumpBook != null) {
                val intent = Intent(activity, XReadActivity::class.java)
                intent.putExtra("bookId", jumpBook?.id)
                intent.putExtra("key_from", TrackingKeys.valueShelf)
                startActivity(intent)
            }

            if (jumpHistoryBook != null) {
                val intent = Intent(activity, XReadActivity::class.java)
                intent.putExtra("bookId", jumpHistoryBook?.novelVo?.id)
                intent.putExtra("key_from", TrackingKeys.valueShelf)
                intent.putExtra("chapterId", jumpHistoryBook?.chapterId)
                intent.putExtra("pos", jumpHistoryBook?.lastPos)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns false until onCreateView assigns the view model. After that, it returns the loading
     * value, which may be null.
     */
    fun isEditing() : Boolean? {
        return if( ::viewModel.isInitialized)
            viewModel.loading.value
        else false
    }

    /**
     * Holds the fragment through a WeakReference, so a queued reload message does not keep it in
     * memory. The message is skipped once the fragment has been collected.
     */
    class HostHandler(host: BookShelfFragment) : Handler() {
        private val host: WeakReference<BookShelfFragment>

        init {
            this.host = WeakReference(host)
        }

        override fun handleMessage(msg: Message) {
            val c = host.get() ?: return
            if (msg.what == c.adMessageWhat) {
                c.loadNativeAd()
            }
        }
    }
}
