/*
 * Fetches the payment methods available for a price id and gift type from its own lazily created
 * OrderService. It passes the list to a Callback and tracks the subscription in the inherited
 * disposables container.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.PayListQuery
import com.zenrivo.novel.server.api.service.OrderService
import com.zenrivo.novel.server.api.vo.PaymentMethodVo

class PaymentRepository : BasePresenter() {

    private val orderServiceLazy = lazy { RetrofitFactory.createRestService(OrderService::class.java) }

    private val orderService get() = orderServiceLazy.value

    fun getPaymentMethods(priceId: Long, giftType: String, callback: Callback<List<PaymentMethodVo>>) {
        val requestBean = RequestBeanMaker.getRequestBean<PayListQuery>()
        // giftType is sent as the query's type field, next to the price id.
        val param = PayListQuery().apply {
            this.priceId = priceId; this.type = giftType
        }
        requestBean.setParam(param)

        disposables.add(RxUtil.wrapRestCall(orderService.getPaymentMethods(requestBean), requestBean.reqId, "getPaymentMethods")
            .subscribe({
                callback.onLoaded(it)
            }) { callback.onError(it) }
        )
    }

}
