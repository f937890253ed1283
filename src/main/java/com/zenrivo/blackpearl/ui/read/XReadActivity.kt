/*
 * Runs the reading screen. It binds x_activity_read to this activity and to ReadViewModel, and
 * attaches the PageView with this class as its ReaderCallback. Loading starts either by book and
 * chapter or, without a bookId, by chapter alone. ReaderViewModel's live data then drive the
 * screen: text goes to showChapter, locked or short content to showPayPart, the loaded novel to a
 * second firstTimeOpen, and bookmarks and chapter lists to the menu dialog. Menu settings reach
 * the page through ReadViewModel's signals, and onPause saves reading time and history.
 */
package com.zenrivo.blackpearl.ui.read

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.ReadBinding
import com.zenrivo.blackpearl.reader.BaseReadActivity
import com.zenrivo.blackpearl.reader.page.ReaderCallback
import com.zenrivo.blackpearl.reader.settings.ReaderTheme
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.customview.dialogs.OptionDialogListener
import com.zenrivo.blackpearl.ui.customview.menu.MenuDialog
import com.zenrivo.blackpearl.ui.endrecommend.EndRecommendActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.rewarddetail.RewardActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.vote.VoteActivity
import com.zenrivo.blackpearl.util.BrightnessUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.toChapterEntity
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

/**
 * The reader on the bp/reader engine (PageView, PageLoader): extras "bookId", "chapterId", "pos"
 * (the read position in the chapter) and "key_from". ReaderViewModel loads the novel and the
 * chapter text (decrypted, or read from the download); ReadViewModel holds what the menu of
 * x_activity_read shows (theme, page-turn mode, day/night, brightness). PageLoader reports the
 * edges of a chapter through ReaderCallback: refresh() past the last page, jumpToChapter(-1)
 * before the first.
 */
