/*
 * Wraps OrderService calls for order history, Google Play purchase notification, UniPin charges
 * and Xendit FPC creation. Each call is built as a request bean, run through RxUtil.wrapRestCall
 * and delivered to a Callback. The service is created lazily on first use, and every subscription
 * is added to the inherited disposables container. Error handling differs per method: order
 * history reports null before the error, and the Play notification treats SuccessException as
 * success.
 */
package com.zenrivo.blackpearl.repository

import com.android.billingclient.api.Purchase
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.query.GooglePlayInappCallbackQuery
import com.zenrivo.novel.server.api.query.UniPinChargeParam
import com.zenrivo.novel.server.api.query.XenditFPCParam
import com.zenrivo.novel.server.api.service.OrderService
import com.zenrivo.novel.server.api.vo.OrderRecordVo
import com.zenrivo.novel.server.api.vo.XenditFPCBean
import com.zhexinit.ov.common.query.PagerQuery

class OrderRepository : BasePresenter() {

    /**
     * Built once on first access through orderService; PaymentRepository makes its own separate
     * instance in the same way.
     */
    private val orderServiceLazy = lazy { RetrofitFactory.createRestService(OrderService::class.java) }

    private val orderService get() = orderServiceLazy.value

    /**
     * Loads one page of 30 order records; PagerQuery<Void> carries only paging and no data.
     */
    fun getOrderRecords(current: Int, callback: Callback<List<OrderRecordVo>?>) {
        val requestBean = RequestBeanMaker.getRequestBean<PagerQuery<Void>>()
        val params = PagerQuery<Void>()
        params.current = current
        params.pageSize = 30
        requestBean.setParam(params)

        disposables.add(RxUtil.wrapRestCall(orderService.getOrderRecord(requestBean), requestBean.reqId, "getOrderRecord")
            .subscribe({
                callback.onLoaded(it)
            }) {
                // On failure the caller first gets onLoaded(null) and then onError, so list
                // screens must handle a null page followed by the error.
                callback.onLoaded(null)
                callback.onError(it)
            }
        )
    }

    /**
     * Copies the Purchase's signature and originalJson unchanged next to orderNo, so the server
     * receives the Billing library's raw purchase data.
     */
    fun notifyGooglePlayPurchase(orderNo: String, purchase: Purchase, callback: Callback<Void?>) {
        val requestBean = RequestBeanMaker.getRequestBean<GooglePlayInappCallbackQuery>()
        val param = GooglePlayInappCallbackQuery()
        param.dataSignature = purchase.signature
        param.purchaseData = purchase.originalJson
        param.orderNo = orderNo
        requestBean.setParam(param)
        // a SuccessException still counts as a successful notification
        disposables.add(RxUtil.wrapRestCall(orderService.notifyGpInapp(requestBean), requestBean.reqId, "gpInapp")
            .subscribe({ callback.onLoaded(it) }) {
                // The callback is typed Void?, so null is the only value it can carry, and both
                // success paths look alike to the caller.
                if (it is SuccessException) callback.onLoaded(null)
                else callback.onError(it)
            }
        )

    }

    /**
     * Passes payment and urlReturn through as given and hands the server's String result to the
     * caller.
     */
    fun createUniPinCharge(orderNo: String, payment: String, urlReturn: String, callback: Callback<String>) {
        val requestBean = RequestBeanMaker.getRequestBean<UniPinChargeParam>()
        val param = UniPinChargeParam()
        param.orderNo = orderNo
        param.payment = payment
        param.urlReturn = urlReturn
        requestBean.setParam(param)

        disposables.add(
            RxUtil.wrapRestCall(orderService.uniPinCharge(requestBean), requestBean.reqId, "uniPinCharge")
                .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        )
    }

    /**
     * Sends orderNo with a fixed email value set in code rather than one taken from the caller.
     */
    fun createXenditFpc(orderNo: String, callback: Callback<XenditFPCBean>) {
        val requestBean = RequestBeanMaker.getRequestBean<XenditFPCParam>()
        val param = XenditFPCParam()
        param.orderNo = orderNo
        param.email = "test@mail.example"
        requestBean.setParam(param)

        disposables.add(
            RxUtil.wrapRestCall(orderService.xenditCreateFPC(requestBean), requestBean.reqId, "xenditCreateFPC")
                .subscribe({ callback.onLoaded(it) }) { callback.onError(it) }
        )
    }

}
