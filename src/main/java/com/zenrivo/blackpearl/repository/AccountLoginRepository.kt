/*
 * Sends logout, Facebook login, Google login and automatic-buy reset requests through lazily
 * created Retrofit services, and adds each Rx subscription to the inherited disposables. Each call
 * builds a request bean with RequestBeanMaker and fills its param where the service takes one. It
 * then wraps the call with RxUtil.wrapRestCall, passing the bean's reqId and a call name. Login
 * results go back to a Callback as onLoaded or onError, while logout and reset report only through
 * their own private handlers.
 */
package com.zenrivo.blackpearl.repository

import android.content.Context
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.query.FacebookLoginBean
import com.zenrivo.novel.server.api.query.GoogleLoginBean
import com.zenrivo.novel.server.api.service.UserLoginService
import com.zenrivo.novel.server.api.service.UserService
import id.lovenovel.R

class AccountLoginRepository : BasePresenter() {

    /**
     * Kept as a Lazy object, so the Retrofit service is only created the first time loginService
     * is read.
     */
    private val loginServiceLazy = lazy {
        RetrofitFactory.createRestService(UserLoginService::class.java)
    }

    private val userServiceLazy = lazy {
        RetrofitFactory.createRestService(UserService::class.java)
    }
    private val loginService by loginServiceLazy
    private val userService by userServiceLazy

    fun logOut() {
        // No param is set, and both outcome handlers are empty, so the caller gets no signal
        // whether the logout was accepted.
        val param = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(loginService.loginOut(param), param.reqId, "loginOut")
                .subscribe(this::onLogOutSuccess, this::onLogOutError))
    }

    private fun onLogOutSuccess(t: Void) {}
    private fun onLogOutError(t: Throwable) {}

    /**
     * The callback gets onLoaded on a normal emission or on a SuccessException error, and onError
     * for any other throwable.
     */
    fun loginWithFacebook(facebookLoginBean: FacebookLoginBean
                          , callback: Callback<Void?>) {
        val param = RequestBeanMaker.getRequestBean<FacebookLoginBean>()
        param.setParam(facebookLoginBean)
        disposables.add(RxUtil.wrapRestCall(loginService.loginWithFacebook(param), param.reqId, "loginWithFacebook")
                .subscribe({ onFacebookLoginSuccess(callback, it) },
                        { onFacebookLoginError(callback, it) }))
    }

    private fun onFacebookLoginSuccess(callback: Callback<Void?>, v: Void?) {
        callback.onLoaded(v)
    }

    // A SuccessException delivered as an error still means the call succeeded
    private fun onFacebookLoginError(callback: Callback<Void?>, t: Throwable) {
        when (t) {
            is SuccessException -> callback.onLoaded(null)
            else -> callback.onError(t)
        }
    }

    /**
     * Same flow as loginWithFacebook, with a GoogleLoginBean, its own service method and the log
     * name loginWithGoogle.
     */
    fun loginWithGoogle(googleLoginBean: GoogleLoginBean
                        , callback: Callback<Void?>) {
        val param = RequestBeanMaker.getRequestBean<GoogleLoginBean>()
        param.setParam(googleLoginBean)
        disposables.add(RxUtil.wrapRestCall(loginService.loginWithGoogle(param), param.reqId, "loginWithGoogle")
                .subscribe({ onGoogleLoginSuccess(callback, it) },
                        { onGoogleLoginError(callback, it) }))
    }

    private fun onGoogleLoginSuccess(callback: Callback<Void?>, v: Void?) {
        callback.onLoaded(v)
    }

    private fun onGoogleLoginError(callback: Callback<Void?>, t: Throwable) {
        when (t) {
            is SuccessException -> callback.onLoaded(null)
            else -> callback.onError(t)
        }
    }

    /**
     * The context is only used by the error handler, to write the auto_buy_enable preference.
     */
    fun resetAutomaticBuy(context: Context) {
        val requestBean = RequestBeanMaker.getRequestBean<Void>()
        disposables.add(RxUtil.wrapRestCall(userService.resetAutomaticBuy(requestBean), requestBean.reqId, "resetAutomaticBuy")
            .subscribe(this::onResetAutomaticBuySuccess, { onResetAutomaticBuyError(context, it) }))
    }

    /**
     * Left empty: the toast and preference change happen in onResetAutomaticBuyError when it gets
     * a SuccessException.
     */
    private fun onResetAutomaticBuySuccess(v: Void) {

    }

    private fun onResetAutomaticBuyError(context: Context, e: Throwable) {
        // On SuccessException the modify_success toast shows and auto_buy_enable is set to false.
        // Any other error shows only the failed toast and leaves the preference unchanged.
        if (e is SuccessException) {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.modify_success))
            PrefsUtil.putBoolean(context, "auto_buy_enable", false)
        } else {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.failed))
        }

    }
}
