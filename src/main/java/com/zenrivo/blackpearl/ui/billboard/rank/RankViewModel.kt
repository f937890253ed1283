/*
 * Holds the ranking page state as LiveData and loads ranking lists through RankRepository.
 * loadRank picks the initial child rank and parameter from a RankVo and hands off to requestRank.
 * The fragment also calls requestRank on refresh, on a tab change and on a picker choice. Each
 * request disposes the previous one and resets the list and the description before fetching.
 */
package com.zenrivo.blackpearl.ui.billboard.rank

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.RankRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.query.RankParamQuery
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.RankListVo
import com.zenrivo.novel.server.api.vo.RankVo
import io.reactivex.disposables.CompositeDisposable

class RankViewModel : BaseViewModel() {
    /**
     * Created on first use and added to requests at that point.
     */
    private val repository by lazy {
        RankRepository().also { requests.add(it) }
    }
    val rankListData = MutableLiveData<List<CommonRankVo>>()
    val descriptionData = MutableLiveData<String>()
    var selectedTypeData = MutableLiveData<String>()
    var selectedParamData = MutableLiveData<RankParamQuery>()

    /**
     * Holds only the fetch in flight, because requestRank clears it before adding a new one.
     */
    private val disposables = CompositeDisposable()

    /**
     * There are three cases. With child ranks, the first child and its first parameter are used,
     * so childRank ["A","B"] selects "A" and param["A"][0]. Otherwise, with a param map, the first
     * DEFAULT_CHILD option is used. With neither, the request is sent with no key.
     */
    fun loadRank(rank: RankVo) {
        if (rank.childRank != null && rank.childRank!!.isNotEmpty()) {
            val childType = rank.childRank!![0]
            selectedTypeData.value = childType
            selectedParamData.value = rank.param!!.getValue(childType)[0]
            requestRank(
                rank.id!!,
                selectedParamData.value!!.key
            )
        } else if (rank.param != null && rank.param!!.isNotEmpty()) {
            selectedParamData.value = rank.param!!.getValue(RankVo.DEFAULT_CHILD)[0]
            requestRank(
                rank.id!!,
                selectedParamData.value!!.key
            )
        } else {
            requestRank(rank.id!!)
        }
    }

    fun requestRank(id: Long, param: Long? = null) {
        // Disposing the pending fetch first stops an earlier, slower response from overwriting the
        // results of this one.
        disposables.clear()
        // Posting an empty list rather than null clears the adapter and makes loadRankData treat
        // the page as already loaded.
        rankListData.value = listOf()
        descriptionData.value = null

        disposables.add(repository.fetchHeatRank(id,
            param,
            object : BasePresenter.Callback<RankListVo> {
                override fun onLoaded(result: RankListVo) {
                    Logger.info("====getHeatRank====success")
                    rankListData.value = result.rankList
                    descriptionData.value = result.innerDescription
                }

                override fun onError(e: Throwable?) {
                    Logger.d("====getHeatRank====failed====msg=${e?.message}")
                    ErrorHandler.handle(e)
                    // Null signals failure. The fragment stops refreshing and keeps its current
                    // list, and loadRankData can start the load again.
                    rankListData.value = null
                }

            }))
    }

}
