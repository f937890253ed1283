/*
 * Lists the user's consume records page by page. The adapter's load-more callback calls
 * loadRecords, and each published page, or null on failure, comes back through the records
 * observer. onCreate itself starts no load; requests come only from onLoadMore.
 */
package com.zenrivo.blackpearl.ui.record

import android.os.Bundle
import app.common.ActivityViewModels
import com.zenrivo.blackpearl.binding.CostRecordBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.ConsumeRecordVo

class CostRecordActivity : BaseActivity(), LoadMoreAdapter.LoadMoreListener {

    private lateinit var binding: CostRecordBinding
    private val costRecordViewModel: CostRecordViewModel by lazy {
        ActivityViewModels.get(this, CostRecordViewModel::class.java)
    }
    private val adapter: CostRecordAdapter = CostRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CostRecordBinding.inflate(layoutInflater).also {
            it.handler = this
        }
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        adapter.loadMoreListener = this
    }

    override fun observeViewModel() {
        super.observeViewModel()
        costRecordViewModel.records.observe(this) { onRecordsLoaded(it) }
    }

    override fun getViewModel(): CostRecordViewModel {
        return costRecordViewModel
    }

    override fun onLoadMore() {
        costRecordViewModel.loadRecords()
    }

    /**
     * For example, after pages 1 and 2 pageIndex is 3, and a recreated screen starts empty and
     * gets page 2 replayed. That page is dropped and the index goes back to 1. With pageIndex 2
     * and an empty list the page is the first one and is shown.
     */
    private fun onRecordsLoaded(records: List<ConsumeRecordVo>?) {
        if (records == null) {
            adapter.setLoadFailed()
        } else if (adapter.data.isEmpty() && costRecordViewModel.pageIndex > 2) {
            // A new screen over a kept model gets only the last page again: paging starts over
            // from the first page, which the footer asks for.
            costRecordViewModel.pageIndex = 1
        } else {
            adapter.addData(records, records.size >= 30)
        }
    }
}
