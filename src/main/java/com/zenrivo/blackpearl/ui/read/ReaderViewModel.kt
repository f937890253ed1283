/*
 * Runs the novel reading screen: it works out which chapter to show, gets its text from a
 * downloaded copy, a small in-memory cache or the network, and publishes the results to the screen
 * through MutableLiveData fields. Opening a book starts at firstTimeOpen, which looks for a
 * downloaded copy in the database and otherwise falls back to loadNovelAndChapter. Both paths end
 * in openChapter, which picks a source and sends a charged, unpaid chapter to a short preview or
 * an automatic purchase. readProgress records the last request so that retryLastAction can repeat
 * it, and loadingState set to true marks a failed load. The paid-id list, chaptersLive and the
 * chapter cache are shared by the loading, buying and preloading paths; Rx work runs on the io
 * scheduler and delivers on the main thread.
 */
package com.zenrivo.blackpearl.ui.read

import android.net.Uri
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.model.ChapterHolder
import com.zenrivo.blackpearl.model.ReadProgress
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.DownloadChapter
import com.zenrivo.blackpearl.persistence.DownloadNovel
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.reader.exception.ReaderException
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookmarkPresenter
import com.zenrivo.blackpearl.repository.BookshelfPresenter
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository
import com.zenrivo.blackpearl.repository.DataRepository
import com.zenrivo.blackpearl.repository.NovelContentCipher
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.repository.TaskRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DebugLogger
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.NovelCacheReader
import com.zenrivo.blackpearl.util.NovelEntityMapper
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.parseNovel
import com.zenrivo.novel.server.api.query.ActionEventQuery
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.NovelVo
import app.analytics.core.DataBrainTracker
import app.common.TrackingKeys
import app.logging.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import id.lovenovel.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType

/**
 * Holds the reading state for one screen. onCleared clears the CompositeDisposable, which disposes
 * every chapter download still in it.
 */
class ReaderViewModel : BaseViewModel() {
    /**
     * Set to false when text or a preview has been shown, and to true after a failed load;
     * showLoading and hideLoading handle the spinner separately.
     */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Bookmarks of the whole novel from loadNovelBookmarks. Bookmarks of a single chapter go into
     * the private bookmarks field instead.
     */
    val bookmarksLive = MutableLiveData<List<BookmarkVo>>()
    /**
     * openChapter sets this to the timeStamp it was given, which is 0 when none is passed, and not
     * to the chapter id.
     */
    val chapterIdLive = MutableLiveData<Long>()
    /**
     * Starts as true; updateInShelf later sets it according to whether the novel is in the global
     * novel list.
     */
    val inShelfLive = MutableLiveData<Boolean>()
    /**
     * Decrypted full text of the current chapter, whether it came from the network, the cache or a
     * local file.
     */
    val contentLive = MutableLiveData<String>()
    val nightModeLive = MutableLiveData<Boolean>()
    /**
     * Fired with null after loadBookmarksByChapter has stored the chapter's bookmarks, which
     * observers can then read through getBookmarks().
     */
    val shareSignal = MutableLiveData<Unit>()
    val reportingLive = MutableLiveData<Boolean>()
    val reportDoneLive = MutableLiveData<Unit>()
    /**
     * Fired with null by openChapter when the chapter has locked == 1; no text is loaded in that
     * case.
     */
    val lockedLive = MutableLiveData<Unit>()
    /**
     * Preview text of a charged chapter that has not been paid for. loadShortContent publishes it
     * as fetched, without decrypting it.
     */
    val shortContentLive = MutableLiveData<String>()
    /**
     * In this class only firstTimeOpen fills it, from a downloaded novel's chapter list.
     * findChapterById searches only this list, so a session opened online finds nothing here and
     * goes to the network.
     */
    val chaptersLive = MutableLiveData<List<ChapterVo>>()
    /**
     * Set only by loadNovelByChapterId when the server returns a novel.
     */
    val novelLive = MutableLiveData<NovelVo>()
    var pageIndex:Int? = 0;
    /**
     * Id of the chapter just bought, or of a chapter the server answered with code 130 for.
     */
    val paidChapterIdLive = MutableLiveData<Long>()
    /**
     * Last requested action, read by retryLastAction. position says which kind of action it was;
     * timeStart holds a novel id, timeCurrent a chapter id and timeEnd a timestamp.
     */
    val readProgress = ReadProgress()
    /**
     * Next page for loadChapterList. It starts at 1, goes up after each successful page and is
     * reset by setDescendingOrder.
     */
    var pageNumber = 1
    /**
     * Bookmarks of the current chapter, stored by loadBookmarksByChapter.
     */
    private var bookmarks: List<BookmarkVo>? = null
    /** The user's coin balance, kept current by the screen from the user row. */
    var balance: Int? = null
    /** True while the shown chapter is a charged one waiting to be bought (its pay page shows). */
    val paysChapter = MutableLiveData<Boolean>()
    /** Set by the recharge button of the pay page; the screen opens RechargeActivity. */
    val rechargeSignal = MutableLiveData<Unit>()

    fun onRechargeClick() {
        rechargeSignal.value = Unit
    }

    /** The day/night button of the reading bar (every icon of activity_read follows night mode). */
    fun onFontSizeClick() = toggleNightMode()

    /**
     * Each repository is built on first use. All of them except taskRepo are then added to
     * BaseViewModel's requests list.
     */
    private val novelRepo by lazy { NovelRepository().also { requests.add(it) } }
    private val bookshelfRepo by lazy { BookshelfPresenter().also { requests.add(it) } }
    private val dataRepo by lazy { DataRepository().also { requests.add(it) } }
    private val taskRepo by lazy { TaskRepository() }
    private val bookmarkRepo by lazy { BookmarkPresenter().also { requests.add(it) } }
    private val purchaseRepo by lazy { ChapterPurchaseRepository().also { requests.add(it) } }

