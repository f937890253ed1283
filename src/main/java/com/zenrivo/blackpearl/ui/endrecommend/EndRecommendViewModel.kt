/*
 * Holds the state of an end-of-book recommendation screen: similar novels in books and the chosen
 * novel in selectedNovel, both as LiveData for the view to observe. loadRecommend fills books from
 * the novel repository, and refreshSelected reloads the chosen novel by its id. addBook puts the
 * chosen novel on the shelf through the bookshelf presenter and, on success, prepends it to the
 * shared shelf list held by AppStateHolder. Each request reports back through a callback, and
 * failures go to ErrorHandler.
 */
package com.zenrivo.blackpearl.ui.endrecommend

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.BookshelfPresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.NovelVo
import app.common.TrackingKeys
import id.lovenovel.R

class EndRecommendViewModel : BaseViewModel() {
    /**
     * Written only by loadRecommend, and it stays unset until the first successful response.
     */
    val books = MutableLiveData<List<NovelVo>>()
    /**
     * addBook dereferences this with !!, so it must hold a value before addBook runs.
     * refreshSelected simply returns while it is null.
     */
    val selectedNovel = MutableLiveData<NovelVo>()

    /**
     * Both repositories are created on first use and registered in requests, so the base view
     * model can track them for their whole lifetime.
     */
    private val recommendRepo by lazy { NovelRepository().also { requests.add(it) } }
    private val bookshelfRepo by lazy { BookshelfPresenter().also { requests.add(it) } }

    /**
     * silentFail only suppresses the failure toast. The loading indicator is still hidden and the
     * error still goes to ErrorHandler.
     */
    fun addBook(silentFail: Boolean = false) {
        showLoading()
        com.orhanobut.logger.Logger.i("====addBook=====start")
        EventTracker.logValueEvent(TrackingKeys.eventAddToShelf, TrackingKeys.valueNovelDetailVote)
        bookshelfRepo.addBook(selectedNovel.value!!.id, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(result: Void?) {
                com.orhanobut.logger.Logger.i("====addBook=====success")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_success))
                //刷新书架
                AppStateHolder.getNovelList().value!!.add(0, selectedNovel.value)
                // The add above changes the list in place, which LiveData cannot see. Setting the
                // same instance back is what notifies the shelf's observers. The shared list must
                // already hold a value, or the !! above throws.
                AppStateHolder.getNovelList().setValue(AppStateHolder.getNovelList().value)
                hideLoading()
            }

            override fun onError(error: Throwable?) {
                com.orhanobut.logger.Logger.e("====addBook=====failed====msg=" + error?.message)
                if (!silentFail) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.add_failed))
                }
                hideLoading()
                // hideLoading runs first, so the indicator is cleared even if the handler shows
                // something of its own.
                ErrorHandler.handle(error)
            }
        })
    }

    fun loadRecommend(id: Long) {
        recommendRepo.getSimilarNovels(id, object : BasePresenter.Callback<List<NovelVo>> {
            override fun onLoaded(result: List<NovelVo>) {
                // Replaces the whole list. On error, books keeps whatever it held before.
                books.setValue(result)
            }

            override fun onError(error: Throwable?) {
                ErrorHandler.handle(error)
            }
        })
    }

    fun refreshSelected() {
        if (selectedNovel.value == null) return
        recommendRepo.getNovelById(selectedNovel.value!!.id, object : BasePresenter.Callback<NovelVo?> {
            override fun onLoaded(result: NovelVo?) {
                // A null result is written through as well, so a missing novel clears the
                // selection.
                selectedNovel.setValue(result)
            }

            override fun onError(error: Throwable?) {
                ErrorHandler.handle(error)
            }
        })
    }
}
