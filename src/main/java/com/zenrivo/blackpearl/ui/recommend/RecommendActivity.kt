/*
 * Shows one floor's novels as an endless list. The floor id and title come from the intent, and
 * pages are requested from RecommendViewModel, which advances pageIndex on each success and posts
 * the page to novels. The observer appends each page to RecommendAdapter, clearing it when the
 * first page arrives, or marks the footer as failed when null comes back. Pull-to-refresh and an
 * RxBus string equal to the recommend shield key both restart from page 1. A tapped book opens
 * BookDetailActivity with tracking extras.
 */
package com.zenrivo.blackpearl.ui.recommend

import android.content.Intent
import android.os.Bundle
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.RecommendBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.NovelVo
import io.reactivex.disposables.Disposable

class RecommendActivity : BaseActivity(), LoadMoreAdapter.LoadMoreListener {

    private lateinit var binding: RecommendBinding
    private val recommendViewModel: RecommendViewModel by lazy {
        ActivityViewModels.get(this, RecommendViewModel::class.java)
    }
    private lateinit var adapter: RecommendAdapter
    /**
     * Stays 0 when the intent has no floorId extra, and that 0 is then sent with every load.
     */
    private var floorId: Long = 0
    private var title: String? = null
    private var busSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendBinding.inflate(layoutInflater)
        binding.handler = this

        floorId = intent.getLongExtra("floorId", 0)
        title = intent.getStringExtra("title")

        setContentView(binding.root)
        // The adapter is lateinit and read by onBooksLoaded, so it has to be in place before any
        // novels value reaches the observer.
        adapter = RecommendAdapter().also {
            it.loadMoreListener = this
            it.onBookClickListener = object : RecommendAdapter.OnBookClickListener {
                override fun onBookClick(book: NovelVo) {
                    val intent = Intent(this@RecommendActivity, BookDetailActivity::class.java)
                    intent.putExtra("bookId", book.id)
                    intent.putExtra("key_from", TrackingKeys.valueProfileInvite)
                    intent.putExtra("shield_from", TrackingKeys.shieldFromRecommend)
                    startActivity(intent)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        title?.let { binding.titleView.text = it }
        loadFirstPage()
        // Only String events are received, and the subscription is kept so onDestroy can dispose
        // it.
        busSubscription = RxBus.getInstance().ofType(String::class.java).subscribe { s -> onBusEvent(s) }
    }

    override fun onDestroy() {
        busSubscription?.dispose()
        super.onDestroy()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        recommendViewModel.novels.observe(this) { onBooksLoaded(it) }
    }

    override fun getViewModel(): RecommendViewModel {
        return recommendViewModel
    }

    /**
     * Asks for whatever page pageIndex names; once page 1 has succeeded it is already 2, so the
     * footer gets page 2.
     */
    override fun onLoadMore() {
        recommendViewModel.loadFloor(floorId)
    }

    private fun onBooksLoaded(books: List<NovelVo>?) {
        if (books == null) {
            adapter.setLoadFailed()
        } else {
            // the first page has just arrived, so the old items are dropped
            if (recommendViewModel.pageIndex == 2) {
                adapter.reset()
            }
            showBooks(books)
        }
        // Runs on both paths, so the refresh spinner stops whether the page loaded or failed.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * With 30 books the adapter keeps its load-more footer; with 12 it treats the list as
     * complete.
     */
    private fun showBooks(books: List<NovelVo>) {
        // a full page of 30 means more may follow
        adapter.addData(books, books.size >= 30)
    }

    private fun loadFirstPage() {
        // Page 1 also makes the view model clear its earlier novel requests before loading.
        recommendViewModel.pageIndex = 1
        recommendViewModel.loadFloor(floorId)
    }

    private fun onRefresh() {
        loadFirstPage()
    }

    private fun onBusEvent(s: String) {
        if (s == TrackingKeys.shieldFromRecommend) {
            loadFirstPage()
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
