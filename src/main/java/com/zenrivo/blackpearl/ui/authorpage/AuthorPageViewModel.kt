/*
 * Loads an author's novels through NovelRepository and publishes the outcome on
 * authorNovelLiveData: the result on success, null on failure. Each load raises the inherited
 * loading flag first and lowers it in both callbacks.
 */
package com.zenrivo.blackpearl.ui.authorpage

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.AuthorNovelVo

class AuthorPageViewModel: BaseViewModel() {
    val authorNovelLiveData = MutableLiveData<AuthorNovelVo?>()
    /**
     * Created on first load and registered in requests so BaseViewModel.onCleared disposes it.
     */
    private val repository: NovelRepository by lazy { NovelRepository().also { requests.add(it) } }

    fun loadAuthorNovels(authorId: Long) {
        Logger.info("====getNovelByAuthor====start")
        showLoading()
        repository.getNovelByAuthor(authorId, object : BasePresenter.Callback<AuthorNovelVo> {
            override fun onLoaded(result: AuthorNovelVo) {
                hideLoading()
                Logger.info("====getNovelByAuthor====success")
                authorNovelLiveData.value = result
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                // Null is the failure signal the activity uses to skip replacing the list.
                authorNovelLiveData.value = null
                Logger.d("====getNovelByAuthor====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
            }
        })
    }
}
