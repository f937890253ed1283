/*
 * Loads a book's table of contents, purchased-chapter ids and bookmarks, publishing each through
 * its own LiveData for ContentActivity. The first load call reads the downloaded copy's cached
 * chapter list on an IO thread, publishes it, and then fetches page 1 from the server; later calls
 * fetch the next page in the current order. pageIndex, loaded and isDescending are shared with the
 * activity, which resets the page and changes the order. Shielded-novel errors from chapter or
 * bookmark requests are surfaced through errorLiveData.
 */
package com.zenrivo.blackpearl.ui.bookdetail.content

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookmarkPresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.NovelCacheReader
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContentViewModel : BaseViewModel() {

    /**
     * Created on first use and added to the base class's requests list.
     */
    private val chapterRepo by lazy {
        NovelRepository().apply { requests.add(this) }
    }

    private val bookmarkRepo by lazy {
        BookmarkPresenter().apply { requests.add(this) }
    }

    /**
     * Set on the first load call and never cleared, so the local cache is read at most once per
     * view model.
     */
    private var requested: Boolean = false
    /**
     * Becomes true after the first successful server page; until then the activity shows the
     * cached list and hides load failures.
     */
    var loaded = false

    /**
     * One-based index of the next server page to request, advanced after each success.
     */
    var pageIndex: Int = 1

    var isDescending: Boolean = false
        private set

    /**
     * Dropping pending chapter requests keeps a page fetched in the old order from being posted
     * after the list is reset.
     */
    fun changeDescending(isDescending: Boolean) {
        this.isDescending = isDescending
        chapterRepo.disposeChapterRequests()
    }

    val contentLiveData: MutableLiveData<List<ChapterVo>?> = MutableLiveData()
    val chapterLiveData: MutableLiveData<List<ChapterVo>?> = MutableLiveData()
    val errorLiveData: MutableLiveData<CommonException?> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Unit?> = MutableLiveData()
    val chargeLiveData: MutableLiveData<List<Long>?> = MutableLiveData()
    val bookmarkLiveData: MutableLiveData<List<BookmarkVo>?> = MutableLiveData()

    /**
     * Runs on the IO thread: emits the local path of the first download record for the book, or an
     * empty string when none exists, then completes.
     */
    private fun loadLocalContent(bookId: Long, emitter: ObservableEmitter<String>) {
        val downloads = BPDatabase.getInstance().downloadNovelDao().findByNovelId(bookId)
        if (downloads.size > 0) {
            val downloadNovel = downloads[0]
            val path = downloadNovel.localPath
            emitter.onNext(path)
        } else {
            emitter.onNext("")
        }
        emitter.onComplete()
    }

    /**
     * Returns null for an empty path. Otherwise it reads the chapter list and the paid chapter
     * ids, and each chapter with chargeStatus 1 whose id is among the paid ids is set to 2; for
     * example, paid ids [5] turn chapter 5 from 1 to 2 and leave chapter 6 at 1.
     */
    private fun parseContent(bookId: Long, content: String): List<ChapterVo>? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val chapterList = NovelCacheReader.readChapterList(content)
        //付费字段读取覆盖处理
        val chargeChapters = NovelCacheReader.readPaidChapters(content, bookId)
        if (chapterList != null && chargeChapters != null) {
            for (chapterId in chargeChapters) {
                for (chapterVo in chapterList) {
                    if (chapterVo.chargeStatus == 1 && chapterId != null && chapterVo.id == chapterId) {
                        chapterVo.chargeStatus = 2
                    }
                }
            }
        }
        return chapterList
    }

    private fun onContentParsed(bookId: Long, chapterList: List<ChapterVo>?) {
        chapterLiveData.value = chapterList
        // The server fetch always follows the local list, so the cache only serves as a first
        // view.
        loadContent(bookId)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContentParseError(bookId: Long, t: Throwable) {
        // Any failure still falls through to the server fetch. This includes the null that
        // parseContent returns when no download exists, because RxJava 2 rejects a null from map.
        loadContent(bookId)
    }

    fun loadLocal(bookId: Long?) {
        if (bookId == null) {
            return
        }
        Observable.create { e: ObservableEmitter<String> ->
            loadLocalContent(bookId, e)
        }.map { t: String ->
            parseContent(
                bookId,
                t
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { chapterList -> onContentParsed(bookId, chapterList) },
                { t -> onContentParseError(bookId, t) }
            )
    }

    fun load(bookId: Long) {
        if (!requested) {
            requested = true
            loadLocal(bookId)
        } else {
            loadContent(bookId)
        }
    }

    fun loadContent(bookId: Long) {
        Logger.i("====getContent====start")
        // The order string sent to the repository follows isDescending.
        val order = if (isDescending) "DESC" else "ASC"
        chapterRepo.getChapters(
            bookId,
            order,
            pageIndex,
            object : BasePresenter.Callback<List<ChapterVo>> {
                override fun onLoaded(result: List<ChapterVo>) {
                    Logger.i("====getContent==success")
                    loaded = true
                    // Posted before the page itself so the activity clears the adapter first; for
                    // example, at pageIndex 1 the refresh fires, the page is posted and pageIndex
                    // becomes 2.
                    if (pageIndex == 1) {
                        refreshLiveData.value = null
                    }
                    pageIndex++
                    contentLiveData.value = result
                }

                override fun onError(e: Throwable?) {
                    // Null tells the activity that the page failed.
                    contentLiveData.value = null
                    Logger.e("====getContent==failed==msg=${e?.message}")
                    ErrorHandler.handle(e)
                    if (e is CommonException) {
                        if (e.code == ResultEnum.ShieldNovelNotLook.code) {
                            e.message?.let { ToastHelper.showMessage(it) }
                            errorLiveData.value = e
                        }
                    }
                }
            }
        )
    }

    fun loadCharge(bookId: Long) {
        chapterRepo.getChargeChapterIds(bookId, object : BasePresenter.Callback<List<Long>> {
            override fun onLoaded(result: List<Long>) {
                chargeLiveData.value = result
            }

            // Failures are ignored, leaving the purchase marks as they were.
            override fun onError(e: Throwable?) {}
        })
    }

    fun loadBookmarks(bookId: Long) {
        // When the "isVisitor" preference is true, no bookmark request is made and
        // bookmarkLiveData is never set.
        if (!PrefsUtil.getBoolean2(MyApplication.AppHolder.get(), "isVisitor")) {
            bookmarkRepo.getMyBookmark(bookId, callback = object : BasePresenter.Callback<List<BookmarkVo>?> {
                override fun onLoaded(result: List<BookmarkVo>?) {
                    bookmarkLiveData.value = result
                    Logger.i("====getNovelBookmark==ssssssss" + result?.size)
                }

                override fun onError(e: Throwable?) {
                    Logger.e("====getNovelBookmark==ffffffffffff==msg=" + e?.message)
                    if (e is CommonException) {
                        if (e.code == ResultEnum.ShieldNovelNotLook.code) {
                            e.message?.let { ToastHelper.showMessage(it) }
                            errorLiveData.value = e
                        }
                    }
                }
            })
        }
    }
}
