/*
 * Loads and publishes the data for a book detail screen. Unless the request comes from a deeplink,
 * loadBookDetail first tries a cached copy found through the download table and shows it. It then
 * always fetches the server copy through updateNovelInfo, which republishes the detail and loads
 * the first chapter id. setBookDetail is the shared point that stores the novel in bookDetail,
 * reports a one-time click event and recomputes inBookshelf against the shared bookshelf list in
 * AppStateHolder. loadReadHistory, refreshInBookshelf and addToBookshelf read bookDetail, so they
 * rely on a detail having been set first.
 */
package com.zenrivo.blackpearl.ui.bookdetail

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.model.ReadingRecord
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookshelfPresenter
import com.zenrivo.blackpearl.repository.DataRepository
import com.zenrivo.blackpearl.repository.NovelContentCipher
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.repository.TaskRepository
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.NovelCacheReader
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.query.ActionEventQuery
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.ResultEnum

import com.orhanobut.logger.Logger

import id.lovenovel.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BookDetailViewModel : BaseViewModel() {
    val inBookshelf = MutableLiveData<Boolean>()
    val bookDetail = MutableLiveData<NovelVo>()
    val historyNovel = MutableLiveData<NovelVo>()
    val readHistory = MutableLiveData<ReadingRecord>()
    val localNovel = MutableLiveData<NovelVo>()
    val firstChapterId = MutableLiveData<Long>()
    val shieldNotLookError = MutableLiveData<CommonException>()
    val addBookError = MutableLiveData<CommonException>()
    val shieldHidError = MutableLiveData<CommonException>()
    val canDownload = MutableLiveData<Boolean>()
    val recommendNovels = MutableLiveData<List<NovelVo>>()
    /**
     * True while the displayed detail comes from the local cache; updateNovelInfo sets it to false
     * once the server copy arrives.
     */
    var localLoaded = true

    /**
     * Holds the localPath of the first download record for the novel, written on the io thread
     * inside loadBookDetail.
     */
    var lastReadChapter: String? = null
    /**
     * Guards sendBookDetailEvent so the click event goes out at most once per ViewModel instance.
     * This matters because setBookDetail can run twice: once for the cached copy and once for the
     * server copy.
     */
    private var sentUserEvent = false
    private val seedScheduledExecutor = MutableLiveData<NovelVo>()
    private val javaClass by lazy() {
        NovelContentCipher()
    }

    /**
     * Each repository is built on first use and added to the inherited requests collection.
     */
    private val bookshelfRepository by lazy {
        BookshelfPresenter().also { requests.add(it) }
    }

    private val novelRepository by lazy {
        NovelRepository().also { requests.add(it) }
    }

    private val eventRepository by lazy {
        DataRepository().also { requests.add(it) }
    }

    private val taskRepository by lazy {
        TaskRepository().also { requests.add(it) }
    }


    /**
     * A null id does nothing. With fromDeeplink set, the local cache is skipped and the server
     * result is published without a click event.
     */
    fun loadBookDetail(novelId: Long?, fromDeeplink: Boolean = false) {
        if (novelId == null) {
            return
        }

        if (!fromDeeplink) {
            // Emits an empty string instead of null when no download record exists, because RxJava
            // 2 does not accept null items.
            Observable.create<String> { emitter ->
                val historyRecords =
                    BPDatabase
                        .getInstance()
                        .downloadNovelDao()
                        .findByNovelId(novelId)
                if (historyRecords.size > 0) {
                    lastReadChapter = historyRecords[0].localPath
                    emitter.onNext(historyRecords[0].localPath)
                } else {
                    emitter.onNext("")
                }
                emitter.onComplete()
            }
                .map {
                    // An empty path skips the cache read. Whether the stream succeeds or errors,
                    // both subscriber branches call updateNovelInfo, so a missing or unreadable
                    // cache only means there is no early local display.
                    it?.run {
                        if (TextUtils.isEmpty(it)) return@run null
                        NovelCacheReader.readNovel(it)
                    }
                }
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ novelVo ->
                    novelVo?.let {
                        Logger.i("=====find local data")
                        // The cached copy is published with fromDeeplink false, so the click event
                        // is sent here, and the later server result will not send it again.
                        localLoaded = true
                        localNovel.setValue(novelVo)
                        setBookDetail(novelVo, false)
                    }
                    // Runs even when no cached novel was found, so the server copy is always
                    // requested.
                    updateNovelInfo(novelId, fromDeeplink)
                }, {
                    updateNovelInfo(novelId, fromDeeplink)
                })
        } else {
            updateNovelInfo(novelId, fromDeeplink)
        }
    }


    /**
     * Needs bookDetail set. With no saved position, historyNovel receives the plain detail;
     * otherwise readHistory receives a ReadingRecord with the chapter id and position.
     */
    fun loadReadHistory() {
        if (bookDetail.value == null) return
        BPDatabase
            .getInstance()
            .historyDao()
            .findHistory(bookDetail.value!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { history ->
                    if (history.lastPos == null) {
                        historyNovel.setValue(bookDetail.value)
                    } else {
                        val record = ReadingRecord()
                        record.novelVo = bookDetail.value
                        // The stored lastPos is cast to ChapterVo for its id, and its own lastPos
                        // field supplies the position within that chapter.
                        record.chapterId = (history.lastPos as ChapterVo).id
                        record.lastPos = history.lastPos!!.lastPos
                        readHistory.setValue(record)
                    }
                },
                {
                    Logger.e("====gethistory=====failed====msg=" + it.message)
                    // A failed history lookup falls back to the same path as having no history.
                    historyNovel.setValue(bookDetail.value)
                }
            )
    }


    /**
     * Called once for a cached copy and again for the server copy, so observers of bookDetail can
     * receive two values.
     */
    fun setBookDetail(book: NovelVo, fromDeeplink: Boolean) {
        Logger.i("====setBookDetail")
        bookDetail.setValue(book)
        if (!fromDeeplink) {
            sendBookDetailEvent(book.id)
        }

        refreshInBookshelf()
    }


    private fun sendBookDetailEvent(novelId: Long) {
        if (sentUserEvent) {
            return
        }

        sentUserEvent = true
        Logger.i("====sendUserEventForBookDetail")
        ActionEventQuery().apply {
                action = "novel_click"
                associatedId = novelId
            }.run {
                eventRepository.reportActionEvent(this)
            }
    }

    /**
     * Starts the chapter id request alongside the novel request. On success it assumes a non-null
     * result, then loads the first chapter id.
     */
    private fun updateNovelInfo(novelId: Long, fromDeeplink: Boolean) {
        showLoading()
        Logger.i("====updateNovelInfo====start")
        loadChapterIdList(novelId)
        novelRepository.getNovelById(novelId, object: BasePresenter.Callback<NovelVo?> {
            override fun onLoaded(result: NovelVo?) {
                Logger.i("====updateNovelInfo====success")
                hideLoading()
                localLoaded = false
                setBookDetail(result!!, fromDeeplink)
                loadFirstChapter(novelId)
            }

            // Only three result codes get extra handling. BookOffShelf shows a fixed string.
            // ShieldNovelNotLook and ShieldNovelHasHid show the server message and post to their
            // own LiveData. Any other error goes only through ErrorHandler.
            override fun onError(e: Throwable?) {
                Logger.e("====updateNovelInfo====failed===msg=" + e?.message)
                hideLoading()
                ErrorHandler.handle(e)
                if (e is CommonException && e.code == ResultEnum.BookOffShelf.code) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.book_unavailable))
                } else if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
                    e.message?.let {
                        ToastHelper.showMessage(it)
                    }
                    shieldNotLookError.setValue(e)
                } else if (e is CommonException && e.code == ResultEnum.ShieldNovelHasHid.code) {
                    e.message?.let {
                        ToastHelper.showMessage(it)
                    }
                    shieldHidError.setValue(e)
                }

            }

        })
    }


    fun loadChapterIdList(novelId: Long) {
        novelRepository.getChargeChapterIds(novelId, object : BasePresenter.Callback<List<Long>> {
            override fun onLoaded(result: List<Long>) {
                onChapterIdsLoaded(result)
            }

            override fun onError(e: Throwable?) {
            }

        })
    }

    /**
     * A successful result replaces recommendNovels; a failure leaves the previous value untouched.
     */
    fun loadRecommendNovels(novelId: Long) {
        novelRepository.getRecommendNovels(0,"book_detail_trending", 4 , novelId, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                recommendNovels.setValue(result)
            }

            override fun onError(e: Throwable?) {
                Logger.e("====getRecommendNovel====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    /**
     * Requires bookDetail and the shared AppStateHolder novel list to be non-null, since both are
     * dereferenced with !!.
     */
    fun addToBookshelf() {
        showLoading()
        Logger.i("====addBook=====start")
        bookshelfRepository.addBook(bookDetail.value!!.id, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(result: Void?) {
                Logger.i("====addBook=====success")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_success))
                val bookshelfNovels = AppStateHolder.getNovelList().value!!
                bookshelfNovels.add(0, bookDetail.value)
                // The list was changed in place, which does not notify observers. Setting the same
                // instance again triggers that notification.
                AppStateHolder.getNovelList().setValue(AppStateHolder.getNovelList().value)
                hideLoading()
                refreshInBookshelf()
            }

            override fun onError(e: Throwable?) {
                Logger.e("====addBook=====failed====msg=" + e?.message)
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_failed))
                hideLoading()
                // Also refreshes on failure, so inBookshelf reflects the shared list whatever the
                // server said.
                refreshInBookshelf()
                ErrorHandler.handle(e)
                if (e is CommonException && e.code == ResultEnum.ShieldNovelNotLook.code) {
                    e.message?.let {
                        ToastHelper.showMessage(it)
                    }
                    addBookError.setValue(e)
                }
            }

        })
    }

    fun checkCanDownload(novelId: Long) {
        showLoading()
        novelRepository.canDownload(novelId, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(result: Boolean) {
                hideLoading()
                canDownload.setValue(result)
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                Logger.e("====canDownload====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }


    /**
     * Scans the shared list by id. The return inside the inline forEach/run leaves the whole
     * function, so false is set only when nothing matches. For example, list ids [7, 12] with
     * detail id 12 set true on the second item, while detail id 5 falls through to false.
     */
    fun refreshInBookshelf() {
        if (bookDetail.value == null) return
        AppStateHolder.getNovelList().value!!.forEach {
            bookDetail.value!!.id.run {
                if (this == it.id) {
                    inBookshelf.setValue(true)
                    return
                }
            }
        }

        inBookshelf.setValue(false)
    }

    fun completeShareTask() {
        taskRepository.updateTaskState(AppStateHolder.FREE_TYPE_2, 1, ShareTaskCallback())
    }

    /**
     * As a nested rather than inner class, it keeps no reference to the ViewModel.
     */
    private class ShareTaskCallback : BasePresenter.Callback<Boolean> {

        override fun onLoaded(result: Boolean) {
            onShareFinished(result)
        }

        private fun onShareFinished(result: Boolean) {
            Logger.i("====finishShareTask====success")
            // Sets the dialog flag on any successful response, whatever the boolean result is.
            AppStateHolder.getDialogVisible().setValue(true)
        }

        override fun onError(e: Throwable?) {
            Logger.i("====finishShareTask====failed===msg=" + e?.message)
        }
    }

    /**
     * Asks for chapters in ascending order with a count of 1. firstChapterId is posted only when
     * the list is non-empty.
     */
    fun loadFirstChapter(novelId: Long) {
        Logger.i("====getContent====start")
        novelRepository.getChapters(novelId, "ASC", 1,
            object : BasePresenter.Callback<List<ChapterVo>> {
                override fun onLoaded(result: List<ChapterVo>) {
                    Logger.i("====getContent==success")
                    if (result.isNotEmpty()) {
                        firstChapterId.setValue(result[0].id)
                    }
                }

                override fun onError(e: Throwable?) {
                    Logger.e("====getContent==failed==msg=" + e?.message)
                    ErrorHandler.handle(e)

                }
            })
    }

    fun onChapterIdsLoaded(chapterIds: List<Long>) {
    }

}
