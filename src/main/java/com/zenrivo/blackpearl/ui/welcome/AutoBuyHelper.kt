/*
 * Sends the user's automatic-buy preference to the server through AppService.automaticBuy, wrapped
 * by RxUtil with the request id and a call name. The subscription is kept in the disposables
 * inherited from BasePresenter. The success callback is empty, so the only lasting effect comes
 * from the error path.
 */
package com.zenrivo.blackpearl.ui.welcome

import android.content.Context
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.novel.server.api.service.AppService

class AutoBuyHelper : BasePresenter() {

    private val service: AppService by lazy { RetrofitFactory.createRestService(AppService::class.java) }

    fun requestAutoBuy(context: Context, open: Boolean) {
        val requestBean = RequestBeanMaker.getRequestBean<Boolean>()
        requestBean.param = open
        disposables.add(
            RxUtil.wrapRestCall(service.automaticBuy(requestBean), requestBean.reqId, "automaticBuy")
                .subscribe({ onAutoBuySuccess(it) }, { onAutoBuyError(context, it) })
        )
    }

    /**
     * Only a SuccessException saves the current version code under "version_code". Any other error
     * is dropped, so WelcomeActivity sends the request again on its next start.
     */
    private fun onAutoBuyError(context: Context, error: Throwable) {
        if (error is SuccessException) {
            PrefsUtil.putInt(context, "version_code", DeviceUtils.getVersionCode())
        }
    }

    private fun onAutoBuySuccess(v: Void) {
    }
}
