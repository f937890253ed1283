/*
 * Adds, lists and removes bookmarks through a REST service that is created lazily, and each call
 * adds its subscription to the inherited disposables. Add and remove report their outcome as a
 * Boolean. A normal completion or a SuccessException in the error path counts as true. Any other
 * error gives false, followed by onError with the same throwable. Listing passes the server's list
 * through unchanged, and on failure it gives null and then the error.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.AddBookmarkQuery
import com.zenrivo.novel.server.api.query.BookmarkQuery
import com.zenrivo.novel.server.api.service.BookmarkService
import com.zenrivo.novel.server.api.vo.BookmarkVo

class BookmarkPresenter : BasePresenter() {

    private val serviceLazy = lazy { RetrofitFactory.createRestService(BookmarkService::class.java) }
    private val service by serviceLazy

    /**
     * content may be null, and all three values go into one AddBookmarkQuery sent as the bean
     * parameter.
     */
    fun addBookmark(chapterId: Long, readCount: Long, content: String?, callback: Callback<Boolean>) {
        val bean = RequestBeanMaker.getRequestBean<AddBookmarkQuery>()
        val query = AddBookmarkQuery().apply {
            this.chapterId = chapterId
            this.readCount = readCount
            this.content = content
        }
        bean.setParam(query)

        disposables.add(
                RxUtil.wrapRestCall(service.addBookmark(bean), bean.reqId, "addBookmark").subscribe(
                        { callback.onLoaded(true) },
                        {
                            if (it is SuccessException) {
                                callback.onLoaded(true)
                            } else {
                                // Callers get onLoaded(false) before onError, so a handler that
                                // acts on both runs twice for one failure.
                                callback.onLoaded(false)
                                callback.onError(it)
                            }
                        }
                )
        )
    }

    /**
     * Both filters default to null and are copied into the query as they are, so callers may pass
     * either, both or neither. Because callback follows two defaulted parameters, callers that
     * leave out the ids must pass it by name.
     */
    fun getMyBookmark(novelId: Long? = null, chapterId: Long? = null, callback: Callback<List<BookmarkVo>?>) {
        val bean = RequestBeanMaker.getRequestBean<BookmarkQuery>()
        val query = BookmarkQuery().apply {
            this.chapterId = chapterId
            this.novelId = novelId
        }
        bean.setParam(query)

        disposables.add(
                RxUtil.wrapRestCall(service.getMyBookmark(bean), bean.reqId, "getMyBookmark").subscribe(
                        {
                            callback.onLoaded(it)
                        },
                        {
                            // A null list marks failure here, distinct from an empty list the
                            // server might return.
                            callback.onLoaded(null)
                            callback.onError(it)
                        }
                )
        )
    }

    /**
     * All ids are sent as strings in a single request, and an empty list is sent unchanged.
     */
    fun removeBookmark(bookmarkIds: List<String>, callback: Callback<Boolean>) {
        val bean = RequestBeanMaker.getRequestBean<List<String>>()
        bean.setParam(bookmarkIds)

        disposables.add(
                RxUtil.wrapRestCall(service.removeBookmark(bean), bean.reqId, "removeBookmark").subscribe(
                        { callback.onLoaded(true) },
                        {
                            if (it is SuccessException) {
                                callback.onLoaded(true)
                            } else {
                                callback.onLoaded(false)
                                callback.onError(it)
                            }
                        }
                )
        )
    }
}
