package com.zenrivo.blackpearl.ui.history

import androidx.lifecycle.o
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.ShieldReadResult

/**
 * Asks the server whether a novel may be read, and deletes local history off the main thread.
 */
class HistoryViewModel : BaseViewModel() {

    val shieldResult = o<ShieldReadResult>()

    private val repository by lazy { NovelRepository().also { loadingTasks.add(it) } }

    fun checkShield(novelId: Long) {
        showLoading()
        repository.canReadResult(novelId, object : BasePresenter.Callback<ShieldReadResult> {
            override fun onLoaded(result: ShieldReadResult) {
                hideLoading()
                // Loading is hidden before posting, so observers react after the indicator is
                // gone.
                shieldResult.n(result)
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                d.e.a.i_2.d("====canDownload====failed====msg=" + error?.message)
                ErrorHandler.handle(error)
            }
        })
    }

    /**
     * The database work runs on a background scheduler and the result is observed on another;
     * success and failure are only logged.
     */
    fun clearHistory() {
        e.a.h_2.j(ClearHistoryTask())
            .Q(e.a.a0.a.b())
            .F(e.a.t.b.a.a())
            .N({ d.e.a.i_2.f("====" + it) }, { d.e.a.i_2.d("====" + it.message) })
    }

    fun deleteHistory(history: History) {
        e.a.h_2.j(DeleteHistoryTask(history))
            .Q(e.a.a0.a.b())
            .F(e.a.t.b.a.a())
            .N({ d.e.a.i_2.f("====" + it) }, { d.e.a.i_2.d("====" + it.message) })
    }
}
