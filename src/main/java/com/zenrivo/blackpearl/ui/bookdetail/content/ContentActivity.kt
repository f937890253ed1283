/*
 * Shows a book's chapter list and its bookmarks, with the cover and name taken from the launching
 * intent's extras "id", "book_url" and "name". onCreate reads those extras before init() wires
 * both adapters and requests bookmarks, so bookId is already set when that request goes out.
 * Chapter data arrives from ContentViewModel through separate LiveData streams: a locally cached
 * list is shown first, then server pages replace it and are appended as the adapter asks for more
 * through onLoadMore. Purchase marks reload when the shared AppStateHolder reports this book or a
 * logout, and tapping a chapter or bookmark opens XReadActivity.
 */
package com.zenrivo.blackpearl.ui.bookdetail.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.ActivityContentBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.ui.bookdetail.TitleBehavior
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.ui.customview.menu.BookmarkAdapter
import com.zenrivo.blackpearl.ui.customview.menu.ChapterAdapter
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import id.lovenovel.R

class ContentActivity : BaseActivity(), LoadMoreAdapter.LoadMoreListener {
    private val viewModel by lazy {
        ActivityViewModels.get(this, ContentViewModel::class.java)
    }
    private lateinit var binding: ActivityContentBinding

    private lateinit var contentAdapter: ChapterAdapter
    private var bookId = 0L
    private var bookUrl: String? = null
    private var bookName: String? = null
    /**
     * Holds the order toggle state; each tap on imgOrderIndicator flips it and passes the new
     * value to reloadContent.
     */
    private var isAsc: Boolean = false