class XReadActivity : BaseReadActivity(), ReaderCallback {
    private lateinit var binding: ReadBinding
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: ReaderViewModel by lazy { ActivityViewModels.obtain(this, ReaderViewModel::class.java) }
    private val readViewModel: ReadViewModel by lazy { ActivityViewModels.obtain(this, ReadViewModel::class.java) }
    /**
     * The dialog is built on first use. The bookmark and chapter observers use it, so it may be
     * created before it is ever shown.
     */
    private val menuDialog: MenuDialog by lazy { createMenuDialog() }
    private val reportDialog by lazy {
        OptionDialogListener(this, object : OptionDialogListener.ReportListener {
            override fun onReport(type: Int, text: String) = viewModel.reportChapter(type, text)
        })
    }
    /**
     * Tracks whether the top and bottom bars are up. Only showMenu and hideMenu change it, and the
     * centre tap reads it to toggle.
     */
    private var menuShowing = false
    /**
     * Read position for the next showChapter only. It comes from the "pos" extra or a bookmark, is
     * -1 when paging back into the previous chapter, and is reset to 0 once used.
     */
    private var pos = 0L
    /**
     * Start of the current reading span. onResume resets it, and onPause turns the span into
     * reported time.
     */
    private var readStartTime = System.currentTimeMillis()

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.x_activity_read)
        binding.lifecycleOwner = this
        binding.setActivity(this)
        binding.setViewModel(readViewModel)
        binding.pageView.attach(this, this)
        binding.pageView.setTouchListener(object : com.zenrivo.blackpearl.reader.view.PageView.TouchListener {
            override fun onAreaTap() = toggleBookmark()
            override fun onCenterTap() = if (menuShowing) hideMenu() else showMenu()
        })
        // 255 matches the 0..255 range of brightnessLevel, so progress is used directly as the
        // level.
        binding.seekBarBrightness.max = 255
        binding.seekBarBrightness.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the level, so progress set from code does not feed
                // back into the brightness.
                if (fromUser) readViewModel.brightnessLevel.value = progress
            }
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {}
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {}
        })
        // The menu starts hidden, so menuShowing and the bars agree from the first tap.
        hideMenu()
        pos = intent.getLongExtra("pos", 0)
        if (intent.hasExtra("bookId")) {
            viewModel.firstTimeOpen(intent.getLongExtra("bookId", 0), intent.getLongExtra("chapterId", 0), pos)
        } else {
            // Without a bookId only the chapter is known. The novel arrives later through
            // novelLive, whose observer then calls firstTimeOpen.
            viewModel.loadNovelByChapterId(intent.getLongExtra("chapterId", 0))
        }
        EventTracker.logValueEvent(TrackingKeys.eventReadNovel, intent.getStringExtra("key_from") ?: TrackingKeys.valueUnknow)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.contentLive.observe(this) { content -> showChapter(content) }
        // Short content and a locked state both lead to the same pay panel.
        viewModel.shortContentLive.observe(this) { showPayPart() }
        viewModel.lockedLive.observe(this) { showPayPart() }
        // The loading frame shows only while the state is true, and isDialogShown reports the same
        // visibility to the PageView.
        viewModel.loadingState.observe(this) { failed -> binding.flLoading.visibility = if (failed == true) View.VISIBLE else View.GONE }
        viewModel.novelLive.observe(this) { novel ->
            viewModel.setNovel(novel)
            // The intent's chapterId and the current pos are reused, so this opens the chapter the
            // screen was started with.
            viewModel.firstTimeOpen(novel.id, intent.getLongExtra("chapterId", 0), pos)
        }
        // The page is redrawn so its bookmark marks update, and then the header icon is set from
        // the marks on the shown page.
        viewModel.bookmarksLive.observe(this) { menuDialog.setBookmarks(it); binding.pageView.updatePage(); refreshBookmarks() }
        viewModel.chaptersLive.observe(this) { menuDialog.setChapters(it) }
        // A null list makes the dialog fetch again. Otherwise the second argument is true for 30
        // or more entries; for example, 30 entries pass true and 12 pass false.
        viewModel.chapterListLive.observe(this) { list -> if (list == null) menuDialog.refreshRemoteList() else menuDialog.showChapters(list, list.size >= 30) }
        viewModel.paidChapterIdLive.observe(this) { id -> menuDialog.onChapterPurchased(id) }
        viewModel.navigationEndLive.observe(this) { openEndRecommend() }
        // A reload request from the menu is answered by retrying the last ReaderViewModel action.
        readViewModel.reloadSignal.observe(this) { viewModel.retryLastAction() }
        readViewModel.brightnessLevel.observe(this) { level -> BrightnessUtils.setBrightness(this, level) }
        readViewModel.layoutSignal.observe(this) {
            binding.setViewModel(readViewModel) // the page-turn label reads the mode again
            binding.pageView.reloadIfReady()
            binding.pageView.startLoader()
        }
        readViewModel.getDayMode().observe(this) { day ->
            // Night mode pages in the NIGHT theme; day mode leaves it for the first theme.
            val settings = ReadingSettings.getInstance()
            // Going back to day resets the theme only while it is still NIGHT, so a day theme
            // chosen earlier is kept.
            if (day == false) settings.setTheme(ReaderTheme.NIGHT.index) else if (settings.theme == ReaderTheme.NIGHT) settings.setTheme(0)
            binding.pageView.reloadIfReady()
        }
        viewModel.reportDoneLive.observe(this) { reportDialog.dismiss() }
    }

    /** Pages the chapter text; the read position applies to the first chapter opened only. */
    private fun showChapter(content: String?) {
        val novel = viewModel.getNovel() ?: return
        val chapter = viewModel.getChapter() ?: return
        // The pay and end panels are hidden first, since an earlier chapter may have shown them.
        binding.llPayPart.visibility = View.GONE
        binding.llEndPart.visibility = View.GONE
        readViewModel.getTitleText().value = chapter.name
        binding.tvChapterName.text = chapter.name
        menuDialog.setCurrentChapterId(chapter.id)
        // pos is passed once and then zeroed, so later chapters open at their start unless a
        // bookmark or a backward jump sets pos again.
        binding.pageView.loadChapter(novel, chapter, content, false, pos)
        pos = 0L
        // History is saved as soon as the chapter is shown, using the PageView's lastReadPos.
        saveHistory(chapter)
    }

    /** A charged chapter that is not bought: its locked page and its pay part, whose buy button goes through buy(). */
    private fun showPayPart() {
        val chapter = viewModel.getChapter() ?: return
        readViewModel.getTitleText().value = chapter.name
        binding.tvChapterName.text = chapter.name
        // The page is given only the chapter, without any text, before the pay panel is made
        // visible.
        binding.pageView.setChapter(chapter)
        binding.llPayPart.visibility = View.VISIBLE
        // The whole pay panel is the click target. The listener is set again on every call,
        // replacing the previous one.
        binding.payPartView.setOnClickListener { buy() }
    }

    /** Buys the chapter with coins (coin/buyChapter); a visitor logs in first, a short balance recharges. */
    fun buy() {
        // The visitor check comes first, so a visitor never reaches the balance check.
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            startActivity(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadPay))
            return
        }
        val chapter = viewModel.getChapter() ?: return
        val coin = com.zenrivo.blackpearl.util.AppStateHolder.getDatabase()?.coin
        // A null coin value and a balance below the price both lead to recharge. For example, 20
        // coins for a 25-coin chapter opens RechargeActivity, while 25 coins buys it.
        if (coin != null && coin >= chapter.price) {
            viewModel.buyChapter()
        } else {
            startActivity(Intent(this, RechargeActivity::class.java).putExtra("novelId", chapter.novelId))
        }
    }

    private fun saveHistory(chapter: ChapterVo) {
        // Without a history record in the view model, nothing is saved.
        val history = viewModel.history ?: return
        history.lastTime = System.currentTimeMillis()
        // The position comes from the PageView, so the saved history holds its most recent
        // lastReadPos.
        history.lastPos = chapter.toChapterEntity(binding.pageView.lastReadPos)
        viewModel.saveHistory(history)
    }

    private fun openEndRecommend() {
        val novel = viewModel.getNovel() ?: return
        startActivity(Intent(this, EndRecommendActivity::class.java).putExtra("book", novel))
    }

    private fun createMenuDialog(): MenuDialog {
        val dialog = MenuDialog(this)
        dialog.menuListener = object : MenuDialog.MenuListener {
            override val novel: NovelVo
                get() = viewModel.getNovel()!!
            override val coverUrl2: String?
                get() = viewModel.getNovel()?.coverUrl

            override fun onRequestChapters() = viewModel.loadChapterList()
            override fun onOrderToggled(isDesc: Boolean) {
                viewModel.setDescendingOrder(isDesc)
                // Changing the order reloads the chapter list, and the result comes back through
                // chapterListLive.
                viewModel.loadChapterList()
            }

            override fun onChapterSelected(chapter: ChapterVo) {
                viewModel.openChapter(chapter, 0L)
                dialog.dismiss()
            }

            override fun onBookmarkSelected(bookmark: BookmarkVo) {
                // pos is set before the load so that showChapter opens at the bookmark; a null
                // readCount means the start of the chapter.
                pos = bookmark.readCount ?: 0L
                viewModel.loadChapterByIdAndNovel(bookmark.chapterId!!, bookmark.readCount)
                dialog.dismiss()
            }

            override fun hasOwnChapterList() = viewModel.contentLoaded
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The span restarts on every resume, so time spent in the background is not counted.
        readStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Without a novel, onPause reports no time and saves no history.
        val novel = viewModel.getNovel() ?: return
        // timeUsed is in milliseconds. Whole minutes are added to the stored total and the
        // remainder is dropped; for example, 150000 ms adds 2 minutes.
        val timeUsed = System.currentTimeMillis() - readStartTime
        viewModel.reportReadTime(novel.id, timeUsed)
        val settings = ReadingSettings.getInstance()
        settings.setReadTimeMinutes(settings.readTimeMinutes + (timeUsed / 60000).toInt())
        viewModel.getChapter()?.let { saveHistory(it) }
    }

    override fun onDestroy() {
        // The PageView is released before the activity's own teardown runs.
        binding.pageView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        binding.pageView.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
        binding.pageView.handleKeyEvent(keyCode, event) || super.onKeyUp(keyCode, event)

    // For PageView
    fun isMenuShowing() = menuShowing

    fun hideMenu() {
        menuShowing = false
        binding.llTopBar.visibility = View.GONE
        binding.llBottomBar.visibility = View.GONE
        binding.llMenu.visibility = View.GONE
    }

    fun showMenu() {
        menuShowing = true
        binding.llTopBar.visibility = View.VISIBLE
        binding.llBottomBar.visibility = View.VISIBLE
    }

    fun isDialogShown() = binding.flLoading.visibility == View.VISIBLE

    fun onRetryClicked() = viewModel.retryLastAction()

    // For ReadMenuBinding
    fun handleBack() = finish()

    fun hideFirstReadTip() = PrefsUtil.putBoolean(this, "first_read", true)

    /** The report button: a visitor logs in first, others get the report dialog (novel/reportChapter). */
    fun onMenuOrLoginClick() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            startActivity(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadReport))
        } else {
            reportDialog.showWithTheme(readViewModel.getDayMode().value)
        }
    }

    /** The menu's vote icon: the vote screen (novel/voteNovel); a visitor logs in first. */
    fun onMoreRewardsClicked() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            startActivity(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadVote))
            return
        }
        val novel = viewModel.getNovel() ?: return
        startActivity(Intent(this, VoteActivity::class.java).putExtra("novelId", novel.id).putExtra("from", TrackingKeys.valueLink)
            .putExtra("lightMode", readViewModel.getDayMode().value != false))
    }

    /** The menu's gift icon: the gifts given to the book (reward leaderboard), whose button sends one; a visitor logs in first. */
    fun onReadAgain() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            startActivity(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadReward))
            return
        }
        val novel = viewModel.getNovel() ?: return
        // chapterId is 0 when no chapter is loaded.
        startActivity(Intent(this, RewardActivity::class.java).putExtra("bookId", novel.id).putExtra("chapterId", viewModel.getChapter()?.id ?: 0L))
    }

    fun openBookDetail() {
        val novel = viewModel.getNovel() ?: return
        startActivity(Intent(this, BookDetailActivity::class.java).putExtra("bookId", novel.id).putExtra("key_from", TrackingKeys.valueRead))
    }

    fun reloadCurrent() = readViewModel.reloadCurrentChapter()

    fun requestLoginThenSave() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            // Request code 100 ties the login result to onActivityResult, which adds the book only
            // on RESULT_OK.
            startActivityForResult(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadAddShelf), 100)
        } else {
            viewModel.getNovel()?.let { viewModel.addBook(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) viewModel.getNovel()?.let { viewModel.addBook(it) }
    }

    private fun selectTheme(index: Int) {
        // The theme goes straight into ReadingSettings and the page is redrawn. Day/night mode is
        // left as it is, so picking a theme in night mode leaves dayMode false.
        ReadingSettings.getInstance().setTheme(index)
        binding.pageView.reloadIfReady()
    }

    fun selectThemeZero() = selectTheme(0)
    fun selectThemeFirst() = selectTheme(1)
    fun selectThemeSecond() = selectTheme(2)
    fun selectThemeThird() = selectTheme(3)
    fun selectThemeFour() = selectTheme(4)

    fun showBottomPanel() {
        // Each call flips the settings panel, and hideMenu also closes it together with the bars.
        binding.llMenu.visibility = if (binding.llMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun showMenuDialog() {
        // The bars are hidden first so only the dialog is on screen, and its theme is applied
        // after show; a null day mode counts as light.
        hideMenu()
        menuDialog.show()
        menuDialog.applyTheme(readViewModel.getDayMode().value != false)
    }

    fun showShareDialog() {
        val novel = viewModel.getNovel() ?: return
        ShareDialog(this, ShareUrls.starShareUrl(novel.id, viewModel.getChapter()?.id), listener = object : ShareDialog.ConfirmListener {
            // The share task is submitted only when the dialog reports a share, but the entrance
            // event is logged every time the dialog opens.
            override fun onShared() = viewModel.submitShareTask()
        }).showWithTheme(readViewModel.getDayMode().value)
        EventTracker.logValueEvent(TrackingKeys.eventShareEntrance, TrackingKeys.valueLink)
    }

    /** Adds a bookmark at the shown page, or removes the ones on it. */
    fun toggleBookmark() {
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            startActivity(Intent(this, LoginDialogActivity::class.java).putExtra("key_from", TrackingKeys.valueReadBookmark))
            return
        }
        val chapter = viewModel.getChapter() ?: return
        // bookmarkInPage holds the marks that fall on the shown page. If there are any, the tap
        // removes them all.
        val marks = binding.pageView.bookmarkInPage
        if (marks.isNullOrEmpty()) {
            val mark = binding.pageView.bookmark ?: return // no page loaded yet
            // readNovelDetail is the call that adds the bookmark here, at the page's readCount (0
            // if null) and with its content.
            viewModel.readNovelDetail(chapter.id, mark.readCount ?: 0L, mark.content)
        } else {
            viewModel.removeBookmarks(marks)
        }
    }

    // ReaderCallback
    override fun showToast(msg: String?, needCenter: Boolean, needShowLong: Boolean) {
        // Only messages that are not null and are asked to show long reach ToastHelper.
        if (needShowLong && msg != null) ToastHelper.showMessage(msg)
    }

    /** PageLoader calls it past the last page of a chapter: on to the next one. */
    override fun refresh() = viewModel.navigateToAdjacentChapter(false)

    override fun getBookmarks(chapterId: Long): List<BookmarkVo> =
        viewModel.bookmarksLive.value?.filter { it.chapterId == chapterId } ?: emptyList()

    override fun refreshBookmarks() {
        binding.ivBookmark.isSelected = !binding.pageView.bookmarkInPage.isNullOrEmpty()
    }

    override fun isBookmarked(position: Int): Boolean {
        // The answer comes from the shown page's marks, whatever position is passed, and the
        // header icon is set along the way.
        val marked = !binding.pageView.bookmarkInPage.isNullOrEmpty()
        binding.ivBookmark.isSelected = marked
        return marked
    }

    /** PageLoader calls it with -1 before the first page of a chapter: back to the previous one. */
    override fun jumpToChapter(chapterId: Long?) {
        if (chapterId == null || chapterId < 0) {
            // pos is set to -1 before the load, so showChapter passes -1 to loadChapter for the
            // previous chapter.
            pos = -1L
            viewModel.navigateToAdjacentChapter(true)
        } else {
            // A real id loads that chapter of the current novel from its start.
            viewModel.loadChapterByIdAndNovel(chapterId, 0L)
        }
    }

    override fun setPageIndex(position: Int) {
        // position counts from 0; for example, index 0 shows "1".
        binding.tvPageIndex.text = (position + 1).toString()
    }

    override fun setPosition(chapterIndex: Int, lineIndex: Int) {
        // The progress bar follows the line index within the chapter.
        binding.seekBarProgress.progress = lineIndex
    }

    /** Called after each page turn: the page shown has changed, so its bookmark state is told again. */
    override fun addBookmark(lineNum: Int, isAdd: Boolean): Boolean {
        // isBookmarked refreshes the header icon, and the result is true whatever lineNum or isAdd
        // is.
        isBookmarked(lineNum)
        return true
    }
}
