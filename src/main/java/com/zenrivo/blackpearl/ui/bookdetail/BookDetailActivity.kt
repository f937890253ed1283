/*
 * Shows one novel and starts everything reachable from it. onCreate resolves the book id from an
 * extra or a deep link, wires the clicks and asks the view model to load the detail and
 * recommendations. observeViewModel then fills the views and reacts to results by opening the
 * reader or the download screen, or by closing. Most actions read viewModel.bookDetail.value and
 * do nothing until the detail has arrived. A stored "isVisitor" flag sends the bookshelf and gift
 * actions to login instead.
 */
package com.zenrivo.blackpearl.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.binding.ActivityBookDetailBinding
import com.zenrivo.blackpearl.ui.authorpage.AuthorPageActivity
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.content.ContentActivity
import com.zenrivo.blackpearl.ui.customview.bookcontent.BookContentVerSmallView
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.download.DownloadActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

/**
 * Detail screen of one novel, opened with the extra "bookId" (and the tracking extras "key_from"
 * and "shield_from"), or by the deep link lovenovel://lovenovel.id/novelDetail?novelId=N, which
 * skips the downloaded copy and reports no click event.
 */
class BookDetailActivity : BaseActivity() {

    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel by lazy {
        // Created on first use, whichever member reads it first.
        ActivityViewModels.activityViewModel(this, BookDetailViewModel::class.java)
    }

    private lateinit var binding: ActivityBookDetailBinding
    /**
     * Stays null for a missing extra, an extra of 0, or a novelId that is absent or not a number.
     * Recommendations, refresh and download then do nothing.
     */
    private var bookId: Long? = null
    private var fromDeeplink = false
    private val recommendAdapter = RecommendNovelAdapter()

    override fun getViewModel(): BookDetailViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookDetailBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // An intent with both a bookId extra and data counts as a normal launch.
        fromDeeplink = !intent.hasExtra("bookId") && intent.data != null
        // novelId=42 gives 42, and novelId=abc gives null.
        bookId = if (fromDeeplink) intent.data?.getQueryParameter("novelId")?.toLongOrNull()
            else intent.getLongExtra("bookId", 0L).takeIf { it != 0L }
        // Logged only when the extra exists, which a deep link never carries.
        if (intent.hasExtra("key_from")) {
            EventTracker.logValueEvent(TrackingKeys.eventNovelDetail, intent.getStringExtra("key_from"))
        }

        binding.recommendRecycler.layoutManager = GridLayoutManager(this, 4)
        binding.recommendRecycler.adapter = recommendAdapter
        binding.shelfStatusText.setOnClickListener { addToBookshelf() }
        // With `?.`, no listener is set when the layout has no such view.
        binding.root.findViewById<View>(R.id.img_shelf_status)?.setOnClickListener { addToBookshelf() }
        // Reading does not open directly: the history loaded here reaches the historyNovel or
        // readHistory observer, which opens the reader.
        binding.openText.setOnClickListener { viewModel.loadReadHistory() }
        binding.contentNumText.setOnClickListener { openContents() }
        binding.authorText.setOnClickListener { openAuthorPage() }
        binding.giftFrame.setOnClickListener { openGift() }
        binding.root.findViewById<View>(R.id.view_share)?.setOnClickListener { share() }
        binding.refreshImage.setOnClickListener { bookId?.let { viewModel.loadRecommendNovels(it) } }
        binding.root.findViewById<View>(R.id.tv_download_status)?.setOnClickListener {
            bookId?.let { viewModel.checkCanDownload(it) }
        }
        listenTitle()

        // Called even when bookId is null. The view model gets the deep link flag to pick its
        // loading path.
        viewModel.loadBookDetail(bookId, fromDeeplink)
        bookId?.let { viewModel.loadRecommendNovels(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.bookDetail.observe(this) { showNovel(it) }
        viewModel.inBookshelf.observe(this) {
            binding.shelfStatusText.setText(if (it) R.string.in_bookshelf else R.string.add_to_bookshelf)
        }
        viewModel.recommendNovels.observe(this) {
            // The whole recommendation section is hidden for an empty list.
            binding.root.findViewById<View>(R.id.rl_recommend)?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            recommendAdapter.novels = it
            // The list is swapped whole, so every card is rebound.
            recommendAdapter.notifyDataSetChanged()
        }
        // Opens with no chapter, so openReader falls back to the first chapter at position 0.
        viewModel.historyNovel.observe(this) { openReader(null, 0L) }
        // A history with no lastPos resumes at 0.
        viewModel.readHistory.observe(this) { openReader(it.chapterId, it.lastPos ?: 0L) }
        viewModel.canDownload.observe(this) {
            if (it) {
                val intent = Intent(this, DownloadActivity::class.java)
                // Passes the loaded NovelVo. REQUEST_DOWNLOAD routes the result back to
                // onActivityResult.
                intent.putExtra("novel", viewModel.bookDetail.value)
                startActivityForResult(intent, REQUEST_DOWNLOAD)
            } else {
                ToastHelper.showMessage(getString(R.string.cannot_download))
            }
        }
        // A shielded novel can't be shown, so the screen closes after the toast.
        viewModel.shieldNotLookError.observe(this) { finish() }
        viewModel.shieldHidError.observe(this) { finish() }
    }

    private fun showNovel(novel: NovelVo) {
        Glide.with(this)
            .load(novel.coverUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
            .error(R.drawable.bg_default_cover)
            .into(binding.coverImage)
        binding.nameText.text = novel.name
        binding.titleText.text = novel.name
        binding.authorText.text = novel.authorName
        // A null rank sets null text, which empties the view.
        binding.rankText.text = novel.rank?.let { getString(R.string.book_rank, it) }
        binding.starText.text = (novel.stars ?: 0).toString()
        // A null completed flag shows as ongoing.
        binding.statusText.setText(if (novel.completed == true) R.string.book_completed else R.string.book_ongoing)
        binding.giftTimeText.text = (novel.rewardTimes ?: 0L).toString()
        binding.descText.text = novel.brief
        binding.contentNumText.text = getString(R.string.book_chapters, novel.totalChapters ?: 0L)
        // Each new detail resets the button and the download label to their starting texts.
        binding.openText.setText(R.string.start_reading)
        binding.root.findViewById<android.widget.TextView>(R.id.tv_download_status)?.setText(R.string.download)
    }

    private fun addToBookshelf() {
        // Does nothing before the detail loads or once the book is on the shelf, so repeated taps
        // add nothing.
        if (viewModel.bookDetail.value == null || viewModel.inBookshelf.value == true) return
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueDetailAddShelf)
            startActivity(intent)
        } else {
            viewModel.addToBookshelf()
        }
    }

