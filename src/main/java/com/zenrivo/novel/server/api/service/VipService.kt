/*
 * Declares two Retrofit endpoints under "vip/": one returns the VIP price list and the other
 * returns one VIP order.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.VipOrderVo
import com.zenrivo.novel.server.api.vo.VipPriceVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface VipService {

    /**
     * 获取vip的价格列表
     */
    @POST("vip/getVipPriceList")
    fun getVipPriceList(@Body moduleNo: RequestBean<Void>): Observable<ResponseBean<List<VipPriceVo>>>

    /**
     * The Long payload selects the order, and the reply holds one VipOrderVo rather than a list.
     */
    @POST("vip/getVipOrderInfo")
    fun getVipOrderInfo(@Body moduleNo: RequestBean<Long>): Observable<ResponseBean<VipOrderVo>>
}
