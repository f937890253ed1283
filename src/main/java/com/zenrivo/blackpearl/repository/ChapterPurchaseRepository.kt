/*
 * Wraps the coin service calls for buying chapters one at a time, in batches or by condition, and
 * for loading pay info, coin orders, coin prices and consume records. Each public method gets a
 * request bean from RequestBeanMaker and sets its param. It passes the service call, the bean's
 * reqId and a call name to RxUtil.wrapRestCall, then subscribes with private handlers that forward
 * to the Callback. The service is created lazily on first use through coinService. buyChapter,
 * buyByCondition and buyByPayInfo return their Disposable to the caller; the other calls add it to
 * the inherited disposables. On the boolean purchase paths, a SuccessException on the error
 * channel is reported as a successful purchase.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.query.ChapterPayQuery
import com.zenrivo.novel.server.api.query.CoinOrderQuery
import com.zenrivo.novel.server.api.service.CoinService
import com.zenrivo.novel.server.api.vo.ChapterPayInfoVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.ConsumeRecordVo
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.UserPayInfoVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.Disposable

class ChapterPurchaseRepository : BasePresenter() {
    /**
     * Created on the first read of coinService, not at construction. Kotlin's default lazy is
     * synchronized, so the service is built only once even if the first calls come from several
     * threads.
     */
    private val serviceLazy: Lazy<CoinService> = lazy {
        RetrofitFactory.createRestService(CoinService::class.java)
    }

    /**
     * The Disposable is returned and never added to disposables, so cancelling the request is up
     * to the caller.
     */
    fun buyChapter(chapterId: Long, callback: Callback<Boolean>): Disposable {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.param = (chapterId)
        return RxUtil.wrapRestCall(
                coinService.buyChapter(requestBean),
                requestBean.reqId,
                "buyChapter"
        )
                .subscribe({ onBuySucceeded(it) }, { notifyPurchaseResult(callback, it) })
    }

    /**
     * Leaves the callback untouched, so buyChapter reports its outcome only from
     * notifyPurchaseResult.
     */
    private fun onBuySucceeded(void: Void?) {
    }

    /**
     * A SuccessException gives onLoaded(true) and nothing else. Any other error first gives
     * onLoaded(false) and then onError, so listeners see false before they receive the throwable.
     */
    private fun notifyPurchaseResult(callback: Callback<Boolean>, e: Throwable) {
        if (e is SuccessException) {
            // 购买成功
            callback.onLoaded(true)
        } else {
            callback.onLoaded(false)
            callback.onError(e)
        }
    }

    /**
     * Unlike buyChapter, nothing is returned here; the subscription is kept in disposables, and
     * the bought chapters come back as a list through onLoaded.
     */
    fun buyChapters(chapterIds: List<Long>, callback: Callback<List<ChapterVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<List<Long>>()
        requestBean.param = (chapterIds)
        disposables.add(
                RxUtil.wrapRestCall(
                        coinService.buyChapterBatch(requestBean),
                        requestBean.reqId,
                        "buyChapterBatch"
                )
                        .subscribe({ notifyListLoaded(callback, it) }, {
                            notifyError(callback, it)
                        })
        )
    }

    /**
     * Star-projected so one handler serves callbacks of any result type, since it only calls
     * onError.
     */
    private fun notifyError(callback: Callback<*>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyListLoaded(callback: Callback<List<ChapterVo>>, vos: List<ChapterVo>) {
        callback.onLoaded(vos)
    }

    /**
     * Copies all six arguments into a ChapterPayInfoQuery. novelId and chapterId may be null and
     * are sent as they are. The returned Disposable is not tracked in disposables.
     */
    fun buyByCondition(
            autoBuy: Boolean,
            novelId: Long?,
            chapterId: Long?,
            type: Int,
            count: Int,
            discountPrice: Int,
            callback: Callback<Boolean>
    ): Disposable {
        val requestBean = RequestBeanMaker.getRequestBean<ChapterPayInfoQuery>()
        val vo = ChapterPayInfoQuery()
        vo.count = count
        vo.type = type
        vo.chapterId = chapterId
        vo.discountPrice = discountPrice
        vo.novelId = novelId
        vo.autoBuy = autoBuy
        requestBean.param = vo
        return RxUtil.wrapRestCall(
                coinService.buyChapterByCondition(requestBean),
                requestBean.reqId,
                "buyChapterByCondition"
        )
                .subscribe({ notifyBooleanSuccess(callback, it) }, { notifyPayError(callback, it) })
    }

    /**
     * type, count and discountPrice are unwrapped with !!, so a null in any of them throws a
     * NullPointerException before a request is built. autoBuy, novelId and chapterId pass through
     * unchanged.
     */
    fun buyByPayInfo(
            autoBuy: Boolean,
            novelId: Long?,
            chapterId: Long?,
            payInfo: ChapterPayInfoVo,
            callback: Callback<Boolean>
    ): Disposable = buyByCondition(
            autoBuy,
            novelId,
            chapterId,
            payInfo.type!!,
            payInfo.count!!,
            payInfo.discountPrice!!,
            callback
    )

    private fun notifyBooleanSuccess(callback: Callback<Boolean>, vo: Void?) {
        callback.onLoaded(true)
    }

    /**
     * Unlike notifyPurchaseResult, an ordinary error only calls onError, with no onLoaded(false)
     * first.
     */
    private fun notifyPayError(callback: Callback<Boolean>, e: Throwable) {
        if (e is SuccessException) {
            callback.onLoaded(true)
        } else {
            callback.onError(e)
        }
    }

    /**
     * chapterId is required, while novelId may be null and is copied into the query as it is.
     */
    fun loadChapterPayInfo(novelId: Long?, chapterId: Long, callback: Callback<UserPayInfoVo>): Disposable {
        val requestBean = RequestBeanMaker.getRequestBean<ChapterPayQuery>()
        val query = ChapterPayQuery()
        query.chapterId = chapterId
        query.novelId = novelId
        requestBean.param = query
        return RxUtil.wrapRestCall(
                coinService.chapterPayInfo(requestBean),
                requestBean.reqId,
                "chapterPayInfo"
        )
                .subscribe({ notifyPayInfoLoaded(callback, it) }, { notifyPayInfoError(callback, it) })
    }

    private fun notifyPayInfoError(callback: Callback<UserPayInfoVo>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyPayInfoLoaded(callback: Callback<UserPayInfoVo>, vo: UserPayInfoVo) {
        callback.onLoaded(vo)
    }

    fun fetchCoinOrder(
            priceId: Long,
            entrance: Int,
            novelId: Long?,
            payInfo: ChapterPayInfoQuery?,
            callback: Callback<OrderVo>
    ) {
        val requestBean = RequestBeanMaker.getRequestBean<CoinOrderQuery>()
        val query = CoinOrderQuery()
        query.entrance = entrance
        // A non-positive id is dropped from the query. For example, 0 or -1 becomes null and 42
        // stays 42; a null novelId stays null.
        query.novelId = novelId?.takeIf { it > 0 }
        query.priceId = priceId
        // May be null; when present, the order carries the chapter purchase details along with the
        // price choice.
        query.chapterPayInfo = payInfo
        requestBean.param = query
        disposables.add(
                RxUtil.wrapRestCall(
                        coinService.getCoinOrderInfo(requestBean),
                        requestBean.reqId,
                        "getCoinOrderInfo"
                )
                        .subscribe({ notifyOrderLoaded(callback, it) }, { notifyOrderError(callback, it) })
                       )
    }

    private fun notifyOrderError(callback: Callback<OrderVo>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyOrderLoaded(callback: Callback<OrderVo>, vo: OrderVo) {
        callback.onLoaded(vo)
    }

    fun loadCoinPrices(callback: Callback<List<CoinPriceVo>>) {
        // No param is set; the bean only supplies the reqId for the price-list call.
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
                RxUtil.wrapRestCall(
                        coinService.getCoinPriceList(requestBean),
                        requestBean.reqId,
                        "getCoinPriceList"
                )
                        .subscribe({ notifyPriceListLoaded(callback, it) }, { notifyPriceListError(callback, it) })
                       )
    }

    private fun notifyPriceListError(callback: Callback<List<CoinPriceVo>>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyPriceListLoaded(callback: Callback<List<CoinPriceVo>>, vos: List<CoinPriceVo>) {
        callback.onLoaded(vos)
    }

    /**
     * A getter, so each use reads through serviceLazy and the service is created on the first
     * call, not when the class loads.
     */
    private val coinService get() = serviceLazy.value

    fun loadConsumeRecords(page: Int, callback: Callback<List<ConsumeRecordVo>?>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val query = PagerQuery<Void>()
        // The page size is fixed at 30 and the caller's page becomes current unchanged.
        query.pageSize = 30
        query.current = page
        requestBean.param = query
        disposables.add(
                RxUtil.wrapRestCall(
                        coinService.getConsumeRecord(requestBean),
                        requestBean.reqId,
                        "getConsumeRecord"
                )
                        .subscribe({ notifyRecordsLoaded(callback, it) }, { notifyRecordsError(callback, it) })
                       )
    }

    /**
     * onLoaded(null) comes before onError, so a list consumer sees null as a failed load even if
     * it ignores onError.
     */
    private fun notifyRecordsError(callback: Callback<List<ConsumeRecordVo>?>, e: Throwable) {
        callback.onLoaded(null)
        callback.onError(e)
    }

    private fun notifyRecordsLoaded(callback: Callback<List<ConsumeRecordVo>?>, vos: List<ConsumeRecordVo>?) {
        callback.onLoaded(vos)
    }

}
