package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.service.RankService
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.CompositeDisposable

class RankRepository : BasePresenter() {
    private val serviceLazy = lazy {
        RetrofitFactory.createRestService(RankService::class.java)
    }
    /**
     * Kept separate from disposables. cancelRequests acts only on this set.
     */
    private val requests = CompositeDisposable()

    fun loadMoreBetterNovels(page: Int, callback: Callback<List<CommonRankVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val query = PagerQuery<Void>()
        query.current = page
        // Fixed page size of 30. page is sent unchanged as the current page.
        query.pageSize = 30
        requestBean.param = (query)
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

    /**
     * Every access resolves serviceLazy, so RankService is created once, on first use.
     */
    private val rankService: RankService get() = serviceLazy.value

    /**
     * Acts only on requests, not on disposables.
     */
    fun cancelRequests() {
        requests.clear()
    }
}