    /**
     * Holds the Rx content downloads. loadChapterById, preloadNextChapter and background loads
     * clear it, which disposes any download still running in it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Decrypts chapter text and encrypts the local paid file. In both cases the novel id, as a
     * string, is the second argument.
     */
    private val cipher = NovelContentCipher()

    /**
     * Keeps up to five ChapterHolders, keyed by chapter id. Full text is stored in title and
     * preview text in url. A sixth put evicts the least recently used entry, and get counts as a
     * use.
     */
    private val chapterCache = LruCache<Long, ChapterHolder>(5)

    private var descending = false

    /**
     * Download row of the novel, set by firstTimeOpen when one exists. addPaidChapterToLocal
     * writes the paid file under its localPath.
     */
    var localNovel: DownloadNovel? = null
    /**
     * Downloaded chapter rows. If findDownloadedChapter finds a row here, openChapter reads that
     * chapter's text from disk.
     */
    private var downloadedChapters: List<DownloadChapter>? = null
    /**
     * Becomes true only after firstTimeOpen succeeds with a downloaded copy. Purchases are written
     * to the local paid file only when it is true.
     */
    private var openedLocally: Boolean = false
    /**
     * Ids of chapters the user has paid for. It comes from the local paid file or from the server,
     * and buyChapter adds to it.
     */
    private var paidList: MutableList<Long> = ArrayList()
    var history : History? = null;

    /**
     * Set to true after the first page of the chapter list loads successfully.
     */
    var contentLoaded = false
    private var currentChapter: ChapterVo? = null
    private var novel: NovelVo? = null

    init {
        // Night mode defaults to on when the preference has never been saved.
        nightModeLive.value =
            PrefsUtil.getBooleanOr(MyApplication.instance, "night_mode", true)
        inShelfLive.value = true
        loadingState.value = false
    }

    /**
     * Replaces paidList with the server's list of charged ids and marks those chapters as paid in
     * chaptersLive. An error is ignored, so the previous list stays.
     */
    private fun refreshPaidChapterIds(novelId: Long) {
        novelRepo.getChargeChapterIds(novelId, object : BasePresenter.Callback<List<Long>> {
            override fun onLoaded(result: List<Long>) {
                paidList = result.toMutableList()
                updatePaidChapters()
            }

            override fun onError(t: Throwable?) {
            }
        })
    }
    fun getChapter(): ChapterVo? = currentChapter
    fun setChapter(chapterVo: ChapterVo?){
        currentChapter = chapterVo;
    }
    fun setDownloadedChapters(chapters: List<DownloadChapter>?){
        downloadedChapters = chapters;
    }
    /**
     * Changes the ChapterVo objects in place and posts no new value, so observers are not
     * notified. Example: with paidList [7], chapter 7 with chargeStatus 1 becomes 2, while a
     * chapter 7 with status 0 stays 0. It does nothing when chaptersLive is empty.
     */
    private fun updatePaidChapters() {
        val list = chaptersLive.value ?: return
        for (id in paidList) {
            for (c in list) {
                if (c.chargeStatus == 1 && c.id == id) {
                    c.chargeStatus = 2
                }
            }
        }
    }

    fun getBookmarks():List<BookmarkVo>?{
        return  bookmarks;
    }
    fun setBookmarks(list: List<BookmarkVo>?){
        bookmarks = list;
    }
    fun getNovel():NovelVo? = novel
    fun setNovel(novel:NovelVo?){
        this.novel = novel;

    }

    /**
     * Linear search by id. Returns null when no downloaded chapters have been set.
     */
    private fun findDownloadedChapter(chapterId: Long): DownloadChapter? {
        if (downloadedChapters == null) return null
        for (c in downloadedChapters!!) {
            if (chapterId == c.id) return c
        }
        return null
    }

    /**
     * Linear search by id in chaptersLive. Returns null when the list is not set.
     */
    private fun findChapterById(chapterId: Long): ChapterVo? {
        val list = chaptersLive.value ?: return null
        for (c in list) {
            if (chapterId == c.id) return c
        }
        return null
    }

    /**
     * Visitors are skipped. For other users the chapter's bookmarks are stored and shareSignal is
     * fired; errors are only logged.
     */
    private fun loadBookmarksByChapter(chapterId: Long) {
        if (!PrefsUtil.getBoolean2(MyApplication.instance, "isVisitor")) {
            bookmarkRepo.getMyBookmark(chapterId = chapterId, callback = object : BasePresenter.Callback<List<BookmarkVo>?> {
                override fun onLoaded(result: List<BookmarkVo>?) {
                    setBookmarks(result)
                    shareSignal.value = null
                    Logger.i("====getChapterBookmark==ssssssss" + result?.size)
                }

                override fun onError(t: Throwable?) {
                    Logger.d("====getChapterBookmark==ffffffffffff==msg=" + t?.message)
                }
            });
        }
    }

    /**
     * Decides whether a chapter still needs payment. Status 0 or 2 gives false. Status 1 gives
     * false only when the id is in paidList. Any other status gives true. Example: status 1 with
     * id 9 and paidList [9] gives false; with paidList [] it gives true.
     */
    private fun isChargedAndLocked(chapter: ChapterVo): Boolean {
        return if (chapter.chargeStatus == 0 || chapter.chargeStatus == 2) {
            false
        } else chapter.chargeStatus != 1 || !paidList.contains(chapter.id)
    }

