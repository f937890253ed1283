/*
 * Backs the search screen. search resets paging, emits clearEvent and loads the first page for a
 * keyword into searchResults; debounced typing calls it with refresh true. Later pages reuse
 * keyword and page, and page rises after each successful load. Saved keywords go to a local
 * history table with a hit count on the io scheduler, and the table size is checked after each
 * insert. Rank, trending and recommended lists load into their own LiveData.
 */
package com.zenrivo.blackpearl.ui.search

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.SearchHistory
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.DataRepository
import com.zenrivo.blackpearl.repository.NovelDiscoveryRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.novel.server.api.query.ActionEventQuery
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchViewModel : BaseViewModel() {

    var keyword: String? = null
    /**
     * Next page to request; it is reset to 1 for every new search and raised only when a page
     * arrives.
     */
    var page = 1

    val searchResults = MutableLiveData<List<NovelVo>>()
    val trendingBooks = MutableLiveData<List<NovelVo>>()
    val recommendBooks = MutableLiveData<List<NovelVo>>()
    val rankResult = MutableLiveData<List<CommonRankVo>>()

    var hasMore = true
        /**
         * Only search writes this: true for refresh calls, false otherwise.
         */
        private set

    val clearEvent = MutableLiveData<Unit>()

    private var disposable: Disposable? = null
    private lateinit var observable: Observable<String>
    /**
     * Set when observable is subscribed; onSearchInput pushes keystrokes through it.
     */
    private var emitter: ObservableEmitter<String>? = null

    private val interval = 200L

    init {
        createObservable()
    }

    private val novelRepo by lazy {
        // Each repository is created on first use and added to requests.
        NovelDiscoveryRepository().apply { requests.add(this) }
    }

    private val rankRepo by lazy {
        DataRepository().apply { requests.add(this) }
    }

    private fun createObservable() {
        observable = Observable.create { emitter = it }
    }

    private fun trimHistory() {
        // Counts the rows from getRecent on the io scheduler; above 100, countByOwner is called on
        // that same thread.
        Observable.create<Int> { s -> s.onNext(BPDatabase.getInstance().searchHistoryDao().getRecent().size) }
            .subscribeOn(Schedulers.io())
            .subscribe({
                it -> Logger.i("====resize====success"+it)
                    if (it > 100) {
                        BPDatabase.getInstance().searchHistoryDao().countByOwner()
                    }
            }, {
                Logger.e("====resize====failed====msg=" + it.message)
            })
    }

    private fun subscribeSearchInput() {
        // throttleWithTimeout emits only after 200 ms pass with no newer value. Typing a, ab and
        // abc within that window runs one search, for abc, on the main thread.
        disposable = observable
            .throttleWithTimeout(interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                page = 1
                search(it, true)
            }
    }

    fun reportSearchAction(associatedId: Long) {
        // Nothing is reported until a keyword exists.
        keyword ?: return
        val actionEventQuery = ActionEventQuery()
        actionEventQuery.action = "elastic_search"
        actionEventQuery.associatedId = associatedId
        actionEventQuery.value = keyword
        rankRepo.reportActionEvent(actionEventQuery)
    }

    fun loadSearchResults() {
        keyword ?: return
        novelRepo.searchNovels(keyword!!, page, object : BasePresenter.Callback<List<NovelVo>>{
            override fun onLoaded(result: List<NovelVo>) {
                Logger.i("====getAllByKey====success")
                // page grows only on success, so after an error the next call asks for the same
                // page.
                page++
                searchResults.setValue(result)
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                // A failure is posted as null rather than as an empty list.
                searchResults.setValue(null)
                Logger.e("====getAllByKey====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
                hideLoading()
            }
        })
    }

    fun loadKiraNoResult(pageIndex: Int) {
        Logger.i("getKiraNoResult : start")
        novelRepo.loadRankNovels(pageIndex, object : BasePresenter.Callback<List<CommonRankVo>> {
            override fun onLoaded(result: List<CommonRankVo>) {
                rankResult.setValue(result)
                Logger.i("getKiraNoResult : success")
            }

            // Errors leave rankResult unchanged.
            override fun onError(e: Throwable?) {
                Logger.e("getKiraNoResult : failed --> msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadRecommendBooks(id: Long, identity: String) {
        Logger.i("$identity : getRecommendBook : start")
        novelRepo.loadRecommendBooks(id, identity, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                // identity picks the target LiveData; results for any other identity are dropped.
                if (identity == "search_recommend") {
                    recommendBooks.setValue(result)
                } else if (identity == "search_trending") {
                    trendingBooks.setValue(result)
                }
                Logger.i("$identity : getRecommendBook : success")
            }

            override fun onError(e: Throwable?) {
                Logger.e("$identity : getRecommendBook : failed --> msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    fun saveHistory() {
        val n = keyword ?: return

        val currentTimeMillis = System.currentTimeMillis()
        val searchHistory = SearchHistory(content = n, lastTime = currentTimeMillis)

        // When a row with this content is found, its id is kept and its hit count raised by one (3
        // becomes 4), and a null count becomes 1.
        BPDatabase.getInstance().searchHistoryDao().observeByContent(n)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                Logger.i("====checkHistory hitcount=${t.hitCount}")
                searchHistory.id = t.id
                searchHistory.hitCount = t.hitCount?.plus(1) ?: 1
                addHistory(searchHistory)
            }, {
                Logger.e("====checkHistory empty" + it.message)
                // On error the entry is saved with a hit count of 1.
                searchHistory.hitCount = 1
                addHistory(searchHistory)
            })
    }

    private fun addHistory(searchHistory: SearchHistory) {
        Observable.create<Long> { s ->
            if(!PrefsUtil.getBoolean2(MyApplication.instance,"isVisitor")) {
                searchHistory.owner = 1
            }
            s.onNext(BPDatabase.getInstance().searchHistoryDao().insert(searchHistory))
            s.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe({
                Logger.i("====addHistory====success")
                // The size check runs only after a successful insert.
                trimHistory()
            }, {
                Logger.e("====addHistory====failed====msg=" + it.message)
            })
    }

    fun clearHistory() {
        Observable.create<Boolean> { s ->
            BPDatabase.getInstance().searchHistoryDao().deleteAll()
            s.onNext(true)
            s.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.i("====cleanHistory$it")
            }, {
                Logger.e("====cleanHistory" + it.message)
            })
    }

    fun onSearchInput(key: String) {
        // Subscribing runs the create lambda, which stores a fresh emitter, so emitter is non-null
        // by the onNext below. A disposed subscription is replaced the same way.
        if (emitter != null) {
            if (disposable!!.isDisposed) {
                subscribeSearchInput()
            }
        } else {
            subscribeSearchInput()
        }
        emitter!!.onNext(key)
    }

    fun search(key: String?, refresh: Boolean) {
        key ?: return

        if (refresh) {
            // A refresh with the current keyword is ignored, leaving the running load as it is.
            if (keyword == key) return
            keyword = key
            hasMore = true
            page = 1
            novelRepo.dispose2()
        } else {
            // A non-refresh search also saves history and shows loading, and it runs even when the
            // keyword is unchanged.
            hasMore = false
            page = 1
            keyword = key
            saveHistory()
            novelRepo.dispose2()
            showLoading()
        }

        // Emits on clearEvent before the new first page is requested.
        clearEvent.setValue(null)
        loadSearchResults()
    }
}
