/*
 * Loads novel categories once, when the view model is created, and pages through novel lists for a
 * chosen category, publishing each result through LiveData. A single page counter is shared by all
 * categories, so callers reset it to 1 when they switch type or refresh. At page 1, pending list
 * requests are disposed, and the first page may come from novelCache, keyed by type id, where -1
 * means all novels. Each successful or cached load advances the page by one, and each failure
 * publishes null.
 */
package com.zenrivo.blackpearl.ui.category

import android.util.LongSparseArray
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.NovelTypeVo
import com.zenrivo.novel.server.api.vo.NovelVo

class CategoryViewModel : BaseViewModel() {
    /**
     * This is the next page to request. It is public so callers can reset it to 1, and it
     * increments after every successful load, including a cached first page.
     */
    var page = 1
    private val novelsLiveData = MutableLiveData<List<NovelVo>>()
    private val typesLiveData = MutableLiveData<List<NovelTypeVo>>()
    /**
     * Holds first pages only, keyed by type id, with -1 for the unfiltered list.
     */
    private val novelCache = LongSparseArray<List<NovelVo>>()
    /**
     * The repository is created lazily and registered in requests on first use.
     */
    private val repositoryLazy = lazy { NovelRepository().apply { requests.add(this) } }
    private val repository: NovelRepository by repositoryLazy

    fun getNovelsLiveData(): MutableLiveData<List<NovelVo>> {
        return novelsLiveData
    }

    fun getTypesLiveData(): MutableLiveData<List<NovelTypeVo>> {
        return typesLiveData
    }

    private fun loadAllNovels() {
        repository.getAllNovels(page, null, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                Logger.i("====getAllNovel====success")
                // Only page 1 is stored, so a later cache hit stands in for page 1 and the next
                // network request continues from page 2.
                if (page == 1) {
                    novelCache.append(-1, result)
                }
                page += 1
                novelsLiveData.value = result
            }

            override fun onError(e: Throwable?) {
                // Null tells observers the load failed; page is not advanced, so a retry asks for
                // the same page.
                novelsLiveData.value = null
                Logger.d("====getAllNovel====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    private fun loadNovelsByType(type_id: Long) {
        repository.getAllNovels(page, type_id, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                Logger.i("====getNovel(normal)====success")
                if (page == 1) {
                    novelCache.append(type_id, result)
                }
                page += 1
                novelsLiveData.value = result
            }

            override fun onError(e: Throwable?) {
                novelsLiveData.value = null
                Logger.d("====getNovel(normal)====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }

    fun loadNovels(type_id: Long, refresh: Boolean = false) {
        Logger.i("====getNovel(normal)====start")
        // Before starting again from page 1, the repository's pending novel-list requests are
        // disposed.
        if (this.page == 1) repository.disposeAllNovelRequests()
        // The first page of a type comes from the cache unless a refresh is requested
        if (!refresh && this.page == 1 && novelCache.get(type_id) != null) {
            // A cached page counts as loaded. For example, loadNovels(5) at page 1 with a cache
            // hit emits the cached list and sets page to 2, so the next loadNovels(5) calls
            // loadNovelsByType(5) for page 2.
            page += 1
            novelsLiveData.value = novelCache.get(type_id)
        } else {
            // An id of -1 requests novels with a null type filter; any other id filters by that
            // type.
            if (type_id == -1L) loadAllNovels() else loadNovelsByType(type_id)
        }
    }

    /**
     * Types are requested as soon as the view model is constructed, which also creates the
     * repository through the lazy delegate.
     */
    init {
        loadTypes()
    }

    private fun loadTypes() {
        Logger.i("====getTypes====start")
        repository.getNovelTypes(object : BasePresenter.Callback<List<NovelTypeVo>> {
            override fun onLoaded(result: List<NovelTypeVo>) {
                typesLiveData.value = result
                Logger.i("====getTypes====success")
            }

            override fun onError(e: Throwable?) {
                Logger.d("====getTypes====failed====msg=" + e?.message)
                typesLiveData.value = null
                ErrorHandler.handle(e)
            }
        })
    }

}