    /**
     * Requires currentChapter to be set, because its price is unwrapped. The balance is the coin
     * field of AppStateHolder's user row, and the null checks run before that unwrap. Example:
     * auto-buy on, not a visitor, 30 coins and a price of 30 gives true.
     */
    private fun canAutoBuy(): Boolean {
        return (PrefsUtil.getBoolean2(MyApplication.instance, "auto_buy_enable") &&
                !PrefsUtil.getBoolean2(MyApplication.instance, "isVisitor") &&
                AppStateHolder.getDatabase() != null && AppStateHolder.getDatabase()!!.coin != null
                && AppStateHolder.getDatabase()!!.coin!! >= currentChapter!!.price)
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Clears disposables first, which disposes a preload or background download in progress. It
     * then records stateTwo so that a retry reloads this chapter. timeStamp must not be null,
     * because it is unwrapped.
     */
    fun loadChapterById(chapterId: Long, timeStamp: Long? = 0) {
        Logger.i("====getChapterByIdOnline====start")
        disposables.clear()
        showLoading()
        readProgress.position = ReadProgress.stateTwo
        readProgress.timeCurrent = chapterId
        readProgress.timeEnd = timeStamp!!
        novelRepo.getChapterById(chapterId, object : BasePresenter.Callback<ChapterVo> {
            override fun onLoaded(chapter: ChapterVo) {
                Logger.i("====getChapterByIdOnline====success")
                // The third argument is noDown = true, so openChapter skips the download lookup
                // and fetches the content directly instead of calling back here.
                openChapter(chapter!!, timeStamp, true)
            }

            override fun onError(t: Throwable?) {
                Logger.d("====getChapterByIdOnline====failed====msg=" + t?.message)
                ErrorHandler.handle(t)
                hideLoading()
                loadingState.value = true
            }
        })
    }

    /**
     * With background = false it shows loading and publishes the result. With background = true it
     * first clears disposables and only fills the cache, leaving the LiveData fields untouched.
     */
    private fun loadChapterContent(chapter: ChapterVo, background: Boolean = false) {
        DebugLogger.logDefault("====getChapterContentByUrl====start")
        if (!background) {
            showLoading()
        } else {
            disposables.clear()
        }
        // Runs a blocking OkHttp call on the io scheduler with a new client and reads the body in
        // 1024-byte chunks.
        disposables.add(Observable.create { emitter: ObservableEmitter<String> ->
            val request = Request.Builder()
                .url(chapter.encryContentUrl)
                .build()
            var inputStream: InputStream? = null
            var response: Response?
            try {
                val l = System.currentTimeMillis()
                response = OkHttpClient().newCall(request).execute()
                // Only the execute call is timed. The time is reported per host, with "Success" or
                // the response message.
                val spent = System.currentTimeMillis() - l
                var uri = Uri.parse(chapter.encryContentUrl)
                if (response.isSuccessful) {
                    val builder = StringBuilder()
                    inputStream = response.body()?.byteStream()
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream?.read(buffer)
                        if (read == -1) break
                        builder.append(String(buffer, 0, read!!, Charsets.UTF_8))
                    }
                    DataBrainTracker.getInstance().trackRequestInfo(uri.host, "Success", spent)
                    emitter.onNext(builder.toString())
                } else {
                    DataBrainTracker.getInstance().trackRequestInfo(uri.host, response.message(), spent)
                    emitter.onError(Throwable(response.message()))
                }
            } catch (t: IOException) {
                emitter.onError(t)
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }
            }
            // The emitter ignores this onComplete when onError has already ended the stream.
            emitter.onComplete()
        }.map { c: String ->
            cipher.decrypt(c, getChapter()!!.novelId.toString())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ c: String ->
                DebugLogger.logDefault("====getChapterContentByUrl====success")
                val ch = ChapterHolder()
                ch.title = c
                ch.chapter = chapter
                // The result is cached before the background check, so preloaded text is later
                // served by openChapter's cache branch.
                chapterCache.put(ch.chapter!!.id, ch)
                if (!background) {
                    contentLive.value = c
                    DebugLogger.logDefault("====getChapterContentByUrl====updateContent:value")
                    loadingState.value = false
                }
            }, { throwable: Throwable ->
                Logger.d("====getChapterContentByUrl====failed====msg=" + throwable.message)
                val isReaderError = throwable is ReaderException
                if (!background) {
                    hideLoading()
                    loadingState.value = true
                }
            })
        )
    }

    /**
     * Same download pattern as loadChapterContent, but the text is not decrypted and it is stored
     * in the holder's url field.
     */
    private fun loadShortContent(chapter: ChapterVo, background: Boolean = false) {
        Logger.i("====getShortContentByUrl====start")
        if (!background) {
            showLoading()
        } else {
            disposables.clear()
        }
        disposables.add(Observable.create { emitter: ObservableEmitter<String> ->
            val request = Request.Builder()
                .url(chapter.shortContentUrl)
                .build()
            var inputStream: InputStream? = null
            var response: Response?
            try {
                val l = System.currentTimeMillis()
                response = OkHttpClient().newCall(request).execute()
                val spent = System.currentTimeMillis() - l
                var uri = Uri.parse(chapter.shortContentUrl)
                if (response.isSuccessful) {
                    val builder = StringBuilder()
                    inputStream = response.body()?.byteStream()
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream?.read(buffer)
                        if (read == -1) break
                        builder.append(String(buffer, 0, read!!, Charsets.UTF_8))
                    }
                    DataBrainTracker.getInstance().trackRequestInfo(uri.host, "Success", spent)
                    emitter.onNext(builder.toString())
                } else {
                    DataBrainTracker.getInstance().trackRequestInfo(uri.host, response.message(), spent)
                    emitter.onError(Throwable(response.message()))
                }
            } catch (t: IOException) {
                emitter.onError(t)
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ content: String ->
                Logger.i("====getShortContentByUrl====success")
                val ch = ChapterHolder()
                ch.url = content
                ch.chapter = chapter
                chapterCache.put(ch.chapter!!.id, ch)
                if (!background) {
                    shortContentLive.value = content
                    loadingState.value = false
                }
            }, { t: Throwable ->
                Logger.d("====getShortContentByUrl====failed====msg=" + t.message)
                if (!background) {
                    hideLoading()
                    loadingState.value = true
                }
            })
        )
    }

    /**
     * Reads and decrypts a downloaded chapter file on the io scheduler, using the download's novel
     * id as the key. The subscription is not added to disposables, so clearing them does not stop
     * it.
     */
    private fun loadLocalContent(ch: DownloadChapter) {
        Logger.i("====getChapterContentInLocal=====start")
        val c = Observable.create { emitter: ObservableEmitter<String> ->
            val content = NovelCacheReader.readFileText(ch.localPath)
            emitter.onNext(content)
            emitter.onComplete()
        }.map { text: String ->
            cipher.decrypt(text, ch.novelId.toString())
        }
        c.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text ->
                Logger.i("====getChapterContentInLocal=====success")
                val ch = ChapterHolder()
                ch.title = text
                // The cache entry is keyed by the current chapter, not by the download row passed
                // in.
                ch.chapter = getChapter()
                contentLive.value = text
                loadingState.value = false
                chapterCache.put(ch.chapter!!.id, ch)
            }) { throwable ->
                val isReaderError = throwable is ReaderException
                hideLoading()
                loadingState.value = true
            }
    }

    fun toggleNightMode() {
        // Relies on init having given nightModeLive a value.
        nightModeLive.value = !nightModeLive.value!!
        PrefsUtil.putBoolean(MyApplication.instance, "night_mode", nightModeLive.value!!)
    }

    /**
     * Loads bookmarks and checks shelf membership at once, then looks for a downloaded copy in the
     * database on the io scheduler. If one exists, the local chapter list, paid ids and downloads
     * are loaded and reading resumes from them. If not, the stream fails with "no local data" and
     * the novel is loaded online. updateInShelf needs the global novel list to be set.
     */
    fun firstTimeOpen(novelId: Long, chapterId: Long, timeStamp: Long) {
        showLoading()
        Logger.i("====firstTimeOpen====")
        loadNovelBookmarks(novelId)
        updateInShelf(novelId)
        val c = Observable.create { emitter: ObservableEmitter<DownloadNovel> ->
            val novelDao = BPDatabase.getInstance().downloadNovelDao()
            val list = novelDao.findByNovelId(novelId)
            if (list.size > 0) {
                Logger.i("====has local====")
                // Only the first matching download row is used.
                localNovel = list[0]
                val chapters = NovelCacheReader.readChapterList(localNovel!!.localPath)
                downloadedChapters =
                    BPDatabase.getInstance().downloadChapterDao().findAllByNovelId(novelId)
                // Paid ids from the local paid file. Chapters with status 1 whose ids appear there
                // become status 2 before the list is posted.
                val paids = NovelCacheReader.readPaidChapters(localNovel!!.localPath, novelId)
                if (paids != null) {
                    paidList = paids
                    if (chapters != null) {
                        for (id in paids) {
                            for (chapter in chapters) {
                                if (chapter.chargeStatus == 1 && chapter.id == id) {
                                    chapter.chargeStatus = 2
                                }
                            }
                        }
                    }
                }
                // called on the io thread, so the list is posted
                chaptersLive.postValue(chapters)
                // Asks the server for the current paid ids. When they arrive they replace the
                // local list and mark the chapters again.
                refreshPaidChapterIds(localNovel!!.id)
                emitter.onNext(localNovel!!)
                emitter.onComplete()
            } else {
                emitter.onError(Exception("no local data"))
            }
        }
        c.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            Logger.i("=====find local data")
            // Builds the NovelVo and the history entity from the download row. Setting
            // openedLocally makes later purchases get written to the paid file.
            this.setNovel(localNovel?.let { it.parseNovel() })
            history = NovelEntityMapper.toEntity(getNovel()!!)
            openedLocally = true
            resumeReadingPosition(novelId, chapterId, timeStamp)
        }) { throwable ->
            Logger.i("=====no local data error" + throwable.message)
            loadNovelAndChapter(novelId, chapterId, timeStamp)
        }
    }

    /**
     * A chapterId of 0 means opening the first chapter of the local list, which must not be empty.
     * A chapter found in the list goes to openChapter with useCache; one that is not found is
     * fetched by id.
     */
    private fun resumeReadingPosition(novelId: Long, chapterId: Long, timeStamp: Long) {
        if (chapterId == 0L) {
            val list = chaptersLive.getValue()
            openChapter(list!![0], useCache = true)
        } else {
            val chapter = findChapterById(chapterId)
            if (chapter == null) {
                loadChapterById(chapterId, timeStamp)
            } else {
                openChapter(chapter, useCache = true)
            }
        }
    }

    /**
     * Records stateOne with the novel id, chapter id and timestamp, so a retry repeats the whole
     * open. The novel is fetched only when none is set yet. A chapterId of 0 opens the first
     * chapter through openBook.
     */
    private fun loadNovelAndChapter(novelId: Long, chapterId: Long, timeStamp: Long) {
        readProgress.position = ReadProgress.stateOne
        readProgress.timeStart = novelId
        readProgress.timeCurrent = chapterId
        readProgress.timeEnd = timeStamp
        if(novel == null) {
            novelRepo.getNovelById(novelId, object : BasePresenter.Callback<NovelVo?> {
                override fun onLoaded(novel: NovelVo?) {
                    // A null novel from the server is treated as a failure, and loadingState is
                    // set to true.
                    if (novel == null) {
                        hideLoading()
                        loadingState.value = true
                    } else {
                        setNovel(novel)
                        history = NovelEntityMapper.toEntity(novel)
                        if (chapterId == 0L) {
                            openBook(novelId)
                        } else {
                            loadChapterById(chapterId, timeStamp)
                        }
                    }
                }

                override fun onError(t: Throwable?) {
                    hideLoading()
                    loadingState.value = true
                }
            })
        }else{
            if (chapterId == 0L) {
                openBook(novelId)
            } else {
                loadChapterById(chapterId, timeStamp)
            }
        }
    }

    /**
     * Publishes the novel on success. Only on failure does it record stateThree with the chapter
     * id, so retryLastAction calls this method again.
     */
    fun loadNovelByChapterId(chapterId: Long) {
        showLoading()
        Logger.i("====getNovelByChapterId====start")
        novelRepo.getNovelByChapterId(chapterId, object : BasePresenter.Callback<NovelVo> {
            override fun onLoaded(novel: NovelVo) {
                hideLoading()
                if (novel != null) {
                    novelLive.value = novel
                    Logger.i("====getNovelByChapterId====success")
                } else {
                    readProgress.position = ReadProgress.stateThree
                    readProgress.timeCurrent = chapterId
                    Logger.i("====getNovelByChapterId====failed")
                    loadingState.value = true
                }
            }

            override fun onError(t: Throwable?) {
                loadingState.value = true
                readProgress.position = ReadProgress.stateThree
                readProgress.timeCurrent = chapterId
                Logger.i("====getNovelByChapterId====failed")
                ErrorHandler.handle(t)
                hideLoading()
            }
        })
    }

    /**
     * Does nothing without a current chapter. On success, and also on a CommonException with code
     * 130, it publishes the paid id and drops the cached preview so the full text is fetched. It
     * notifies other screens and writes the id to the local paid file when the book was opened
     * from a download. If the novel is not on the shelf, it adds it at the front of the global
     * list. It then reruns the last action.
     */
    fun buyChapter() {
        if (currentChapter == null) {
            return
        }
        purchaseRepo.buyChapter(currentChapter!!.id, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(result: Boolean) {
                if (result) {
                    Logger.i("=====buy success and refresh")
                    paidChapterIdLive.value = getChapter()!!.id

                    chapterCache.remove(getChapter()!!.id)
                    CommonUtils.notifyUpdate()
                    if (openedLocally) {
                        Logger.i("=====has local data and add paid")
                        addPaidChapterToLocal(getChapter()!!.id)
                    }
                    if (inShelfLive.value != true) {
                        val l = AppStateHolder.getNovelList().value
                        l!!.add(0, getNovel())
                        AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value
                        updateInShelf(getNovel()!!.id)
                    }
                    // When the last step was openChapter, readProgress holds stateTwo and this
                    // chapter's id, so the chapter is reopened.
                    retryLastAction()
                }
            }

            override fun onError(t: Throwable?) {
                hideLoading()
                ErrorHandler.handleWithMessage(t, CommonUtils.getStringRes(R.string.buy_failed)
                )
                if (t is CommonException && t.code == 130) {
                    Logger.i("=====charged and refresh")
                    paidChapterIdLive.value = getChapter()!!.id
                    chapterCache.remove(getChapter()!!.id)
                    CommonUtils.notifyUpdate()
                    if (openedLocally) {
                        Logger.i("=====has local data and add paid")
                        addPaidChapterToLocal(getChapter()!!.id)
                    }
                    if (inShelfLive.value != true) {
                        val l = AppStateHolder.getNovelList().value
                        l!!.add(0, getNovel())
                        AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value
                        updateInShelf(getNovel()!!.id)
                    }
                    retryLastAction()
                } else {
                    // For any other error the screen leaves the failed-load state, and the pay
                    // page stays.
                    loadingState.value = false
                }
            }
        })
    }

    /**
     * Linear search of the global novel list, which must be set. inShelfLive becomes false when no
     * novel has the given id.
     */
    private fun updateInShelf(novelId: Long) {
        val list = AppStateHolder.getNovelList().value
        for (n in list!!) {
            if (n.id == novelId) {
                inShelfLive.value = true
                return
            }
        }
        inShelfLive.value = false
    }

    /**
     * Fetches fresh metadata for a chapter that was read from a download. currentChapter is
     * replaced only if its id still matches, so a late reply cannot overwrite a chapter the user
     * has moved to since.
     */
    private fun updateDownloadChapterInfo(chapterId: Long) {
        Logger.i("====updateDownloadChapterInfoBackground====start")

        novelRepo.getChapterById(chapterId, object : BasePresenter.Callback<ChapterVo> {
            override fun onLoaded(chapter: ChapterVo) {
                Logger.i("====updateDownloadChapterInfoBackground====success")
                val id = getChapter()!!.id
                val loadedId = chapter?.id
                if (loadedId != null && id == loadedId) {
                    setChapter(chapter)
                }
            }

            override fun onError(t: Throwable?) {
                Logger.d("====updateDownloadChapterInfoBackground====failed====msg=" + t?.message)
                ErrorHandler.handle(t)
            }
        })
    }

    fun reportReadTime(novelId: Long, timeUsed: Long) {
        val query = ActionEventQuery()
        query.action = "novel_readtime"
        query.associatedId = novelId
        // Milliseconds become whole seconds; for example 125400 becomes 125.
        query.number = timeUsed / 1000
        dataRepo.reportActionEvent(query)
    }

    /**
     * Moving back without a preId shows a toast. Moving forward without a nextId fires
     * navigationEndLive. Only the backward path passes timeStamp on; the forward path opens with
     * the default of 0.
     */
    fun navigateToAdjacentChapter(isPrevious: Boolean, timeStamp: Long = -1) {
        if (isPrevious) {
            val preId = currentChapter?.preId
            if (preId==null ) {
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.no_pre))
            } else {
                val chapter = findChapterById(preId)
                if (chapter == null) {
                    loadChapterById(preId, timeStamp)
                } else {
                    openChapter(chapter, timeStamp, useCache = true)
                }
            }
        } else {

            val ne = currentChapter?.nextId
            if (ne==null) {
                navigationEndLive.value = null
                return;
            } else {
                val chapter = findChapterById(ne)
                if (chapter == null) {
                    loadChapterById(ne)
                } else {
                    openChapter(chapter, useCache = true)
                }
            }
        }
    }

    /**
     * Reported once for each openChapter call.
     */
    private fun reportChapterClick(chapterId: Long) {
        val query = ActionEventQuery()
        query.action = "chapter_click"
        query.associatedId = chapterId
        dataRepo.reportActionEvent(query)
    }

    /**
     * Visitors are skipped. For other users the novel's bookmarks are published to bookmarksLive,
     * and errors are only logged.
     */
    private fun loadNovelBookmarks(novelId: Long?) {
        if (!PrefsUtil.getBoolean2(
                MyApplication.instance,
                "isVisitor"
            )
        ) {
            bookmarkRepo.getMyBookmark(
                novelId,
                callback = object : BasePresenter.Callback<List<BookmarkVo>?> {
                    override fun onLoaded(result: List<BookmarkVo>?) {
                        bookmarksLive.setValue(result)
                        val size = result?.size
                        Logger.i("====getNovelBookmark==ssssssss$size")
                    }

                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                        Logger.d("====getNovelBookmark==ffffffffffff==msg=" + t?.message)
                    }
                })
        }
    }

    /**
     * Adds the id to paidList, marks the chapters, and then rewrites the whole paid file under the
     * download folder. The file holds the full list as JSON Long values, encrypted with the novel
     * id. Needs localNovel and novel to be set. A write failure emits false; an error opening the
     * file reaches the error handler.
     */
    private fun addPaidChapterToLocal(cId: Long) {
        Logger.d("====addPaidChapterToLocal====start")
        paidList.add(cId)
        updatePaidChapters()
        val c = Observable.create { emitter: ObservableEmitter<Boolean> ->
            val writer = FileWriter(localNovel!!.localPath + "/paid")
            try {
                val type: ParameterizedType = Types.newParameterizedType(
                    List::class.java,
                    Long::class.javaObjectType
                )
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter<List<Long>>(type)
                val json = jsonAdapter.toJson(paidList)
                val data = cipher.encrypt(json, getNovel()!!.id.toString())
                writer.write(data)
                emitter.onNext(true)
            } catch (ex: Exception) {
                emitter.onNext(false)
            } finally {
                writer.flush()
                writer.close()
            }
            emitter.onComplete()
        }
        c.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state) {
                    Logger.d("====addPaidChapterToLocal success")
                } else {
                    Logger.d("====addPaidChapterToLocal====failed")
                }
            }) { t: Throwable ->
                Logger.d("====addPaidChapterToLocal====failed" + t.message)
            }
    }

    /**
     * Fetches page 1 of the chapters in ascending order and opens the first one, which the result
     * must contain. Passing noDown = true fetches the content directly. If the list request fails,
     * a retry goes through loadNovelAndChapter with this novel id.
     */
    fun openBook(novelId: Long) {
        showLoading()
        Logger.i("====openBook====start")
        readProgress.position = ReadProgress.stateOne
        readProgress.timeStart = novelId
        novelRepo.getChapters(novelId, "ASC", 1, object : BasePresenter.Callback<List<ChapterVo>> {
            override fun onLoaded(result: List<ChapterVo>) {
                openChapter(result[0], noDown = true)
                Logger.i("====openBook====success")
            }

            override fun onError(t: Throwable?) {
                hideLoading()
                Logger.d("====openBook====failed====msg=" + t?.message)
                loadingState.value = true
                ErrorHandler.handle(t)
            }
        })
    }

    /**
     * Loads the next page of the table of contents into chapterListLive, in the chosen order.
     * These pages do not go into chaptersLive, so findChapterById cannot find them. Does nothing
     * without a novel, and publishes null on error.
     */
    fun loadChapterList() {
        Logger.i("====getContent====start")
        val order = if (descending) "DESC" else "ASC"
        if (novel == null) {
            return
        }
        novelRepo.getChapters(novel!!.id, order, pageNumber, object : BasePresenter.Callback<List<ChapterVo>> {
            override fun onLoaded(result: List<ChapterVo>) {
                Logger.i("====getContent==success")
                contentLoaded = true
                pageNumber = pageNumber + 1
                chapterListLive.value = result
            }

            override fun onError(t: Throwable?) {
                chapterListLive.value = null
                Logger.d("====getContent==failed==msg=" + t?.message)
                ErrorHandler.handle(t)
            }
        })
    }

    val navigationEndLive = MutableLiveData<Unit>()

    /**
     * Resets paging, so the next loadChapterList starts at page 1 in the new order.
     */
    fun setDescendingOrder(b: Boolean) {
        descending = b
        pageNumber = 1
    }

    val chapterListLive = MutableLiveData<List<ChapterVo>>()

    /**
     * timeStamp must not be null on either path: the cached path unwraps it here, and
     * loadChapterById unwraps it.
     */
    fun loadChapterByIdAndNovel(chapterId: Long, timeStamp: Long?) {
        val chapter = findChapterById(chapterId)
        if (chapter == null) {
            loadChapterById(chapterId, timeStamp)
        } else {
            openChapter(chapter, timeStamp!!, useCache = true)
        }
    }

    /**
     * Clears disposables, then fetches the next chapter's metadata unless it is already cached or
     * downloaded. A locked chapter is skipped, an unpaid charged one gets its preview, and any
     * other gets its full text. Both loads run in background mode, so they only fill the cache.
     */
    fun preloadNextChapter() {
        disposables.clear()
        if (currentChapter?.nextId != null) {
            if (chapterCache.get(currentChapter?.nextId!!) == null) {
                if (findDownloadedChapter(currentChapter?.nextId!!) == null) {
                    Logger.i("====preloadChapter====start")
                    disposables.add(novelRepo.getChapterById(currentChapter?.nextId!!, object : BasePresenter.Callback<ChapterVo> {
                        override fun onLoaded(chapter: ChapterVo) {
                            Logger.i("====preloadChapter====success")
                            if (chapter!!.locked == 1) {
                                return
                            }
                            if (isChargedAndLocked(chapter)) {
                                loadShortContent(chapter, true)
                            } else {
                                loadChapterContent(chapter, true)
                            }
                        }

                        override fun onError(t: Throwable?) {
                            Logger.d("====preloadChapter====failed====msg=" + t?.message)
                        }
                    }))
                }
            }
        }
    }

    fun submitShareTask() {
        // Sets the task of type FREE_TYPE_2 to state 1. On success the global dialog flag is
        // turned on.
        taskRepo.updateTaskState(AppStateHolder.FREE_TYPE_2.toLong(), 1, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(result: Boolean) {
                Logger.i("====finishShareTask====success")
                AppStateHolder.getDialogVisible().value = true

            }

            override fun onError(t: Throwable?) {
                Logger.i("====finishShareTask====failed===msg=" + t?.message)
            }
        })
    }

    /**
     * Adds the book on the server. On success it puts the book at the front of the global list and
     * rechecks shelf membership; on error it rechecks as well, so the flag follows the list. The
     * analytics event is logged at once, whatever the result.
     */
    fun addBook(book: NovelVo) {
        Logger.i("====addBook====start")
        showLoading()
        bookshelfRepo.addBook(book.id, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(result: Void?) {
                Logger.i("====addBook====success")
                val list = AppStateHolder.getNovelList().value
                list!!.add(0, book)
                // Assigning the same list instance again still makes LiveData notify its observers
                // of the insert.
                AppStateHolder.getNovelList().value = AppStateHolder.getNovelList().value
                updateInShelf(book.id)
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_success))
                hideLoading()
            }

            override fun onError(t: Throwable?) {
                Logger.i("====addBook====failed====msg=" + t?.message)
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_failed))
                hideLoading()
                updateInShelf(book.id)
                ErrorHandler.handle(t)
            }
        })
        EventTracker.logValueEvent(TrackingKeys.eventAddToShelf, TrackingKeys.valueRead)
    }

    /**
     * Inserts the history row on the io scheduler; the result is only logged.
     */
    fun saveHistory(history: History) {
        // Rows saved by non-visitors get owner 1.
        Observable.create { emitter: ObservableEmitter<Long> ->
            if (!PrefsUtil.getBoolean2(MyApplication.instance, "isVisitor")) {
                history.owner = 1L
            }
            emitter.onNext(BPDatabase.getInstance().historyDao().insert(history))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.i("====saveHistory====success")
            }) { t: Throwable ->
                Logger.d("====saveHistory====failed====msg=" + t.message)
            }
    }

    /**
     * Adds a bookmark at the given position in chapterId with the given content. After any server
     * reply it reloads the bookmarks of the chapter and of the novel, which requires
     * currentChapter to be set.
     */
    fun readNovelDetail(chapterId: Long, position: Long, content: String?) {
        Logger.i("====addBookmark====start")
        bookmarkRepo.addBookmark(
            chapterId,
            position,
            content,
            object : BasePresenter.Callback<Boolean> {
                override fun onLoaded(result: Boolean) {
                    if (result) {
                        Logger.i("====addBookmark====success")
                    } else {
                        Logger.i("====addBookmark====failed")
                        ToastHelper.showMessage(
                            CommonUtils.getStringRes(R.string.bookmark_add_failed)
                        )
                    }
                    loadBookmarksByChapter(currentChapter!!.id)
                    loadNovelBookmarks(currentChapter!!.novelId)
                }

                override fun onError(t: Throwable?) {
                    Logger.d("====addBookmark====failed====msg=" + t?.message)
                    ErrorHandler.handle(t)
                }
            })
    }

    /**
     * Every bookmark must have a non-null id. After the reply it reloads the bookmarks of the
     * chapter and of the novel from currentChapter.
     */
    fun removeBookmarks(bookmarks: List<BookmarkVo>) {
        val idList = ArrayList<String>()
        Logger.i("====removeBookmark====start")
        for (b in bookmarks) {
            idList.add(b.id!!)
        }
        bookmarkRepo.removeBookmark(idList, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(result: Boolean) {
                if (result) {
                    Logger.i("====removeBookmark====success")
                } else {
                    Logger.i("====removeBookmark====failed")
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.bookmark_remove_failed))
                }
                loadBookmarksByChapter(currentChapter!!.id)
                loadNovelBookmarks(currentChapter!!.novelId)
            }

            override fun onError(t: Throwable?) {
                Logger.d("====removeBookmark====failed====msg=" + t?.message)
                ErrorHandler.handle(t)
            }
        })
    }

    /**
     * Does nothing without a current chapter. reportingLive stays true until the server answers,
     * and reportDoneLive fires only on success.
     */
    fun reportChapter(reason: Int, other: String?) {
        if (currentChapter == null) {
            return
        }
        reportingLive.setValue(true)
        Logger.i("====reportChapter====start")
        novelRepo.reportChapter(
            currentChapter!!.id,
            reason,
            other, object : BasePresenter.Callback<Boolean> {
                override fun onLoaded(result: Boolean) {
                    reportingLive.setValue(false)
                    if (result) {
                        val string = MyApplication.instance.getString(R.string.send_success)
                        ToastHelper.showMessage(string)
                        Logger.i("====reportChapter====success")
                        reportDoneLive.setValue(null)
                    } else {
                        val string = MyApplication.instance.getString(R.string.send_failed)
                        ToastHelper.showMessage(string)
                    }
                }

                override fun onError(t: Throwable?) {
                    ErrorHandler.handle(t)
                    reportingLive.setValue(false)
                }
            })
    }



    /**
     * Clears the failed state, then repeats the action stored in readProgress. Example: stateTwo
     * with chapter 42 and timeEnd 0 reopens chapter 42 from chaptersLive, or fetches it by id.
     * stateOne reruns loadNovelAndChapter, and stateThree reruns loadNovelByChapterId.
     */
    fun retryLastAction() {
        loadingState.setValue(false)
        Logger.i("====retry action=" + readProgress.position)
        val action = readProgress.position
        if (action == ReadProgress.stateTwo) {
            val chapter = findChapterById(readProgress.timeCurrent)
            if (chapter == null) {
                loadChapterById(readProgress.timeCurrent, readProgress.timeEnd)
            } else {
                openChapter(chapter, readProgress.timeEnd, useCache = true)
            }
        } else if (action == ReadProgress.stateOne) {
            loadNovelAndChapter(
                readProgress.timeStart,
                readProgress.timeCurrent,
                readProgress.timeEnd
            )
        } else if (action == ReadProgress.stateThree) {
            loadNovelByChapterId(readProgress.timeCurrent)
        }
    }

    /**
     * Makes the chapter current, loads its bookmarks, reports the click and records stateTwo. It
     * then picks a source in order: locked, downloaded file, cache, network. Charged chapters that
     * are still unpaid are bought automatically when allowed; otherwise the preview is shown.
     */
    fun openChapter(
        chapter: ChapterVo,
        timeStamp: Long = 0L,
        noDown: Boolean = false,
        useCache: Boolean = false
    ) {
        currentChapter = chapter
        loadBookmarksByChapter(currentChapter!!.id)
        reportChapterClick(currentChapter!!.id)
        chapterIdLive.setValue(timeStamp)
        readProgress.position = ReadProgress.stateTwo
        readProgress.timeCurrent = currentChapter!!.id
        readProgress.timeEnd = timeStamp
        var loadFromBackend = false
        // Truth table: useCache gives false; noDown alone gives true; with neither flag it is true
        // only when the chapter is not in chaptersLive. Example: noDown = true and useCache =
        // false skips the download lookup.
        loadFromBackend = if (useCache) false else noDown
        if (!noDown) {
            if (!useCache) {
                loadFromBackend = findChapterById(chapter.id) == null
            }
        }
        var downloadedChapter: DownloadChapter? = null
        if (!loadFromBackend) {
            downloadedChapter = findDownloadedChapter(chapter.id)
        }
        // A locked chapter wins over every other source, and nothing is loaded for it.
        if (chapter.locked == 1) {
            Logger.i("====currentChapter locked")
            lockedLive.setValue(null)
            loadingState.value = false
        } else if (downloadedChapter != null) {
            loadLocalContent(downloadedChapter)
            updateDownloadChapterInfo(currentChapter!!.id)
        } else if (chapterCache.get(chapter.id) != null) {
            // Whether the cached preview or the full text is shown depends on isChargedAndLocked,
            // not on which holder field is set.
            if (isChargedAndLocked(currentChapter!!)) {
                if (canAutoBuy()) {
                    buyChapter()
                } else {
                    shortContentLive.value = chapterCache.get(currentChapter!!.id)!!.url
                    loadingState.value = false
                }
            } else {
                contentLive.value = chapterCache.get(currentChapter!!.id)!!.title
                loadingState.value = false
            }
        } else {
            if (isChargedAndLocked(currentChapter!!)) {
                if (canAutoBuy()) {
                    buyChapter()
                } else {
                    loadShortContent(chapter)
                }
            } else {
                if (!loadFromBackend) {
                    // Fetches fresh metadata first. loadChapterById then calls back with noDown =
                    // true, which reaches the loadChapterContent branch, so there is one round
                    // trip and no loop.
                    loadChapterById(chapter.id, timeStamp)
                } else {
                    loadChapterContent(chapter)
                }
            }
        }
    }

}
