/*
 * Shows a ranked bestseller list and opens a book's detail screen when a row is tapped. On
 * creation it binds the layout, attaches the RankAdapter, reads a starting position from the
 * intent and asks RankViewModel to load the ranking. The observer then replaces the adapter data
 * and scrolls to that position.
 */
package com.zenrivo.blackpearl.ui.category

import android.content.Intent
import android.os.Bundle

import app.common.ActivityViewModels

import com.zenrivo.blackpearl.binding.BestsellerListBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity

class BestsellerListActivity : BaseActivity() {
    private lateinit var binding: BestsellerListBinding

    override fun getViewModel(): RankViewModel = rankViewModel

    private val rankViewModel:RankViewModel by lazy {
        ActivityViewModels.activityViewModel(this,RankViewModel::class.java)
    }
    private val rankAdapter = RankAdapter()
    private var position: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BestsellerListBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        setContentView(binding.root)

        binding.recyclerView.adapter = rankAdapter
        // A nonzero position is treated as one-based and shifted down, e.g. 3 becomes 2, while 0
        // stays 0.
        position = intent.getIntExtra("position", 0)
        if (position == null || position != 0) {
            position = position!! - 1
        }
        rankViewModel.loadRankList()
        setupItemClick()
    }

    private fun setupItemClick() {
        rankAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, BookDetailActivity::class.java)
            // Here position is the lambda's tapped index, shadowing the field, and indexes the
            // same list the adapter was given.
            val data = rankViewModel.rankLiveData.value?.get(position)
            intent.putExtra("bookId", data?.novelId)
            startActivity(intent)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        rankViewModel.rankLiveData.observe(this,{ data ->
            data?.let {rankList ->
                rankAdapter.setNewData(rankList.toList())
                position?.let {
                    binding.recyclerView.scrollToPosition(it)
                }
            }
        })
    }
}
