/*
 * Backs the history screen. checkShield asks the novel repository whether a book may be read and
 * publishes the answer in shieldResult. clearHistory and deleteHistory run the database tasks on
 * the io scheduler and log the outcome on the main thread. The loading indicator is shown for the
 * shield check and hidden on both success and failure. The two database methods only log their
 * result and set no LiveData.
 */
package com.zenrivo.blackpearl.ui.history

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.ShieldReadResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryViewModel : BaseViewModel() {

    /**
     * Written only by a successful checkShield. The activity pairs it with the entry it stored on
     * tap.
     */
    val shieldResult = MutableLiveData<ShieldReadResult>()

    /**
     * Created on first use and added to requests, like the repositories in the other view models.
     */
    private val repository by lazy { NovelRepository().also { requests.add(it) } }

    fun checkShield(novelId: Long) {
        showLoading()
        repository.canReadResult(novelId, object : BasePresenter.Callback<ShieldReadResult> {
            override fun onLoaded(result: ShieldReadResult) {
                hideLoading()
                shieldResult.setValue(result)
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                Logger.e("====canDownload====failed====msg=" + error?.message)
                ErrorHandler.handle(error)
            }
        })
    }

    fun clearHistory() {
        // subscribeOn(io) keeps the DAO call off the main thread, and observeOn moves the logging
        // back to it.
        Observable.create(ClearHistoryTask())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Logger.i("====" + it) }, { Logger.e("====" + it.message) })
    }

    fun deleteHistory(history: History) {
        Observable.create(DeleteHistoryTask(history))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Logger.i("====" + it) }, { Logger.e("====" + it.message) })
    }
}
