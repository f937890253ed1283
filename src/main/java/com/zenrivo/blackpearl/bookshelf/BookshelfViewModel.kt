/*
 * Feeds the bookshelf screen through LiveData fields: every load method writes its result, or null
 * on failure, on the main thread from a presenter callback or an Rx chain. Both presenters are
 * created lazily and added to the inherited requests list on first use. Removing books asks the
 * server first, and only after it succeeds deletes the matching downloaded copies on an io thread,
 * then posts removeResult and clears the loading state. queryHistory sends each opened book to
 * either selectedBook or historyItem, depending on whether a reading position is stored.
 */
package com.zenrivo.blackpearl.bookshelf

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.model.ReadingRecord
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookshelfPresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.FileDeleter
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookshelfViewModel : BaseViewModel() {

    /**
     * Built on first access and registered in requests only then, so a presenter that is never
     * called is never added.
     */
    private val bookshelfApi: BookshelfPresenter by lazy {
        BookshelfPresenter().also { requests.add(it) }
    }
    private val recommendApi: NovelRepository by lazy {
        NovelRepository().also { requests.add(it) }
    }
    val books = MutableLiveData<List<NovelVo>>()
    val loading = MutableLiveData<Boolean>()
    val removeResult = MutableLiveData<Boolean>()
    val selectedBook = MutableLiveData<NovelVo>()
    val recommendBooks = MutableLiveData<List<NovelVo>>()
    val shelfRecommendBooks = MutableLiveData<List<NovelVo>>()
    val historyItem = MutableLiveData<ReadingRecord>()

    fun loadBooks() {
        Logger.i("====getBooks====start")
        // 游客不允许取书架的书
        if (PrefsUtil.getBoolean2(MyApplication.instance, "isVisitor")) return
        bookshelfApi.getMyBookshelf(1, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                books.setValue(result)
                Logger.i("====getBooks====success")
            }

            override fun onError(e: Throwable?) {
                Logger.e("====getBooks====failed====msg=" + e?.message)
                // Null marks a failed load, so observers can tell it apart from an empty shelf
                // list.
                books.setValue(null)
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadRecommendBooks() {
        bookshelfApi.getRecommendNovel(object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                recommendBooks.setValue(result)
            }

            override fun onError(e: Throwable?) {
                Logger.e("====getRecommendNovel====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
                // Null marks a failed load, as it does for books.
                recommendBooks.setValue(null)
            }
        })
    }

    fun loadShelfRecommendBooks(id: Long?) {
        // id is passed through as given and may be null.
        recommendApi.getRecommendNovels(0, "bookshelf", 3L, id, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                shelfRecommendBooks.setValue(result)
            }

            override fun onError(e: Throwable?) {
                Logger.e("====getRecommendNovel====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
                shelfRecommendBooks.setValue(null)
                ErrorHandler.handle(e)
            }
        })
    }

    /**
     * With no stored position the plain book goes to selectedBook; otherwise a ReadingRecord with
     * the book, chapter id and in-chapter offset goes to historyItem, so only one of the two fires
     * per query.
     */
    private fun onHistoryLoaded(book: NovelVo, item: History) {
        if (item.lastPos == null) {
            selectedBook.setValue(book)
        } else {
            val reading = ReadingRecord()
            reading.novelVo = book
            // lastPos is read as a ChapterVo: its id becomes the chapter to resume, and its own
            // lastPos the offset inside that chapter.
            reading.chapterId = (item.lastPos as ChapterVo).id
            reading.lastPos = item.lastPos!!.lastPos
            historyItem.setValue(reading)
        }
    }

    /**
     * If the history read fails, the book still goes to selectedBook, so it opens as if there were
     * no saved position.
     */
    private fun onHistoryError(book: NovelVo, throwable: Throwable) {
        Logger.e("====gethistory=====failed====msg=" + throwable.message)
        selectedBook.setValue(book)
    }

    /**
     * The read runs on the io scheduler and the result is delivered on the main thread, because
     * the handlers call setValue, which must run on the main thread.
     */
    fun queryHistory(book: NovelVo) {
        BPDatabase.get().historyDao().getHistory(book.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                onHistoryLoaded(book, item)
            }) { throwable ->
                onHistoryError(book, throwable)
            }
    }

    fun openBookshelf(id: Long) {
       bookshelfApi.openBookshelf(id)
    }

    /**
     * Local files are touched only after the server confirms removal; a server error posts false
     * and hides loading without deleting anything.
     */
    fun removeBooks(ids: List<Long>) {
        Logger.i("====removeBook====start")
        showLoading()
        bookshelfApi.removeBook(ids, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(t: Void?) {
                Logger.i("====removeBook====success")
                deleteLocalBooks(ids)
            }

            override fun onError(e: Throwable?) {
                Logger.e("====removeBook====failed====msg=" + e?.message)
                hideLoading()
                removeResult.setValue(false)
                ErrorHandler.handle(e)
            }
        })
    }

    /**
     * Loads every downloaded novel, keeps the ones whose id is in ids, deletes them, and passes
     * the count on. All of this runs on io, and only the outcome returns to the main thread.
     */
    private fun deleteLocalBooks(ids: List<Long>) {
        Observable.create { e: ObservableEmitter<List<DownloadNovel>> ->
            queryAllBookIds(e)
        }
            .map { list -> matchBooks(ids, list) }
            .map { novels: List<DownloadNovel> -> deleteBooksAndCount(novels) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ integer -> onRemoveSuccess(integer) }) { throwable -> onRemoveError(throwable) }
    }

    private fun queryAllBookIds(e: ObservableEmitter<List<DownloadNovel>>) {
        val novels = BPDatabase.get().downloadNovelDao().getAll()
        e.onNext(novels)
    }

    /**
     * Keeps the order of ids and skips ids with no download; the break stops at the first match.
     * Example: ids [5, 9] against downloads with ids [9, 2] gives only the novel with id 9.
     */
    private fun matchBooks(ids: List<Long>, novels: List<DownloadNovel>): List<DownloadNovel> {
        val list: MutableList<DownloadNovel> = ArrayList()
        for (id in ids) {
            for (novel in novels) {
                if (id == novel.id) {
                    list.add(novel)
                    break
                }
            }
        }
        return list
    }

    /**
     * For each match, deletes the folder at localPath and its chapter rows, then deletes all novel
     * rows in one call and returns that call's count. An empty list returns 0 without touching the
     * database.
     */
    private fun deleteBooksAndCount(novels: List<DownloadNovel>): Int {
        return if (novels.isNotEmpty()) {
            for (novel in novels) {
                FileDeleter.deleteRecursively(java.io.File(novel.localPath))
                BPDatabase.get().downloadChapterDao().deleteByNovelId(novel.id)
            }
            BPDatabase.get().downloadNovelDao().delete(novels)
        } else {
            0
        }
    }

    /**
     * The count is only logged; observers get just true.
     */
    private fun onRemoveSuccess(result: Int?) {
        Logger.i("====remove " + result + " books success")
        removeResult.setValue(true)
        hideLoading()
    }

    /**
     * Runs when local cleanup fails after the server removal has already succeeded; it is logged
     * and the loading state is cleared.
     */
    private fun onRemoveError(throwable: Throwable) {
        Logger.e("====remove failed msg=" + throwable.message)
        removeResult.setValue(true)
        hideLoading()
    }

    /**
     * Sets the loading LiveData directly, while removeBooks uses the inherited showLoading and
     * hideLoading instead.
     */
    fun showLoading2() {
        loading.setValue(  true)
    }

    fun hideLoading2() {
        loading.setValue(false)
    }

}
