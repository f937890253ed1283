/*
 * Fetches rank data from RankService: a paged list of "more better" novels, a heat rank, the rank
 * list and a star rank. Every subscription is added to the inherited disposables. Only
 * loadMoreBetterNovels also records its subscription in requests, so cancelRequests cancels just
 * those paged loads. fetchHeatRank also returns its Disposable to the caller. The service is
 * created lazily through rankService.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.RankQuery
import com.zenrivo.novel.server.api.service.RankService
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.RankListVo
import com.zenrivo.novel.server.api.vo.RankVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 榜单
 */
class RankRepository : BasePresenter() {
    private val serviceLazy = lazy {
        RetrofitFactory.createRestService(RankService::class.java)
    }
    /**
     * Holds only the subscriptions made by loadMoreBetterNovels.
     */
    private val requests = CompositeDisposable()

    fun loadMoreBetterNovels(page: Int, callback: Callback<List<CommonRankVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val query = PagerQuery<Void>()
        query.current = page
        // 30 entries per page; page is passed unchanged as current.
        query.pageSize = 30
        requestBean.param = (query)
        // also returns the same Disposable it receives, so one subscription is added both to
        // requests and to disposables.
        disposables.add(
                RxUtil.wrapRestCall(
                        rankService.getMoreBetterNovel(requestBean),
                        requestBean.reqId,
                        "getMoreBetterNovel"
                )
                        .subscribe({ notifyRanksLoaded(callback, it) }, { notifyRanksError(callback, it) })
                        .also { requests.add(it) }
                       )
    }

    private fun notifyRanksError(callback: Callback<List<CommonRankVo>>, e: Throwable) {
        callback.onError(e)
    }

    private fun notifyRanksLoaded(callback: Callback<List<CommonRankVo>>, vos: List<CommonRankVo>) {
        callback.onLoaded(vos)
    }

    private val rankService: RankService get() = serviceLazy.value

    /**
     * clear disposes the pending paged loads but keeps requests usable for later calls. Heat, list
     * and star rank requests are not affected.
     */
    fun cancelRequests() {
        requests.clear()
    }

    /**
     * param may be null and goes into the RankQuery as it is. The returned Disposable is the same
     * object that is added to disposables.
     */
    fun fetchHeatRank(
        id: Long, param: Long?, callback: Callback<RankListVo>
    ): Disposable {
        val rb = RequestBeanMaker.getRequestBean<RankQuery>()
        val query = RankQuery()
        query.id = (id)
        query.param = (param)
        rb.param = query
        val disposable =
            RxUtil.wrapRestCall(rankService.getHeatRank(rb), rb.reqId, "getHeatRank")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        disposables.add(disposable)
        return disposable
    }

    /**
     * 调用服务端列出榜单
     */
    fun fetchRankList(callback: Callback<List<RankVo>>) {
        // No param is set; the bean only supplies the reqId for the rank-list call.
        val rb = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
            RxUtil.wrapRestCall(rankService.getRankList(rb), rb.reqId, "getRankList")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchStarRank(
        callback: Callback<List<CommonRankVo>>
    ) {
        // Like fetchRankList, the call sends a bean with no param, and the subscription is tracked
        // only in disposables.
        val rb = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
            RxUtil.wrapRestCall(rankService.getStarRank(rb), rb.reqId, "getStarRank")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }
}
