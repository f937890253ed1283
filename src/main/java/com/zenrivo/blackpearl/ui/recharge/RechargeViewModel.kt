/*
 * Loads coin prices and creates coin orders through one lazily created purchase repository, and
 * publishes the results as LiveData for the recharge screen. Errors go to ErrorHandler and leave
 * the LiveData holding its previous value.
 */
package com.zenrivo.blackpearl.ui.recharge

import androidx.lifecycle.MutableLiveData
import app.common.TrackingKeys
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.OrderVo

class RechargeViewModel : BaseViewModel() {

    val coinPriceData = MutableLiveData<List<CoinPriceVo>>()
    val orderData = MutableLiveData<OrderVo>()
    /**
     * Built on first use and added to the inherited requests list.
     */
    private val orderRepoLazy = lazy {
        ChapterPurchaseRepository().also { requests.add(it) }
    }

    private val orderRepo: ChapterPurchaseRepository by orderRepoLazy

    fun loadCoinPrices() {
        orderRepo.loadCoinPrices(object : BasePresenter.Callback<List<CoinPriceVo>> {
            override fun onLoaded(result: List<CoinPriceVo>) {
                coinPriceData.setValue(result)
            }

            override fun onError(e: Throwable?) {
                ErrorHandler.handle(e)
            }
        })
    }

    /**
     * The type and the optional novelId and queryVo go to the repository as given, and only the
     * package's id is sent from coinPriceVo.
     */
    fun requestOrder(coinPriceVo: CoinPriceVo, type: Int, novelId: Long? = null, queryVo: ChapterPayInfoQuery? = null) {
        showLoading()
        EventTracker.logValueEvent(TrackingKeys.eventCoinRecharge,TrackingKeys.eventCoinRechargeParam)

        orderRepo.fetchCoinOrder(coinPriceVo.id, type, novelId, queryVo, object : BasePresenter.Callback<OrderVo> {
            override fun onLoaded(result: OrderVo) {
                // Both callbacks hide the loading state, so each showLoading is matched whether
                // the order succeeds or fails.
                hideLoading()
                orderData.setValue(result)
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                ErrorHandler.handle(e)
            }
        })
    }
}
