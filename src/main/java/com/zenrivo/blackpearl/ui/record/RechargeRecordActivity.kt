/*
 * Lists the user's recharge orders page by page in the same way as the consume records screen.
 * Loading starts only from the adapter's onLoadMore, and results arrive through the records
 * observer. The screen also starts the view model's billing connection, so purchase updates
 * reported while it exists are sent to the server.
 */
package com.zenrivo.blackpearl.ui.record

import android.os.Bundle
import app.common.ActivityViewModels
import com.zenrivo.blackpearl.binding.ActivityRechargeRecordBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.OrderRecordVo

class RechargeRecordActivity : BaseActivity(), LoadMoreAdapter.LoadMoreListener {

    private lateinit var binding: ActivityRechargeRecordBinding
    private val rechargeRecordViewModel: RechargeRecordViewModel by lazy {
        ActivityViewModels.get(this, RechargeRecordViewModel::class.java)
    }
    private val adapter: RechargeRecordAdapter = RechargeRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeRecordBinding.inflate(layoutInflater).also {
            it.handler = this
        }
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        adapter.loadMoreListener = this

        // Billing is tied to this activity, and the view model releases it in onCleared.
        rechargeRecordViewModel.startBilling(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rechargeRecordViewModel.records.observe(this) { onRecordsLoaded(it) }
    }

    override fun getViewModel(): RechargeRecordViewModel {
        return rechargeRecordViewModel
    }

    override fun onLoadMore() {
        rechargeRecordViewModel.loadRecords()
    }

    /**
     * Null marks a failed request. A page that arrives while pageIndex is above 2 and the list is
     * empty is dropped, for example page 3 replayed to a recreated screen at index 4.
     */
    private fun onRecordsLoaded(records: List<OrderRecordVo>?) {
        if (records == null) {
            adapter.setLoadFailed()
        } else if (adapter.data.isEmpty() && rechargeRecordViewModel.pageIndex > 2) {
            // A new screen over a kept model gets only the last page again: paging starts over
            // from the first page, which the footer asks for.
            rechargeRecordViewModel.pageIndex = 1
        } else {
            adapter.addData(records, records.size >= 30)
        }
    }
}
