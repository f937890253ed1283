/*
 * Full-screen reader menu dialog that shows a novel's cover and title above a list that switches
 * between a chapter tab and a bookmark tab. The host supplies data and handles actions through
 * MenuListener, and pushes results back with setChapters, showChapters, setBookmarks and the
 * purchase and selection methods. Chapters come in one of two modes: a local list given through
 * setChapters and sorted here, or server pages requested through onRequestChapters and appended by
 * showChapters. Calls made before onCreate only store state, which onCreate then applies.
 */
package com.zenrivo.blackpearl.ui.customview.menu

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrivo.blackpearl.binding.StateListBinding
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import app.common.TrackingKeys
import id.lovenovel.R

class MenuDialog(context: Context) :
    Dialog(context, R.style.MenuDialogStyle),
    LoadMoreAdapter.LoadMoreListener {

    /**
     * Host side of the dialog. It provides the novel and a second cover URL, says whether it has
     * its own chapter list, fetches chapter pages and receives taps.
     */
    interface MenuListener {
        fun onRequestChapters()
        fun onOrderToggled(isDesc: Boolean)
        val novel: NovelVo
        fun onChapterSelected(chapter: ChapterVo)
        fun onBookmarkSelected(bookmark: BookmarkVo)
        val coverUrl2: String?
        fun hasOwnChapterList(): Boolean
    }

    private lateinit var binding: StateListBinding
    var menuListener: MenuListener? = null

    private var descending = false
    private var created = false
    private var chapters: List<ChapterVo>? = null

    /**
     * Tab ids held in tabState; the layout receives the dialog as stateHandler and can observe
     * tabState to follow the active tab.
     */
    val chaptersTab = 1
    val bookmarksTab = 2
    val tabState = ObservableInt(chaptersTab)

    private var lightTheme = true

    private val chapterAdapter = ChapterAdapter()
    private val bookmarkAdapter = BookmarkAdapter()

    /**
     * Stretches the window to MATCH_PARENT in both directions with no decor padding, so the dialog
     * covers the screen.
     */
    init {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams= window?.attributes
        layoutParams!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
    }

    /**
     * Called from onCreate. It dereferences menuListener with !!, so the listener must be set
     * before the dialog is shown.
     */
    private fun bindContent() {

        val novel: NovelVo? = menuListener?.novel

        // bind title
        binding.emptyView.text = novel?.name

        // bind left icon
        if (menuListener!!.hasOwnChapterList() || chapters == null) {
            // With no stored list, or when the host has its own list, only the novel's cover is
            // loaded. Otherwise the stored chapters fill the adapter in local mode with coverUrl2
            // as the cover, and a remote load is still requested.
            Glide.with(context)
                .load(novel?.coverUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                .placeholder(R.drawable.bg_default_cover)
                .into(binding.leftIcon)
        } else {
            val coverUrl = menuListener?.coverUrl2
            val imageRequest = ImageLoader.with(context)
            imageRequest.load(coverUrl)
            imageRequest.placeholder(R.drawable.bg_default_cover)
            imageRequest.into(binding.leftIcon)
            chapterAdapter.setChapters(chapters)
            chapterAdapter.isLocalListMode = true
            chapterAdapter.addData(chapters!!, false, false)

            // reload remote chapters
            menuListener?.onRequestChapters()
        }
    }

    /**
     * A null list marks the bookmark list as failed. Otherwise reset drops the earlier rows, so
     * the new list replaces them instead of being appended.
     */
    fun setBookmarks(list: List<BookmarkVo>?) {
        if (list == null) {
            bookmarkAdapter.setLoadFailed()
        } else {
            bookmarkAdapter.reset()
            bookmarkAdapter.addData(list, false)
        }
    }

    /**
     * Pages are requested from the host; rows arrive only when showChapters is called.
     */
    override fun onLoadMore() {
        menuListener?.onRequestChapters()
    }

    /**
     * The first remote page after local mode clears the local rows once, and later calls append.
     * For example, 50 local chapters followed by a 20-row page leave 20 rows, and a second page
     * makes 40.
     */
    fun showChapters(chapterVos: List<ChapterVo>, hasMore: Boolean) {
        // from local list mode to remote mode
        if (chapterAdapter.isLocalListMode) {
            chapterAdapter.isLocalListMode = false
            chapterAdapter.reset()
        }
        chapterAdapter.addData(chapterVos, hasMore)
    }

    fun onChapterPurchased(chapterID: Long) {
        if (!created) return
        chapterAdapter.markPurchased(chapterID)
    }

    /**
     * The icon flips even when there is nothing to sort. In local mode the stored list is never
     * changed: descending shows chapters.reversed(), and toggling back reloads the original order.
     * In remote mode the list is cleared and the host is told the new order.
     */
    fun toggleOrder() {
        descending = !descending
        if (lightTheme) {
            if (descending) {
                binding.rightIcon.setImageResource(R.drawable.icon_order_reverse)

            } else {
                binding.rightIcon.setImageResource(R.drawable.icon_order_normal)

            }
        } else {
            if (descending) {
                binding.rightIcon.setImageResource(R.drawable.icon_order_reverse)

            } else {
                binding.rightIcon.setImageResource(R.drawable.icon_order_normal)

            }
        }

        if (chapterAdapter.isLocalListMode) {
            // local list mode, sort locally
            chapters ?: return
            chapterAdapter.reset()
            if (descending) {
                chapterAdapter.addData(chapters!!.reversed(), false)
            } else {
                chapterAdapter.addData(chapters!!, false)
            }
        } else {
            // remote list mode, sort remotely
            chapterAdapter.reset()
            menuListener?.onOrderToggled(descending)
        }
    }

    /**
     * Does nothing when the bookmark tab is already shown. Otherwise it swaps the RecyclerView
     * adapter and hides the chapter header.
     */
    fun showBookmarkTab() {
        if (tabState.get() == bookmarksTab) {
            return
        }
        binding.headerLayout.visibility = View.GONE
        tabState.set(bookmarksTab)
        binding.listView.adapter = bookmarkAdapter
        bookmarkAdapter.notifyDataSetChanged()
    }

    fun showChapterTab() {
        if (tabState.get() == chaptersTab) {
            return
        }
        binding.headerLayout.visibility = View.VISIBLE
        tabState.set(chaptersTab)
        binding.listView.adapter = chapterAdapter
        chapterAdapter.notifyDataSetChanged()
    }

    /**
     * Only the remote list can be marked failed; a local list stays as shown.
     */
    fun refreshRemoteList() {
        if (!chapterAdapter.isLocalListMode) {
            chapterAdapter.setLoadFailed()
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the dialog's context need not be an Activity, and
     * starting an activity from a non-Activity context requires this flag.
     */
    fun openBookDetail() {
        val intent = Intent(context, BookDetailActivity::class.java)
        intent.putExtra("bookId", menuListener?.novel?.id)
        intent.putExtra("key_from", TrackingKeys.valueRead)
        intent.putExtra("shield_from", TrackingKeys.shieldXread)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Before onCreate the list is only stored for bindContent to read; after onCreate the chapter
     * list is redrawn.
     */
    fun setChapters(chapters: List<ChapterVo>?) {
        this.chapters = chapters
        chapterAdapter.setChapters(chapters)
        if (created) {
            chapterAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_menu_dialog,
            null,
            false
        )
        setContentView(binding.root)

        // config
        setCancelable(true)

        // expose the dialog to the layout
        binding.stateHandler = this

        // init chapter list
        chapterAdapter.loadMoreListener = this
        binding.listView.adapter = chapterAdapter
        chapterAdapter.clickListener = object : ChapterAdapter.OnChapterClickListener {
            override fun onChapterClick(chapter: ChapterVo) {
                menuListener?.onChapterSelected(chapter)
            }
        }
        chapterAdapter.notifyDataSetChanged()

        // init bookmark list
        bookmarkAdapter.clickListener = object : BookmarkAdapter.OnBookmarkClickListener {
            override fun onBookmarkClick(bookmark: BookmarkVo) {
                menuListener?.onBookmarkSelected(bookmark)
            }
        }
        bookmarkAdapter.notifyDataSetChanged()

        // init the content view
        bindContent()

        // created must be true before applyTheme runs, or it returns early, so a theme requested
        // before showing is applied here.
        created = true
        applyTheme(lightTheme)
    }

    /**
     * Redraws every row because the previously selected position is not tracked.
     */
    fun setCurrentChapterId(chapterId: Long) {
        chapterAdapter.selectedChapterId = chapterId
        chapterAdapter.notifyDataSetChanged()
    }

    /**
     * setHasMore passes the theme flag to both adapters, which read it as isHasMore to choose
     * their row colors.
     */
    fun applyTheme(lightTheme: Boolean) {
        this.lightTheme = lightTheme
        if (!created) return

        binding.stateView.setStatus(lightTheme)
        chapterAdapter.setHasMore(lightTheme)
        bookmarkAdapter.setHasMore(lightTheme)

        if (lightTheme) {
            binding.emptyView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
            binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
            binding.root.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorReadTitleLight))
            if (descending) {
                binding.rightIcon.setImageResource(R.drawable.icon_order_reverse)
            } else {
                binding.rightIcon.setImageResource(R.drawable.icon_order_normal)
            }
        } else {
            binding.emptyView.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
            binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
            binding.root.setBackgroundColor(CommonUtils.getColorCompat(R.color.colorBlack))
            if (descending) {
                binding.rightIcon.setImageResource(R.drawable.icon_order_reverse)
            } else {
                binding.rightIcon.setImageResource(R.drawable.icon_order_normal)
            }
        }
    }
}
