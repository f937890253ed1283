/*
 * Loads the ranking boards from RankRepository and publishes them through rankList. On success it
 * posts the list; on failure it logs, hands the error to ErrorHandler and posts null.
 */
package com.zenrivo.blackpearl.ui.billboard

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.RankRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.RankVo
import com.orhanobut.logger.Logger

class BillboardViewModel : BaseViewModel() {
    /**
     * Created on first use and added to requests at that moment.
     */
    private val repository by lazy { RankRepository().also { requests.add(it) } }

    val rankList: MutableLiveData<List<RankVo>> = MutableLiveData()

    fun loadRankList() {
        repository.fetchRankList(object : BasePresenter.Callback<List<RankVo>> {
            override fun onLoaded(result: List<RankVo>) {
                Logger.i("====getRankList====success")
                // setValue must run on the main thread, so this relies on the repository
                // delivering its callbacks there.
                rankList.setValue(result)
            }

            override fun onError(e: Throwable?) {
                Logger.e("====getRankList====failed====msg=" + e?.message)
                ErrorHandler.handle(e)
                rankList.setValue(null)
            }
        })
    }
}
