package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.GooglePlayInappCallbackQuery
import com.zenrivo.novel.server.api.query.OvoChargeParam
import com.zenrivo.novel.server.api.query.PayListQuery
import com.zenrivo.novel.server.api.query.UniPinChargeParam
import com.zenrivo.novel.server.api.query.XenditFPCParam
import com.zenrivo.novel.server.api.vo.OrderRecordVo
import com.zenrivo.novel.server.api.vo.PaymentMethodVo
import com.zenrivo.novel.server.api.vo.ResultEnum
import com.zenrivo.novel.server.api.vo.XenditFPCBean
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 订单相关接口
 */
interface OrderService {
    /**
     * 创建xendit的QRCode/FPC,创建订单
     */
    @POST("order/xendit/createFPC")
    fun xenditCreateFPC(@Body query: RequestBean<XenditFPCParam>): Observable<ResponseBean<XenditFPCBean>>

    /**
     * ovo代扣
     */
    @POST("order/xendit/ovoCharge")
    fun xenditOvoCharge(@Body query: RequestBean<OvoChargeParam>): Observable<ResponseBean<ResultEnum>>

    /**
     * 获取购买充值列表
     */
    @POST("order/getPaymentMethods")
    fun getPaymentMethods(@Body payList:RequestBean<PayListQuery>) : Observable< ResponseBean<List<PaymentMethodVo>>>
    /**
     * Google Play 内购回调通知
     */
    @POST("order/notify/gpInapp")
    fun notifyGpInapp(@Body googlePlayInappCallbackQuery:RequestBean<GooglePlayInappCallbackQuery>) : Observable< ResponseBean<Void>>

    /**
     * UniPin 充值
     */
    @POST("order/unipin/charge")
    fun uniPinCharge(@Body uniPinCharge:RequestBean<UniPinChargeParam>) : Observable< ResponseBean<String>>

    /**
     * 查询订单记录
     */
    @POST("order/getOrderRecord")
    fun getOrderRecord(@Body pageQuery : RequestBean<PagerQuery<Void>>) : Observable< ResponseBean< List<OrderRecordVo>>>

    //*************************paysdk for midtrans******************************************************
    @POST("order/midtrans/charge")
    fun charge() : Observable<String>
    /**
     * Like the other paysdk calls, this takes no parameters, so Retrofit sends the POST with no
     * body and no RequestBean envelope. The reply is still read as a ResponseBean, unlike charge
     * above, which emits the raw String body.
     */
    @POST("order/notify/paysdk")
    fun notifyPaysdk() : Observable<ResponseBean<Void>>
    /**
     * This path sits under "notify/" rather than "order/", unlike every other route here. The
     * Completable type means no ResponseBean envelope is parsed from the reply, so callers
     * only learn whether the request completed or failed.
     */
    @POST("notify/midtrans/doMidtransCallback")
    fun doMidtransCallback() : Completable
}
