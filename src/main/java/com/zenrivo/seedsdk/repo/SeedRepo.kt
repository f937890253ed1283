/*
 * Fetches the seed configuration. It wraps the app id and OS type in a request, sends it through
 * SeedService, and passes the handled response or the error to a CommonCallback. Each subscription
 * goes into the inherited disposable, so clean() cancels calls that are still pending.
 */
package com.zenrivo.seedsdk.repo

import app.common.api.service.ServiceCreator
import app.api.util.RequestFactory
import app.api.util.RxResponseHandler
import com.zenrivo.seedsdk.data.RequestParameterBean
import com.zenrivo.seedsdk.data.SeedConfigVo
import com.zenrivo.seedsdk.data.ThrowableWithReqId
import com.zenrivo.seedsdk.service.SeedService

class SeedRepo : BaseRepository() {

    /**
     * Built on first use, so ServiceCreator runs only when a config is first requested.
     */
    private val appService: SeedService by lazy { ServiceCreator.create(SeedService::class.java) }

    fun getSeedConfig(appId:String,osType:Int,callback: CommonCallback<SeedConfigVo>) {
        val requestBean =  RequestFactory.newRequest<RequestParameterBean>()
        requestBean.param = RequestParameterBean().apply {
            this@apply.appId = appId
            this@apply.osType = osType
        }
        disposable.add(
                RxResponseHandler.handleResponse(appService.getSeedConfig(requestBean),requestBean.reqId)
                        .subscribe ({
                            callback.onLoaded(it)
                        }, {
                            // The error carries the reqId sent with the request plus this API's
                            // name, so a failure can be matched to its call.
                            callback.onError(ThrowableWithReqId(it,requestBean.reqId,"getSeedConfig"))
                        })
        )
    }
}
