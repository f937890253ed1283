/*
 * Loads the star ranking through RankRepository and publishes it in rankLiveData, showing the
 * loading indicator until the request succeeds or fails.
 */
package com.zenrivo.blackpearl.ui.category

import androidx.lifecycle.MutableLiveData

import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.RankRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.CommonRankVo

import com.orhanobut.logger.Logger

class RankViewModel : BaseViewModel() {

    val rankLiveData = MutableLiveData<List<CommonRankVo>>()

    /**
     * Created on first use and added to requests at that moment.
     */
    private val repository: RankRepository by lazy {
        RankRepository().also { requests.add(it) }
    }

    fun loadRankList() {
        showLoading()
        repository.fetchStarRank(object : BasePresenter.Callback<List<CommonRankVo>> {
            override fun onLoaded(result: List<CommonRankVo>) {
                hideLoading()
                rankLiveData.setValue(result)
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                Logger.e("====getRankList====failed====msg=" + throwable?.message)
                ErrorHandler.handle(throwable)
                // Failure publishes null, which BestsellerListActivity's observer skips, leaving
                // the previous list on screen.
                rankLiveData.setValue(null)
            }
        })
    }
}
