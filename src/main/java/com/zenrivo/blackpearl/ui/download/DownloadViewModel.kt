/*
 * ViewModel for a novel download screen: it loads the chapter list and the ids of charged
 * chapters, buys chapters, creates coin orders, adds the novel to the bookshelf and records
 * finished downloads in the local database. Each request reports back through callbacks that write
 * to the public MutableLiveData fields the screen observes, while showLoading and hideLoading
 * bracket most calls. The chapter list is shared state: loadChapters fills it and a successful
 * buyChapters patches its entries in place, so loadChapters must have delivered before a purchase
 * completes. Errors go to ErrorHandler, and the ShieldNovelNotDownLoad code is also shown as a
 * toast and posted to errorEvent.
 */
package com.zenrivo.blackpearl.ui.download

import androidx.lifecycle.MutableLiveData
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookshelfPresenter
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.parseChapter
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import id.lovenovel.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DownloadViewModel : BaseViewModel() {

    val chapterList = MutableLiveData<List<ChapterVo>>()
    val coinPriceList = MutableLiveData<List<CoinPriceVo>>()
    val orderResult = MutableLiveData<OrderVo>()
    /**
     * buyFinished and addBookFinished carry no data; setting them to null serves only as a signal
     * to their observers.
     */
    val buyFinished = MutableLiveData<Unit?>()
    val addBookFinished = MutableLiveData<Unit?>()
    /**
     * Set to null when fetching charged chapter ids fails, so observers must handle null as well
     * as a list.
     */
    val downloadIds = MutableLiveData<List<Long>?>()
    val errorEvent = MutableLiveData<CommonException>()

    /**
     * Each repository is built on first use and then added to the inherited requests collection,
     * so features that are never used create no repository.
     */
    private val chapterRepository by lazy {
        NovelRepository().also { requests.add(it) }
    }
    private val purchaseRepository by lazy {
        ChapterPurchaseRepository().also { requests.add(it) }
    }
    private val bookshelfRepository by lazy {
        BookshelfPresenter().also { requests.add(it) }
    }

    /**
     * For each purchased chapter, finds the entry with the same id in chapterList and copies
     * encryContentUrl and chargeStatus into it. The existing objects change in place and no new
     * value is posted, so chapterList observers are not notified. Ids not in the list are skipped.
     * A null chapterList throws.
     */
    private fun applyChapterUpdates(list: List<ChapterVo>) {
        list.forEach {
            for (ii in chapterList.value!!) {
                if (it.id == ii.id) {
                    ii.encryContentUrl = it.encryContentUrl
                    ii.chargeStatus = it.chargeStatus
                    break
                }
            }
        }
    }

    // Recounts the stored chapters and their total size, saves the novel record, then shows the message
    private fun saveDownload(novelId: Long, message: String) {
        showLoading()
        // Runs on the io scheduler. If no stored record exists for novelId, the non-null assertion
        // throws and control passes to the error callback.
        Observable.create<DownloadNovel> {
            it.onNext(BPDatabase.instance.downloadNovelDao().findById(novelId)!!)
            it.onComplete()
        }.map {
            val list = BPDatabase.instance.downloadChapterDao().findByNovelId(it.id)
            var chapterSize = 0L
            // For example, three stored chapters with parsed sizes 100, 200 and 300 give
            // chapterSize 600 and a count of 3. A chapter that fails to parse throws, and nothing
            // is saved.
            list.forEach { item ->
                chapterSize += item.parseChapter()?.size!!
            }
            // Keeps the id, updateAt, localPath and novel of the stored record and replaces the
            // chapter count, total size and timestamp. Inserting with the same id is meant to
            // overwrite the old row.
            val newDownloadNovel = DownloadNovel(it.id, it.updateAt, list.size, chapterSize, System.currentTimeMillis(), it.localPath, it.novel)
            BPDatabase.instance.downloadNovelDao().insert(newDownloadNovel)
            true
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastHelper.showMessage(message)
                    hideLoading()
                }, {
                    // The error branch shows the same message as success, so the user sees the
                    // download result even when the record update fails.
                    ToastHelper.showMessage(message)
                    hideLoading()
                })
    }

    fun prepareDownload(novelId: Long) {
        showLoading()
        chapterRepository.getChargeChapterIds(novelId, object : BasePresenter.Callback<List<Long>> {
            override fun onLoaded(result: List<Long>) {
                hideLoading()
                downloadIds.value = result
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                downloadIds.value = null
                ErrorHandler.handle(e)
                // Only this error code shows the server message and posts errorEvent. Any other
                // error is left to ErrorHandler alone.
                if (e is CommonException && e.code == ResultEnum.ShieldNovelNotDownLoad.code) {
                    e.message?.let { msg -> ToastHelper.showMessage(msg) }
                    errorEvent.value = e
                }
            }
        })
    }

    /**
     * The branch depends on the counts. For 0 of 5, it logs a failure with the reason and shows a
     * toast without saving. For 5 of 5, it logs success and saves. For 3 of 5, it logs a failure
     * and saves with a tip formatted from 3 and 2. If successCount and totalCount are both 0, the
     * first branch applies.
     */
    fun showDownloadResult(novelId: Long, successCount: Int, failedCount: Int, totalCount: Int, reason: String) {
        when {
            successCount == 0 -> {
                EventTracker.logTwoValueEvent(app.common.TrackingKeys.eventDownload,
                    app.common.TrackingKeys.valueFailed, reason)
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.download_failed))
            }
            successCount == totalCount -> {
                EventTracker.logValueEvent(app.common.TrackingKeys.eventDownload,
                    app.common.TrackingKeys.valueSuccess)
                saveDownload(novelId, CommonUtils.getStringRes(R.string.download_success))
            }
            else -> {
                EventTracker.logTwoValueEvent(app.common.TrackingKeys.eventDownload,
                    app.common.TrackingKeys.valueFailed, reason)
                saveDownload(
                    novelId,
                    MyApplication.instance.getString(R.string.download_finish_tip, successCount, failedCount)
                )
            }
        }
    }

    fun isInBookshelf(novel: NovelVo): Boolean {
        // Requires AppStateHolder.getNovelList() to be set; a null value throws instead of returning
        // false.
        AppStateHolder.getNovelList().value!!.forEach {
            // Matches by id only, so a different NovelVo instance with the same id counts as
            // already on the shelf.
            if (novel.id == it.id) {
                return true
            }
        }
        return false
    }

    fun addToBookshelf(novel: NovelVo) {
        showLoading()
        com.orhanobut.logger.Logger.i("====addBook=====start")
        EventTracker.logValueEvent(app.common.TrackingKeys.eventAddToShelf, app.common.TrackingKeys.valueDownload)
        bookshelfRepository.addBook(novel.id, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(v: Void?) {
                com.orhanobut.logger.Logger.i("====addBook=====success")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_success))
                // The novel goes to the front of the shared bookshelf list, which throws if that
                // list is null.
                AppStateHolder.getNovelList().value!!.add(0, novel)
                // Assigning the same list back notifies observers of the change, because mutating
                // the list alone does not.
                AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value
                addBookFinished.value = null
            }

            override fun onError(e: Throwable?) {
                com.orhanobut.logger.Logger.e("====addBook=====failed====msg=${e?.message}")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_failed))
                hideLoading()
                ErrorHandler.handle(e)
            }
        })
    }

    fun buyChapters(ids: List<Long>) {
        showLoading()
        purchaseRepository.buyChapters(ids, object : BasePresenter.Callback<List<ChapterVo>> {
            override fun onLoaded(result: List<ChapterVo>) {
                // The chapters are patched before buyFinished fires, so observers reading
                // chapterList see the updated charge state and content urls.
                applyChapterUpdates(result)
                buyFinished.value = null
                hideLoading()
                CommonUtils.notifyUpdate()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.buy_failed))
                ErrorHandler.handle(e)
                if (e is CommonException && e.code == ResultEnum.ShieldNovelNotDownLoad.code) {
                    e.message?.let { msg -> ToastHelper.showMessage(msg) }
                    errorEvent.value = e
                }
            }
        })
    }

    fun createOrder(coinPriceVo: CoinPriceVo, novelId: Long?) {
        showLoading()
        EventTracker.logValueEvent(app.common.TrackingKeys.eventCoinRecharge, app.common.TrackingKeys.valueDownload)
        // A null novelId is passed through unchanged to the order request.
        purchaseRepository.fetchCoinOrder(coinPriceVo.id, 2, novelId, null, object : BasePresenter.Callback<OrderVo> {
            override fun onLoaded(result: OrderVo) {
                hideLoading()
                orderResult.value = result
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                ErrorHandler.handle(e)
            }
        })
    }

    /**
     * No loading indicator is shown here, and a failure leaves coinPriceList unchanged.
     */
    fun loadCoinPrices() {
        purchaseRepository.loadCoinPrices(object : BasePresenter.Callback<List<CoinPriceVo>> {
            override fun onLoaded(list: List<CoinPriceVo>) {
                coinPriceList.value = list
            }

            override fun onError(e: Throwable?) {
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadChapters(novelId: Long) {
        chapterRepository.getChapters(novelId, "ASC", -1, object : BasePresenter.Callback<List<ChapterVo>> {
            override fun onLoaded(result: List<ChapterVo>) {
                // Replaces the whole chapter list. Any purchase updates applied earlier to the old
                // list objects are not carried over.
                chapterList.value = result
            }

            override fun onError(e: Throwable?) {
                ErrorHandler.handle(e)
                if (e is CommonException && e.code == ResultEnum.ShieldNovelNotDownLoad.code) {
                    e.message?.let { msg -> ToastHelper.showMessage(msg) }
                    errorEvent.value = e
                }
            }
        })
    }
}
