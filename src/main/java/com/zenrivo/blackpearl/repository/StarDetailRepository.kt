/*
 * Loads paged detail lists for one star id through a lazily created StarService, passes results or
 * errors to the callback, and tracks the subscription in the inherited disposables.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.service.StarService
import com.zenrivo.novel.server.api.vo.StarDetailVo
import com.zhexinit.ov.common.query.PagerQuery

class StarDetailRepository : BasePresenter() {

    private val starServiceLazy by lazy { RetrofitFactory.createRestService(StarService::class.java) }
    private val starService: StarService
        get() = starServiceLazy

    /**
     * Sends the star id as the pager query's data with a page size of 30, so page selects which
     * block of 30 entries is requested.
     */
    fun loadStarDetails(page: Int, starId: Int, callback: Callback<List<StarDetailVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Int>>()
        val pageQuery = PagerQuery<Int>()
        pageQuery.setData(starId)
        pageQuery.current = page
        pageQuery.pageSize = 30
        requestBean.param = pageQuery
        disposables.add(RxUtil.wrapRestCall(starService.getStarDetails(requestBean),
                requestBean.reqId, "getStarDetails")
                .subscribe({ dispatchStarList(callback, it) },
                        { dispatchStarError(callback, it) }))
    }

    private fun dispatchStarList(callback: Callback<List<StarDetailVo>>, it: List<StarDetailVo>) {
        callback.onLoaded(it)
    }

    private fun dispatchStarError(callback: Callback<List<StarDetailVo>>, it: Throwable) {
        callback.onError(it)
    }

}
