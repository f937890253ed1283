/*
 * Loads the banner list for a given data type string. The type becomes the request parameter, and
 * the call is wrapped with its request id. The subscription is kept in the inherited disposables
 * so that dispose() stops it, and banners or errors go unchanged to the callback.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.novel.server.api.service.BannerService
import com.zenrivo.novel.server.api.vo.BannerVo

class BannerPresenter : BasePresenter(){

    private val serviceLazy = lazy { RetrofitFactory.createRestService(BannerService::class.java) }
    private val service by serviceLazy

    fun getBanners(dataType: String, callback: Callback<List<BannerVo>>) {
        val bean = RequestBeanMaker.getRequestBean<String>()
        bean.setParam(dataType)
        disposables.add(
                RxUtil.wrapRestCall(service.getBanners(bean), bean.reqId, "getBanners").subscribe(
                        { banners -> callback.onLoaded(banners) },
                        { callback.onError(it) }
                )
        )
    }
}