    private lateinit var bookmarkAdapter: BookmarkAdapter

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.contentLiveData.observe(this, Observer {
            // A null value is what loadContent posts when a request fails. The failure row is
            // shown only once a server page has succeeded; before that the cached list stays on
            // screen with no error shown.
            if (it == null) {
                if (viewModel.loaded) {
                    contentAdapter.setLoadFailed()
                }
            } else {
                updateChapters(it)
            }
        })
        viewModel.chapterLiveData.observe(this, Observer {
            it?.let {
                contentAdapter.setChapters(it)
                contentAdapter.notifyDataSetChanged()
                // While no server page has arrived, the cached list stands in for the whole list:
                // the adapter is cleared, put in local mode and filled with hasMore false,
                // reversed when the view model is in descending order.
                if (!viewModel.loaded) {
                    contentAdapter.reset()
                    contentAdapter.isLocalListMode = true
                    if (!viewModel.isDescending) {
                        contentAdapter.addData(it, false)
                    } else {
                        contentAdapter.addData(it.reversed(), false)
                    }
                }
            }

        })
        // Fires only when page 1 succeeds, and loadContent sets it before posting that page, so
        // the adapter is cleared just before the first server page is appended.
        viewModel.refreshLiveData.observe(this, Observer {
            contentAdapter.reset()
        })
        viewModel.chargeLiveData.observe(this, Observer {
            // Receives the charged chapter ids from loadCharge; the !! throws if a null is ever
            // posted.
            contentAdapter.markAllPurchased(it!!)
        })
        viewModel.bookmarkLiveData.observe(this, Observer { it?.let { updateBookmarks(it) } })
        // Raised for the shielded-novel error code: the screen opens IndexActivity and posts a
        // store refresh on the bus.
        viewModel.errorLiveData.observe(this, Observer {
            startActivity(
                Intent(
                    this,
                    IndexActivity::class.java
                )
            )
            RxBus.getDefault()
                .post(TrackingKeys.shieldRefreshStore)
        })
        AppStateHolder.getCount().observe(this, Observer {
            // Only a count equal to this book's id triggers a reload of purchased chapters.
            if (it != null && it == bookId) {
                refreshCharge()
            }
        })
        AppStateHolder.getLogoutSignal().observe(this, Observer {
            refreshCharge()
        })
    }

    private fun updateBookmarks(result: List<BookmarkVo>?) {
        if (result == null) {
            bookmarkAdapter.setLoadFailed()
        } else {
            bookmarkAdapter.reset()
            bookmarkAdapter.addData(result, false)
        }
    }

    /**
     * Restarts paging at page 1, empties the adapter and hands isASC to the view model's order
     * flag, which also cancels in-flight chapter requests so a page fetched in the old order
     * cannot be appended. If no server page has loaded yet, the cached list is shown again in the
     * new order; otherwise the list is left empty here.
     */
    fun reloadContent(isASC: Boolean) {
        viewModel.pageIndex = 1
        contentAdapter.reset()
        viewModel.changeDescending(isASC)
        viewModel.chapterLiveData.value?.let {
            if (!viewModel.loaded) {
                contentAdapter.isLocalListMode = true
                if (!viewModel.isDescending) {
                    contentAdapter.addData(it, false)
                } else {
                    contentAdapter.addData(it.reversed(), false)
                }
            }
        }
    }

    /**
     * Both adapters report load-more here; the view model's load reads the local cache on its
     * first call and requests the next server page on later ones.
     */
    override fun onLoadMore() {
        viewModel.load(bookId)
    }

    private fun updateChapters(result: List<ChapterVo>) {
        contentAdapter.isLocalListMode = false
        // A page of 30 or more items means another page may exist: 30 items keeps load-more on,
        // while 12 items marks the end.
        contentAdapter.addData(result, result.size >= 30)
    }

    /**
     * Makes the llBookMark section visible and hides coordinatorLayout, swapping the two header
     * text colours; showBookmarkTab is the exact reverse.
     */
    fun showChapterTab() {
        binding.coordinatorLayout.visibility = View.GONE
        binding.llBookMark.visibility = View.VISIBLE
        binding.tvName.setTextColor(resources.getColor(R.color.colorDarkGray))
        binding.tvTitle.setTextColor(resources.getColor(R.color.colorFourthPrimary))
    }

    fun showBookmarkTab() {
        binding.coordinatorLayout.visibility = View.VISIBLE
        binding.llBookMark.visibility = View.GONE
        binding.tvName.setTextColor(resources.getColor(R.color.colorFourthPrimary))
        binding.tvTitle.setTextColor(resources.getColor(R.color.colorDarkGray))
    }

    fun refreshCharge() {
        viewModel.loadCharge(bookId)
    }

    /**
     * Must run after bookId is read from the intent, since it requests bookmarks for that id.
     */
    private fun init() {
        contentAdapter = ChapterAdapter()
        bookmarkAdapter = BookmarkAdapter()

        viewModel.pageIndex = 1
        binding.rcvContent.adapter = contentAdapter
        binding.rlBookMark.adapter = bookmarkAdapter

        contentAdapter.loadMoreListener = this
        bookmarkAdapter.loadMoreListener = this

        binding.imgOrderIndicator.setOnClickListener {
            if (isAsc) {
                binding.imgOrderIndicator.setStatus(false)
                isAsc = false
                reloadContent(false)
            } else {
                binding.imgOrderIndicator.setStatus(true)
                isAsc = true
                reloadContent(true)
            }
        }
        bookmarkAdapter.notifyDataSetChanged()
        viewModel.loadBookmarks(bookId)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContentBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.activity = this
        setContentView(binding.root)

        // A missing id falls back to 0.
        bookId = intent.getLongExtra("id", 0)
        bookUrl = intent.getStringExtra("book_url")
        this.bookName = intent.getStringExtra("name")
        binding.tvCount.text = bookName
        binding.tvBookMark.text = this.bookName
        init()
        // The cover is drawn with corners rounded by 8 and shows the default cover drawable while
        // loading.
        Glide.with(this).load(bookUrl).apply(
            RequestOptions.bitmapTransform(RoundedCorners(8))
        ).placeholder(R.drawable.bg_default_cover).into(binding.imgCover)

        val clickListener = object : ChapterAdapter.OnChapterClickListener {
            override fun onChapterClick(chapterVo: ChapterVo) {
                val intent = Intent(this@ContentActivity, XReadActivity::class.java)
                intent.putExtra("bookId", bookId)
                intent.putExtra("chapterId", chapterVo.id)
                // A chapter tap always starts reading at position 0 of that chapter.
                intent.putExtra("pos", 0L)
                intent.putExtra("key_from", TrackingKeys.valueProfile)
                startActivity(intent)
            }
        }
        contentAdapter.clickListener = clickListener

        bookmarkAdapter.clickListener = object : BookmarkAdapter.OnBookmarkClickListener {
            override fun onBookmarkClick(bookmark: BookmarkVo) {
                val intent = Intent(this@ContentActivity, XReadActivity::class.java)
                intent.putExtra("bookId", bookId)
                // A bookmark resumes at its chapter and its readCount position; the !! throws if
                // the bookmark has no chapter id.
                intent.putExtra("chapterId", bookmark.chapterId!!)
                intent.putExtra("pos", bookmark.readCount)
                startActivity(intent)
            }

        }

        // The title bar's behavior must be a TitleBehavior, since the !! and the cast throw
        // otherwise; its visibility changes are mirrored onto tvBookMark.
        val layoutParams = binding.viewTitleBar.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior!!.let { behavior ->
            (behavior as TitleBehavior).setListener(object : TitleBehavior.TitleVisibilityListener {
                override fun onVisibilityChanged(visibility: Int) {
                    binding.tvBookMark.visibility = visibility
                }
            })
        }
    }
}
