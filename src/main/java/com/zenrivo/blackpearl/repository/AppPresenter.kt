/*
 * Fetches update information and initial app information from the server through a REST service
 * that is created lazily. Each call builds a request bean and wraps the service call with the
 * bean's request id and a log tag. It then adds the subscription to the inherited disposables, so
 * dispose() can cancel it. Results and errors are passed straight to the callback with no mapping.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.novel.server.api.query.CheckUpdateQuery
import com.zenrivo.novel.server.api.service.AppService
import com.zenrivo.novel.server.api.vo.AppVersionVo
import com.zenrivo.novel.server.api.vo.AppVo

class AppPresenter : BasePresenter() {

    /**
     * The service is built on the first request, not when the presenter is constructed.
     */
    private val serviceLazy = lazy { RetrofitFactory.createRestService(AppService::class.java) }
    private val service by serviceLazy

    fun checkUpdate(callback: Callback<AppVersionVo>) {
        val bean = RequestBeanMaker.getRequestBean<CheckUpdateQuery>()
        val query = CheckUpdateQuery().apply {
            systemType = 0
            versionCode = DeviceUtils.getVersionCode().toString()
        }
        bean.setParam(query)

        disposables.add(
                RxUtil.wrapRestCall(service.checkUpdate(bean), bean.reqId, "checkUpdate").subscribe(
                        { data -> callback.onLoaded(data) },
                        { e -> callback.onError(e) }
                ))
    }

    fun getInitialInfo(callback: Callback<AppVo>) {
        val bean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(
                RxUtil.wrapRestCall(service.getInitialInfo(bean), bean.reqId, "getInitialInfo").subscribe(
                        { data -> callback.onLoaded(data) },
                        { e -> callback.onError(e) }
                ))
    }
}
