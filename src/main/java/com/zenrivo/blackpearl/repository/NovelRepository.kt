/*
 * Fetches novels, chapters, recommendations, vote settings and read or download permissions from a
 * lazily created NovelService, and hands each result to a caller's Callback. Every method follows
 * one path: build a request bean through RequestBeanMaker, set the query or id as its param, wrap
 * the service call with RxUtil.wrapRestCall under the bean's reqId and a call name, then subscribe
 * so that onLoaded gets the value and onError gets the failure. Each subscription goes into the
 * inherited disposables container. Novel-list and chapter loads are also tracked in their own
 * composites, so disposeAllNovelRequests and disposeChapterRequests can cancel them alone.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.ChapterReportQuery
import com.zenrivo.novel.server.api.query.NovelVoteQuery
import com.zenrivo.novel.server.api.query.RecommendQuery
import com.zenrivo.novel.server.api.service.NovelService
import com.zenrivo.novel.server.api.vo.AuthorNovelVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelTypeVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.ShieldReadResult
import com.zenrivo.novel.server.api.vo.VoteConfigVo
import com.zhexinit.ov.common.query.PagerQuery
import com.zhexinit.ov.common.query.SortPagerQuery
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class NovelRepository : BasePresenter() {

    /**
     * Holds only getChapters subscriptions, so disposeChapterRequests can cancel pending chapter
     * pages without touching other requests.
     */
    private val chapterDisposables = CompositeDisposable()
    /**
     * Holds only getAllNovels subscriptions and is cleared by disposeAllNovelRequests.
     */
    private val allNovelDisposables = CompositeDisposable()

    /**
     * Kotlin lazy, in its default synchronized mode, builds the Retrofit service once, on the
     * first call through novelService, not when the repository is constructed.
     */
    private val serviceLazy = lazy { RetrofitFactory.createRestService(NovelService::class.java) }

    /**
     * The getter reads the lazy value on each access, so every request method shares the single
     * service instance.
     */
    private val novelService get() = serviceLazy.value

    /**
     * Loads one page of 30 novels; data goes into the pager's data field and may be null, and
     * current picks the page.
     */
    fun getAllNovels(current: Int, data: Long?, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Long>>()
        val params = PagerQuery<Long>()
        params.data = data
        params.current = current
        params.pageSize = 30
        requestBean.setParam(params)

        val disposable = RxUtil.wrapRestCall(
            novelService.getAll(requestBean),
            requestBean.reqId, "getAll"
        ).subscribe({ callback.onLoaded(it) }) { callback.onError(it) }

        // The same disposable goes into both containers: clearing allNovelDisposables disposes it,
        // and a later clear of disposables disposes it again, which CompositeDisposable treats as
        // a no-op.
        disposables.add(disposable)
        allNovelDisposables.add(disposable)
    }

    /**
     * Asks for up to num recommended novels for a location and identify value, optionally tied to
     * novelId; both outcomes are logged through Logger before the callback runs.
     */
    fun getRecommendNovels(locationId: Long, identify: String, num: Long, novelId: Long?, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<RecommendQuery>()
        val params = RecommendQuery()
        params.locationId = locationId
        params.identify = identify
        params.num = num
        params.novelId = novelId
        requestBean.setParam(params)
        disposables.add(RxUtil.wrapRestCall(novelService.getRecommendBook(requestBean), requestBean.reqId, "getRecommendBook")
                .subscribe({
                    Logger.i("====getRecommendNovel=uccess${it}")
                    callback.onLoaded(it)

                }) {
                    Logger.i("====getRecommendNovel=fail${it}")
                    callback.onError(it)
                }
        )
    }

    /**
     * Sends only the novel id as the param and passes the returned list straight to the callback.
     */
    fun getSimilarNovels(novelId: Long, callback: Callback<List<NovelVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(novelId)
        disposables.add(RxUtil.wrapRestCall(novelService.getSimilarNovel(requestBean), requestBean.reqId, "getSimilarNovel")
            .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        )
    }

    /**
     * clear disposes the tracked getAllNovels subscriptions but keeps the composite usable, so
     * later getAllNovels calls can still be added and cancelled, which dispose would not allow.
     */
    fun disposeAllNovelRequests() {
        allNovelDisposables.clear()
    }

    /**
     * Works like disposeAllNovelRequests but for chapter pages; once a request is disposed, RxJava
     * delivers neither its result nor its error to the callback.
     */
    fun disposeChapterRequests() {
        chapterDisposables.clear()
    }

    /**
     * Pages through a novel's chapters 30 at a time; sortingOrder is copied unchanged into
     * sortOrder, so the server decides which values it accepts.
     */
    fun getChapters(novelId: Long, sortingOrder: String, current: Int, callback: Callback<List<ChapterVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<SortPagerQuery<Long>>()
        val pagerQuery = SortPagerQuery<Long>()
        pagerQuery.sortOrder = sortingOrder
        pagerQuery.pageSize = 30
        pagerQuery.current = current
        pagerQuery.data = novelId
        requestBean.setParam(pagerQuery)

        val disposable = RxUtil.wrapRestCall(novelService.getChapters(requestBean), requestBean.reqId, "getChapters")
            .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        // Also tracked in chapterDisposables so that disposeChapterRequests can cancel it ahead of
        // the repository's wider cleanup.
        chapterDisposables.add(disposable)
        disposables.add(disposable)
    }

    fun getNovelByChapterId(chapterId: Long, callback: Callback<NovelVo>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(chapterId)
        disposables.add(RxUtil.wrapRestCall(novelService.getNovelByChapterId(requestBean), requestBean.reqId, "getNovelByChapterId")
            .subscribe({
                callback.onLoaded(it)
            }) {
                callback.onError(it)
            })
    }

    /**
     * Unlike the other loaders, it returns the disposable so the caller can cancel this one
     * chapter fetch; it is still added to disposables for bulk cleanup.
     */
    fun getChapterById(chapterId: Long, callback: Callback<ChapterVo>): Disposable {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(chapterId)

        val disposable = RxUtil.wrapRestCall(novelService.getChapterById(requestBean), requestBean.reqId, "getChapterById")
            .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        disposables.add(disposable)
        return disposable
    }

    fun getNovelTypes(callback: Callback<List<NovelTypeVo>>) {
        // With the Void type parameter no param is set, so only the bean itself, with its reqId,
        // is sent.
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(novelService.getNovelTypes(requestBean), requestBean.reqId, "getNovelTypes")
            .subscribe({
                callback.onLoaded(it)

            }) { callback.onError(it) })
    }

    fun getNovelByAuthor(authorId: Long, callback: Callback<AuthorNovelVo>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(authorId)
        disposables.add(RxUtil.wrapRestCall(novelService.getNovelByAuthor(requestBean), requestBean.reqId, "getNovelByAuthor")
            .subscribe({
                callback.onLoaded(it)
            }) {
                callback.onError(it)
            })
    }

    /**
     * The callback accepts NovelVo?, so a null result can reach the caller through onLoaded.
     */
    fun getNovelById(novelId: Long, callback: Callback<NovelVo?>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(novelId)
        disposables.add(RxUtil.wrapRestCall(novelService.getNovelById(requestBean), requestBean.reqId, "getNovelById")
            .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        )
    }

    /**
     * The emitted value is ignored: onLoaded always gets true on a normal emission, whatever the
     * server body holds.
     */
    fun voteNovel(novelId: Long, stars: Int, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<NovelVoteQuery>()
        val param = NovelVoteQuery()
        param.novelId = novelId
        param.stars = stars
        requestBean.setParam(param)

        // a SuccessException still counts as a successful vote
        disposables.add(RxUtil.wrapRestCall(novelService.voteNovel(requestBean), requestBean.reqId, "voteNovel")
            .subscribe({ callback.onLoaded(true) }) {
                if (it is SuccessException) callback.onLoaded(true)
                else callback.onError(it)
            })
    }

    fun getChargeChapterIds(novelId: Long, callback: Callback<List<Long>>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(novelId)
        disposables.add(RxUtil.wrapRestCall(novelService.getChargeChapterIds(requestBean), requestBean.reqId, "getChargeChapterIds")
            .subscribe({
                callback.onLoaded(it)
            }) {
                callback.onError(it)
            })
    }

    fun reportChapter(chapterId: Long, type: Int, remark: String?, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<ChapterReportQuery>()
        val param = ChapterReportQuery()
        param.chapterId = chapterId
        param.remark = remark
        param.type = type
        requestBean.setParam(param)
        disposables.add(RxUtil.wrapRestCall(novelService.reportChapter(requestBean), requestBean.reqId, "reportChapter")
            .subscribe({ callback.onLoaded(true) }) {
                if (it is SuccessException) {
                    callback.onLoaded(true)
                } else {
                    // On any other failure the caller gets two calls in this order,
                    // onLoaded(false) and then onError, so callbacks must cope with both.
                    callback.onLoaded(false)
                    callback.onError(it)
                }
            })
    }

    /**
     * Sends the novel id and passes the server's Boolean through unchanged.
     */
    fun canDownload(novelId: Long, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(novelId)

        disposables.add(RxUtil.wrapRestCall(novelService.canDownLoad(requestBean), requestBean.reqId, "canDownLoad")
            .subscribe({
                callback.onLoaded(it)
            }) {
                callback.onError(it)
            }
        )
    }

    fun getVoteConfigs(callback: Callback<List<VoteConfigVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
            RxUtil.wrapRestCall(novelService.getVoteConfig(requestBean), requestBean.reqId, "getVoteConfig")
                .subscribe({
                    callback.onLoaded(it)
                }) {
                    callback.onError(it)
                }
        )
    }

    /**
     * Sends the chapter id and passes the ShieldReadResult on as is; whether the chapter is
     * readable is decided by that result.
     */
    fun canReadResult(chapterId: Long, callback: Callback<ShieldReadResult>) {
        val requestBean = RequestBeanMaker.getRequestBean<Long>()
        requestBean.setParam(chapterId)
        disposables.add(
            RxUtil.wrapRestCall(novelService.canReadResult(requestBean), requestBean.reqId, "canReadResult")
                .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        )
    }
}
