/*
 * Fetches a novel's star rating, the list of vote options and the outcome of a vote through one
 * lazily built NovelRepository, and publishes each result in its own LiveData for the screen to
 * observe. Each public method starts one asynchronous request whose callback either posts to a
 * LiveData or passes the error to ErrorHandler. submitVote also brackets its request with
 * showLoading/hideLoading and keeps a running star total in voteCount.
 */
package com.zenrivo.blackpearl.ui.vote

import androidx.lifecycle.MutableLiveData
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.NovelRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.zenrivo.novel.server.api.vo.VoteConfigVo
import app.common.TrackingKeys
import com.orhanobut.logger.Logger
import id.lovenovel.R

class VoteViewModel : BaseViewModel() {
    /**
     * Built on first use and then added to the inherited requests collection, so every call below
     * shares this one instance.
     */
    private val presenter: NovelRepository by lazy {
        NovelRepository().apply { requests.add(this) }
    }

    val voteConfigs: MutableLiveData<List<VoteConfigVo>> = MutableLiveData<List<VoteConfigVo>>()
    val stars: MutableLiveData<Int> = MutableLiveData<Int>()
    val voteResult: MutableLiveData<Unit?> = MutableLiveData<Unit?>()
    /**
     * Sum of starCount over votes that reached onLoaded; e.g. successful votes of 3 then 5 leave
     * it at 8, and failed votes add nothing.
     */
    var voteCount = 0

    fun updateNovelStars(novelId: Long) {
        Logger.i("====updateNovelInfo====start")
        presenter.getNovelById(novelId, object : BasePresenter.Callback<NovelVo?> {
            override fun onLoaded(vo: NovelVo?) {
                Logger.i("====updateNovelInfo====success")
                // A null novel publishes 0 instead of leaving stars unset.
                stars.value = vo?.stars ?: 0
            }

            override fun onError(e: Throwable?) {
                Logger.e("====updateNovelInfo====failed===msg=${e?.message}")
                ErrorHandler.handle(e)
                // An off-shelf book gets an extra toast after the general error handling.
                if (e is CommonException && e.code == ResultEnum.BookOffShelf.code) {
                    ToastHelper.showMessage(CommonUtils.getStringRes(R.string.book_unavailable))
                }
            }
        })
    }
    fun loadVoteConfigs() {
        presenter.getVoteConfigs(object : BasePresenter.Callback<List<VoteConfigVo>> {
            override fun onLoaded(result: List<VoteConfigVo>) {
                voteConfigs.setValue(result)
            }

            override fun onError(e: Throwable?) {
                ErrorHandler.handleWithMessage(e, CommonUtils.getStringRes(R.string.load_failed))
            }
        })
    }

    fun submitVote(bookId: Long, starCount: Int) {
        showLoading()
        presenter.voteNovel(bookId, starCount, object : BasePresenter.Callback<Boolean> {
            override fun onLoaded(result: Boolean) {
                voteCount += starCount
                // Carries no data; observers react to the emission itself, which marks a finished
                // vote.
                voteResult.setValue(null)
                hideLoading()

                EventTracker.logValueEvent(TrackingKeys.eventVoteResult, TrackingKeys.valueSuccess)
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                ErrorHandler.handleWithMessage(e, CommonUtils.getStringRes(R.string.vote_failed))

                EventTracker.logValueEvent(TrackingKeys.eventVoteResult, TrackingKeys.valueFailed)
            }
        })
    }
}
