/*
 * Shows novels filtered by a category tag in a two-column grid, beside a list of category types
 * whose first row stands for All. The selected tag id, -1 for All, is passed to
 * CategoryViewModel.loadNovels by type selection, pull-to-refresh, load-more and the types
 * observer, each resetting page to 1 except load-more. Loaded novels arrive through one observer
 * that clears the grid during a refresh, then appends the batch or marks the load as failed on
 * null.
 */
package com.zenrivo.blackpearl.ui.category

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.common.ActivityViewModels
import app.common.TrackingKeys

import com.zenrivo.blackpearl.binding.CategoryBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.ui.search.SearchActivity
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.novel.server.api.vo.NovelVo

import id.lovenovel.R

class CategoryActivity : BaseActivity() ,
    LoadMoreAdapter.LoadMoreListener {
    private lateinit var binding: CategoryBinding

    override fun getViewModel(): CategoryViewModel = categoryViewModel

    private val categoryViewModel:CategoryViewModel by lazy {
        ActivityViewModels.activityViewModel(this,CategoryViewModel::class.java)
    }
    private lateinit var bookAdapter: CategoryBookAdapter
    private lateinit var categoryAdapter: CategoryTypeAdapter
    /**
     * -1 selects All; any other value is a type id from the view model's types list.
     */
    private var selectedTagId = -1L
    private var keyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keyword = intent.getStringExtra("keyword")

        binding = CategoryBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        setContentView(binding.root)

        bookAdapter = CategoryBookAdapter()
        categoryAdapter = CategoryTypeAdapter()
        binding.rcvGrid.adapter = bookAdapter
        binding.rcvList.adapter = categoryAdapter

        // With a tag extra, loading waits for the types observer, which needs the type list to
        // select and scroll to the tag; without one, All is loaded at once.
        if (intent.hasExtra("tag")) {
            selectedTagId = intent.getLongExtra("tag", 0)
        } else {
            categoryAdapter.setSelectedId(selectedTagId)
            categoryViewModel.page = 1
            categoryViewModel.loadNovels(selectedTagId)
        }

        bookAdapter.loadMoreListener = this

        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.rcvGrid.layoutManager = gridLayoutManager
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Book cells take one of two columns; the position just past the data, e.g. 4 with
                // four books, and every position while the list is empty take the full width.
                if (bookAdapter.data.size > 0 && position != bookAdapter.data.size) {
                    return 1
                }
                return 2
            }
        })

        categoryAdapter.listener = (object : CategoryTypeAdapter.OnTypeSelectedListener {
            override fun onTypeSelected(position: Int) {
                // Row 0 is All, so other rows map one down into the types list: row 3 selects
                // types[2].
                selectedTagId = if (position == 0) -1 else categoryViewModel.getTypesLiveData().value!![position - 1].id!!
                categoryAdapter.setSelectedId(selectedTagId)

                var markValue: String = TrackingKeys.valueUnknow
                if (selectedTagId == -1L) {
                    markValue = "All"
                } else if (categoryViewModel.getTypesLiveData().value!![position - 1].name != null) {
                    markValue = categoryViewModel.getTypesLiveData().value!![position - 1].name!!
                }

                EventTracker.logValueEvent(TrackingKeys.eventCategoryNameClick, markValue)

                bookAdapter.reset()
                categoryViewModel.page = 1
                categoryViewModel.loadNovels(selectedTagId)
                refreshTitle()
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            // Refresh restarts at page 1; the novels observer clears the old items once it sees
            // the refresh in progress.
            categoryViewModel.page = 1
            categoryViewModel.loadNovels(selectedTagId,true)
        }

        bookAdapter.listener = (object : CategoryBookAdapter.OnBookClickListener {
            override fun onBookClick(novel: NovelVo?) {
                val intent = Intent(this@CategoryActivity, BookDetailActivity::class.java)
                intent.putExtra("bookId", novel?.id)
                intent.putExtra("key_from", TrackingKeys.valueCategory)
                startActivity(intent)
            }
        })
    }

    /**
     * Returns the index of the type with this id, or 0 when none matches, which makes the title
     * fall back to the first type.
     */
    private fun findCategoryPosition(id: Long): Int {
        for (i in 0..categoryViewModel.getTypesLiveData().value!!.size - 1) {
            if (categoryViewModel.getTypesLiveData().value!![i].id == id) {
                return i
            }
        }
        return 0
    }

    private fun refreshTitle() {
        if (selectedTagId == -1L) {
            binding.tvEmpty.text = getString(R.string.all)
        } else {
            binding.tvEmpty.text =
                categoryViewModel.getTypesLiveData().value!![findCategoryPosition(selectedTagId)].name
        }
    }

    override fun onLoadMore() {
        // Unlike the other loads, page is left as it is here.
        categoryViewModel.loadNovels(selectedTagId)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        categoryViewModel.getTypesLiveData().observe(this,{ data ->
            data?.let {
                categoryAdapter.types = it.toMutableList()
                categoryAdapter.notifyDataSetChanged()
                if (selectedTagId != -1L) {
                    categoryViewModel.page = 1
                    categoryViewModel.loadNovels(selectedTagId)
                    categoryAdapter.setSelectedId(selectedTagId)
                    // Adds one to skip the leading All row of the type list.
                    binding.rcvList.scrollToPosition(findCategoryPosition(selectedTagId) + 1)
                }
                refreshTitle()
            }
        })

        categoryViewModel.getNovelsLiveData().observe(this,{ data ->

            if (binding.refreshLayout.isRefreshing) {
                bookAdapter.reset()
                binding.refreshLayout.setRefreshing(false)
            }
            if (data == null) {
                bookAdapter.setLoadFailed()
            } else {
                showBooks(data)
            }
            hideLoading()
        })
    }

    private fun showBooks(data: List<NovelVo>) {
        // The second argument is true only for a batch of 30 or more, e.g. 30 gives true and 12
        // gives false.
        bookAdapter.addData(data, data.size >= 30)
    }


    // OnClick
    fun gotoSearch(view: View) {
        EventTracker.logValueEvent(TrackingKeys.eventShelfClick, TrackingKeys.valueCategory)
        val intent = Intent(this, SearchActivity::class.java)
        // The keyword from the launching intent is passed on only when it is non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("keyword", keyword)
        }
        startActivity(intent)
    }
}
