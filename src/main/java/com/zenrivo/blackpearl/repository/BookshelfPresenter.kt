/*
 * Manages the user's bookshelf through a REST service that is created lazily: opening a book,
 * adding and removing books, paging the shelf and fetching recommendations. Each request's
 * subscription goes into the inherited disposables. Add and remove map a SuccessException in the
 * error path to onLoaded(null) and forward any other error. Opening a book takes no callback. It
 * reacts only to one server error code, by showing that error's message and posting an event on
 * RxBus.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.service.BookshelfService
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.zhexinit.ov.common.query.PagerQuery
import app.common.TrackingKeys

class BookshelfPresenter : BasePresenter() {

    private val serviceLazy = lazy { RetrofitFactory.createRestService(BookshelfService::class.java) }
    private val service by serviceLazy

    /**
     * No result reaches the caller: success is ignored, and errors other than the shielded-novel
     * code are dropped with no feedback.
     */
    fun openBookshelf(bookId: Long) {
        val bean = RequestBeanMaker.getRequestBean<Long>()
        bean.setParam(bookId)
        disposables.add(
                RxUtil.wrapRestCall(service.openBookshelf(bean), bean.reqId, "openBookshelf").subscribe(
                        { onOpenBookshelfDone(it) },
                        { e ->
                            onShieldedNovelError(e)
                        }
                )
        )
    }

    private fun onOpenBookshelfDone(v: Void?) {
    }

    //小说被屏蔽时提示消息并发送事件
    private fun onShieldedNovelError(e: Throwable) {
        // Only a CommonException whose code equals ResultEnum.ShieldNovelNotLook.code is handled.
        // The toast is skipped when its message is null, but the event is still posted.
        if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
            e.message?.let {
                ToastHelper.showMessage(it)
            }
            RxBus.getInstance().post(TrackingKeys.shieldOpenShelf)
        }
    }

    /**
     * The value is null on both success paths, a normal result or a SuccessException, so only the
     * call itself signals success.
     */
    fun addBook(bookId: Long, callback: Callback<Void?>) {
        val bean = RequestBeanMaker.getRequestBean<Long>()
        bean.setParam(bookId)
        disposables.add(
                RxUtil.wrapRestCall(service.addBook(bean), bean.reqId, "addBook").subscribe(
                        { callback.onLoaded(it) },
                        {
                            if (it is SuccessException) {
                                callback.onLoaded(null)
                            } else {
                                callback.onError(it)
                            }
                        }
                )
        )
    }

    /**
     * The page size is fixed at 100 and only current varies, so a shelf of more than 100 books
     * needs several calls with successive current values.
     */
    fun getMyBookshelf(current: Int, callback: Callback<List<NovelVo>>) {
        val bean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val query = PagerQuery<Void>().apply {
            pageSize = 100
            this.current = current
        }
        bean.setParam(query)
        disposables.add(
                RxUtil.wrapRestCall(service.getMyBookshelf(bean), bean.reqId, "getMyBookshelf").subscribe(
                        { callback.onLoaded(it) },
                        { callback.onError(it) }
                )
        )
    }

    /**
     * Takes no parameters, and the list or any error is passed straight to the callback.
     */
    fun getRecommendNovel(callback: Callback<List<NovelVo>>) {
        val bean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
                RxUtil.wrapRestCall(service.getRecommendNovel(bean), bean.reqId, "getRecommendNovel").subscribe(
                        { callback.onLoaded(it) },
                        { callback.onError(it) }
                )
        )
    }

    /**
     * All ids go in one request, and errors are handled as in addBook, with a SuccessException
     * reported as onLoaded(null).
     */
    fun removeBook(ids: List<Long>, callback: Callback<Void?>) {
        val bean = RequestBeanMaker.getRequestBean<List<Long>>()
        bean.setParam(ids)
        disposables.add(
                RxUtil.wrapRestCall(service.removeBook(bean), bean.reqId, "removeBook").subscribe(
                        { callback.onLoaded(it) },
                        {
                            if (it is SuccessException) {
                                callback.onLoaded(null)
                            } else {
                                callback.onError(it)
                            }
                        }
                )
        )
    }
}