    private fun openReader(chapterId: Long?, pos: Long) {
        val novel = viewModel.bookDetail.value ?: return
        val intent = Intent(this, XReadActivity::class.java)
        intent.putExtra("bookId", novel.id)
        // Chapter fallback: the given id, then firstChapterId, then 0.
        intent.putExtra("chapterId", chapterId ?: viewModel.firstChapterId.value ?: 0L)
        intent.putExtra("pos", pos)
        intent.putExtra("key_from", TrackingKeys.valueNovelDetail)
        startActivity(intent)
    }

    private fun openContents() {
        val novel = viewModel.bookDetail.value ?: return
        val intent = Intent(this, ContentActivity::class.java)
        intent.putExtra("id", novel.id)
        // The cover URL goes under the key "book_url".
        intent.putExtra("book_url", novel.coverUrl)
        intent.putExtra("name", novel.name)
        startActivity(intent)
    }

    private fun openAuthorPage() {
        val novel = viewModel.bookDetail.value ?: return
        val intent = Intent(this, AuthorPageActivity::class.java)
        // The novel's userId is sent as the author id.
        intent.putExtra("authorId", novel.userId)
        startActivity(intent)
    }

    private fun openGift() {
        val novel = viewModel.bookDetail.value ?: return
        if (PrefsUtil.getBoolean2(this, "isVisitor")) {
            val intent = Intent(this, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueNovelDetailReward)
            startActivity(intent)
        } else {
            startActivity(NovelGiftDetailActivity.newShieldIntent(this, novel.id, TrackingKeys.valueNovelDetailReward, TrackingKeys.shieldDetailGift))
        }
    }

    private fun share() {
        val novel = viewModel.bookDetail.value ?: return
        // Logged when the dialog opens, before the user shares or cancels.
        EventTracker.logValueEvent(TrackingKeys.eventShareEntrance, TrackingKeys.valueNovelDetail)
        // A finished share completes the daily share task.
        ShareDialog(this, ShareUrls.starShareUrl(novel.id, null), novel.name,
            listener = object : ShareDialog.ConfirmListener {
                override fun onShared() {
                    viewModel.completeShareTask()
                }
            }).show()
    }

    private fun listenTitle() {
        val titleBar = binding.root.findViewById<View>(R.id.view_title_bar)
        // If the title bar is missing or its behavior is not a TitleBehavior, no listener is set
        // and titleText keeps its layout visibility.
        val behavior = (titleBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? TitleBehavior
        behavior?.setListener(object : TitleBehavior.TitleVisibilityListener {
            override fun onVisibilityChanged(visibility: Int) {
                binding.titleText.visibility = visibility
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Chapters bought while downloading change the shelf, so the detail is reloaded.
        if (requestCode == REQUEST_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            // Runs only for the download request and only with RESULT_OK.
            viewModel.refreshInBookshelf()
        }
    }

    private inner class RecommendNovelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced whole by the recommendNovels observer.
         */
        var novels: List<NovelVo> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The card view is built in code with no layout params from the parent.
            return object : RecyclerView.ViewHolder(BookContentVerSmallView(parent.context)) {}
        }

        override fun getItemCount(): Int = novels.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val novel = novels[position]
            (holder.itemView as BookContentVerSmallView).setNovel(novel)
            // Captures the bound novel, not its position. Opens another detail screen on top with
            // key_from only, so that visit has no shield_from.
            holder.itemView.setOnClickListener {
                val intent = Intent(this@BookDetailActivity, BookDetailActivity::class.java)
                intent.putExtra("bookId", novel.id)
                intent.putExtra("key_from", TrackingKeys.valueNovelDetail)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Tags the download screen's result so onActivityResult can recognise it.
         */
        private const val REQUEST_DOWNLOAD = 101
    }
}
