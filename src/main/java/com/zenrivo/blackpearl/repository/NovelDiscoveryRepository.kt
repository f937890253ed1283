/*
 * Sends four kinds of request: a ranking page, recommended books, recommended search keywords and
 * a keyword search. Each builds a request bean with RequestBeanMaker and sends it through a lazily
 * created Retrofit service. RxUtil.wrapRestCall wraps each call with the bean's reqId and a tag,
 * and the subscription routes success to the callback's onLoaded and errors to onError. Every
 * subscription goes into the inherited disposables, and search subscriptions also go into
 * disposables2 so dispose2 can cancel searches alone.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.RecommendQuery
import com.zenrivo.novel.server.api.service.NovelService
import com.zenrivo.novel.server.api.service.RankService
import com.zenrivo.novel.server.api.service.SearchService
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zhexinit.ov.common.query.PagerQuery
import io.reactivex.disposables.CompositeDisposable

class NovelDiscoveryRepository : BasePresenter() {

    /**
     * Holds only search subscriptions; dispose2 clears it while other requests keep running.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Services are created on first access, so no Retrofit service is built for a request this
     * instance never makes.
     */
    private val searchServiceLazy by lazy { RetrofitFactory.createRestService(SearchService::class.java) }
    private val novelServiceLazy by lazy { RetrofitFactory.createRestService(NovelService::class.java) }
    private val rankServiceLazy by lazy { RetrofitFactory.createRestService(RankService::class.java) }

    private val rankService: RankService
        get() = rankServiceLazy

    private val novelService: NovelService
        get() = novelServiceLazy

    /**
     * Requests the given page with a fixed page size of 50; the query carries no data, hence the
     * Void type argument.
     */
    fun loadRankNovels(page: Int, callback: Callback<List<CommonRankVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val pageQuery = PagerQuery<Void>()
        pageQuery.current = page
        pageQuery.pageSize = 50
        requestBean.param = pageQuery
        disposables.add(RxUtil.wrapRestCall(rankService.getMoreBetterNovel(requestBean),
                requestBean.reqId, "gerKiraNoResult")
                .subscribe({ dispatchRankList(callback, it) },
                        { dispatchRankError(callback, it) }))

    }

    /**
     * Sends the count and identity, and explicitly sets novelId to null.
     */
    fun loadRecommendBooks(num: Long, identity: String, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<RecommendQuery>()
        requestBean.param = RecommendQuery()
                .apply {
                    this.num = num
                    this.identify = identity
                    novelId = null
                }
        disposables.add(RxUtil.wrapRestCall(novelService.getRecommendBook(requestBean),
                requestBean.reqId, "getRecommendBookResult")
                .subscribe({ dispatchNovelList(callback, it) },
                        { dispatchNovelError(callback, it) })
        )
    }

    /**
     * Takes no parameters; the server's keyword result is delivered as a single String.
     */
    fun loadRecommendKeys(callback: Callback<String>) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(searchService.getRecommendKey(requestBean),
                requestBean.reqId, "getRecommendKey")
                .subscribe({ dispatchKeyString(callback, it) },
                        { dispatchKeyError(callback, it) }))
    }

    /**
     * Requests pages of 30 results, and the search key travels in the pager query's data field.
     */
    fun searchNovels(key: String, page: Int, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<String>>()
        val pageQuery = PagerQuery<String>()
        pageQuery.data = key
        pageQuery.current = page
        pageQuery.pageSize = 30
        requestBean.param = pageQuery
        val r = RxUtil.wrapRestCall(searchService.getSearchResult(requestBean),
                requestBean.reqId, "getSearchResult")
                .subscribe({ dispatchSearchList(callback, it) },
                        { dispatchSearchError(callback, it) })
        // Search calls are also tracked separately so they can be cancelled on their own
        disposables.add(r)
        disposables2.add(r)
    }


    private fun dispatchRankList(callback: Callback<List<CommonRankVo>>, data: List<CommonRankVo>) {
        callback.onLoaded(data)
    }

    private fun dispatchRankError(callback: Callback<List<CommonRankVo>>, it: Throwable) {
        callback.onError(it)
    }

    private val searchService: SearchService
        get() = searchServiceLazy

    private fun dispatchNovelList(callback: Callback<List<NovelVo>>, list: List<NovelVo>) {
        callback.onLoaded(list)
    }

    private fun dispatchNovelError(callback: Callback<List<NovelVo>>, it: Throwable) {
        callback.onError(it)
    }

    private fun dispatchKeyString(callback: Callback<String>, string: String) {
        callback.onLoaded(string)
    }

    private fun dispatchKeyError(callback: Callback<String>, it: Throwable) {
        callback.onError(it)
    }

    private fun dispatchSearchList(callback: Callback<List<NovelVo>>, list: List<NovelVo>) {
        callback.onLoaded(list)
    }

    private fun dispatchSearchError(callback: Callback<List<NovelVo>>, it: Throwable) {
        callback.onError(it)
    }

    /**
     * CompositeDisposable.clear disposes every pending search and leaves the container reusable,
     * so later searchNovels calls are still tracked. The same subscriptions also stay in
     * disposables, where disposing them again has no effect.
     */
    fun dispose2() {
        disposables2.clear()
    }
}
