/*
 * Fetches consume records from ChapterPurchaseRepository one page at a time and posts each page,
 * or null on failure, to records.
 */
package com.zenrivo.blackpearl.ui.record

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.ConsumeRecordVo

class CostRecordViewModel : BaseViewModel() {

    /**
     * Created on first use and added to the inherited requests list.
     */
    private val repository: ChapterPurchaseRepository by lazy {
        ChapterPurchaseRepository().also { requests.add(it) }
    }

    var pageIndex = 1
    val records: MutableLiveData<List<ConsumeRecordVo>> = MutableLiveData()

    fun loadRecords() {
        repository.loadConsumeRecords(pageIndex, object : BasePresenter.Callback<List<ConsumeRecordVo>?> {
            override fun onLoaded(data: List<ConsumeRecordVo>?) {
                // Incremented only on success and before posting, so the observer sees the next
                // page number.
                pageIndex++
                records.value = data
            }

            override fun onError(e: Throwable?) {
                records.value = null
                ErrorHandler.handle(e)
            }
        })
    }
}
