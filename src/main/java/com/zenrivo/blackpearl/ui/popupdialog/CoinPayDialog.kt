/*
 * Exposes coin purchase, coupon use and coin order creation as view model calls, and each call
 * passes straight to one of two repositories. Both repositories are built on first use and added
 * to the inherited requests list. A call that never runs never creates its repository.
 */
package com.zenrivo.blackpearl.ui.popupdialog

import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository
import com.zenrivo.blackpearl.repository.DialogRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.OrderVo

class CoinPayDialog : BaseViewModel() {
    private val orderRepo: ChapterPurchaseRepository by lazy { ChapterPurchaseRepository().also { requests.add(it) } }
    private val coinRepo: DialogRepository by lazy { DialogRepository().also { requests.add(it) } }

    fun purchaseCoins(couponId: Long, useCoins: Boolean=false, vipChapterId: Long? = null) {
        coinRepo.sendActionCallback(couponId, useCoins, vipChapterId)
    }

    /**
     * A null coupon makes this call do nothing, and no request is sent.
     */
    fun consumeCoupon(couponId: Long?,chapterId: Long? = null) {
        couponId?.let {
            coinRepo.sendDefaultActionCallback(couponId, chapterId)
        }
    }

    fun submitOrder(coinPriceVo: CoinPriceVo, novelId: Long?, payType: Int, queryVo: ChapterPayInfoQuery?, callback: BasePresenter.Callback<OrderVo>) {
        orderRepo.fetchCoinOrder(coinPriceVo.id, payType, novelId, queryVo, callback)
    }

}
