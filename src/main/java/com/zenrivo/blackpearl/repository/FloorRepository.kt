/*
 * Loads the floors for a data type and the novels inside a floor from FloorService. Each
 * subscription goes into the inherited disposables and also into one of two CompositeDisposables,
 * one per kind of request. Keeping them apart lets clearNovelRequests cancel pending novel loads
 * without touching floor loads. Both loaders forward the result list or the error straight to the
 * Callback.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.service.FloorService
import com.zenrivo.novel.server.api.vo.FloorVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.CompositeDisposable

class FloorRepository : BasePresenter() {
    private val serviceLazy = lazy { RetrofitFactory.createRestService(FloorService::class.java) }
    /**
     * Holds every floor-list subscription made by loadFloorInfo.
     */
    private val floorSubscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Holds every novel-list subscription made by loadNovelsInFloor; clearNovelRequests empties
     * it.
     */
    private val novelSubscriptions: CompositeDisposable = CompositeDisposable()

    fun loadFloorInfo(dataType: String, page: Int, callback: Callback<List<FloorVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<String>>()
        val query1 = PagerQuery<String>()
        query1.data = dataType
        query1.current = page
        // Unlike the 30 used for novels, the page size here is sent as 0, and data carries the
        // dataType string.
        query1.pageSize = 0
        requestBean.param = (query1)
        val disposable = RxUtil.wrapRestCall(
                floorService.getFloorInfo(requestBean),
                requestBean.reqId,
                "getFloorInfo"
        )
                .subscribe({ notifyFloorsLoaded(callback, it) }, { notifyFloorsError(callback, it) })
        // The same Disposable sits in both containers. In RxJava, disposing it from one container
        // makes a second dispose from the other a no-op.
        disposables.add(disposable)
        floorSubscriptions.add(disposable)
    }

    private fun notifyFloorsError(callback: Callback<List<FloorVo>>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyFloorsLoaded(callback: Callback<List<FloorVo>>, novels: List<FloorVo>) {
        callback.onLoaded(novels)
    }

    fun loadNovelsInFloor(floorId: Long, page: Int, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Long>>()
        val query = PagerQuery<Long>()
        // 30 novels per page; floorId travels in data and page in current.
        query.pageSize = 30
        query.current = page
        query.data = floorId
        requestBean.param = query
        val disposable = RxUtil.wrapRestCall(
                floorService.getNovelInFloor(requestBean),
                requestBean.reqId,
                "getNovelInFloor"
        )
                .subscribe({ notifyNovelsLoaded(callback, it) }, { notifyNovelsError(callback, it) })
        disposables.add(disposable)
        novelSubscriptions.add(disposable)
    }

    private fun notifyNovelsError(callback: Callback<List<NovelVo>>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyNovelsLoaded(callback: Callback<List<NovelVo>>, novels: List<NovelVo>) {
        callback.onLoaded(novels)
    }

    private val floorService get() = serviceLazy.value

    /**
     * CompositeDisposable.clear disposes every pending novel request and leaves the container
     * reusable, so later loadNovelsInFloor calls are still tracked. Callbacks of the cleared
     * requests do not fire.
     */
    fun clearNovelRequests() {
        novelSubscriptions.clear()
    }
}
