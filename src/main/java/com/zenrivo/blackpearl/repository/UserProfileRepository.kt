/*
 * Edits the user's profile and avatar, requests verification codes, binds or unbinds a phone,
 * registers an FCM token and loads user info, all through UserService Retrofit clients. Each Rx
 * subscription is added to the inherited disposables. Profile edits go as multipart parts through
 * a long-timeout client, and the returned UserInfoVo is written to the User table and
 * AppStateHolder before the callback runs. Loading user info also reconciles local data with the
 * account: when the id changes it wipes histories, downloads and the external novel folder, then
 * records the new id. The phone handlers turn a SuccessException into onLoaded(true) and map
 * listed CommonException codes to toasts.
 */
package com.zenrivo.blackpearl.repository

import android.os.Environment
import android.text.TextUtils
import com.zenrivo.baselib.exception.CommonException
import com.zenrivo.baselib.exception.SuccessException
import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.FileDeleter
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.query.PhoneBindQuery
import com.zenrivo.novel.server.api.query.VerificationCodeQuery
import com.zenrivo.novel.server.api.service.UserService
import com.zenrivo.novel.server.api.vo.UserInfoVo
import com.zhexinit.ov.common.bean.ResponseBean
import com.orhanobut.logger.Logger
import id.lovenovel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class UserProfileRepository : BasePresenter() {

    /**
     * Two clients for the same UserService, each built on first access; the one from
     * createLongTimeRestService is used only for the multipart profile upload.
     */
    private val restServiceLazy = lazy {
        RetrofitFactory.createRestService(UserService::class.java)
    }

    private val longTimeServiceLazy = lazy {
        RetrofitFactory.createLongTimeRestService(UserService::class.java)
    }

    private val restService: UserService by restServiceLazy
    private val longTimeService: UserService by longTimeServiceLazy

    /**
     * Gender and avatar travel together: if either gender or portraitPath is null, neither part is
     * sent. For example, name "Ann" with a portrait path but a null gender sends only the name
     * part.
     */
    fun modifyUserInfo2(name: String?, gender: String?, portraitPath: String?, callback: Callback<Boolean>) {
        val body = if (gender == null || portraitPath == null) null else {
            val file = File(portraitPath)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val genderBody = RequestBody.create(MediaType.parse("multipart/form-data"), gender)
            // The part is named image and keeps the file's own name; OkHttp streams the file's
            // contents when it writes the request.
            val filePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
            Pair(genderBody, filePart)
        }

        // A null or empty name is passed as a null part.
        val nameBody = when {
            name == null || TextUtils.isEmpty(name) -> null
            else -> RequestBody.create(MediaType.parse("multipart/form-data"), name)
        }
        // subscribeOn(io) runs the upload and cacheUserInfo off the main thread, and only the
        // callback is delivered on the main thread. Because map returns Unit, onModifySuccess
        // takes a Unit.
        disposables.add(longTimeService.modifyUserInfo(nameBody, body?.first, body?.second)
                .subscribeOn(Schedulers.io())
                .map { cacheUserInfo(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onModifySuccess(callback, it) }, { onModifyError(callback, it) }))
    }

    /**
     * Casts result to UserInfoVo and requires non-null name, portrait and gender. A failed cast or
     * a null field throws inside map, so the caller gets onError instead of onLoaded(true).
     */
    private fun cacheUserInfo(it: ResponseBean<*>) {
        (it.result as UserInfoVo).run {
            val user = User(this.id, this.name!!, this.portrait!!, this.gender!!
                    , this.authorName, this.vip, this.expireAt, this.stars, phone, coin)
            BPDatabase.getInstance().userDao().insert(user)
            AppStateHolder.setDatabase(user)
        }
    }

    private fun onModifySuccess(callback: Callback<Boolean>, t: Unit) {
        callback.onLoaded(true)
    }

    private fun onModifyError(callback: Callback<Boolean>, t: Throwable) {
        callback.onError(t)
    }

    /**
     * onRequestCodeSuccess is empty, so the callback is driven only from onRequestCodeError.
     */
    fun requestVerificationCode(phone: String?, type: Int, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<VerificationCodeQuery>()
        val requestCodeQuery = VerificationCodeQuery()
        requestCodeQuery.phone = phone
        requestCodeQuery.type = type
        requestBean.setParam(requestCodeQuery)

        disposables.add(RxUtil.wrapRestCall(restService
                .requestVerificationCode(requestBean), requestBean.reqId, "requestVerificationCode")
                .subscribe(this::onRequestCodeSuccess,
                        { onRequestCodeError(callback, it) }))

    }

    private fun onRequestCodeSuccess(t: Void) {

    }

    private fun onRequestCodeError(callback: Callback<Boolean>, t: Throwable) {
        when (t) {
            is SuccessException -> {
                callback.onLoaded(true)
            }
            else -> {
                // Every error other than SuccessException first reports onLoaded(false). Codes
                // 118, 119, 120 and 123 then show their own toast, and any other error is also
                // passed to onError after that.
                callback.onLoaded(false)
                when {
                    t is CommonException && t.code == 118 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_phone_format_error))
                    }
                    t is CommonException && t.code == 120 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_code_request_limit))
                    }
                    t is CommonException && t.code == 119 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_code_request_frequently))
                    }
                    t is CommonException && t.code == 123 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_phone_num_repeat))
                    }
                    else -> callback.onError(t)
                }
            }
        }
    }

    /**
     * The verification code alone is the param; as with the code request, the callback is driven
     * only from the error handler.
     */
    fun unbindPhone(code: String, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<String>()
        requestBean.setParam(code)

        disposables.add(RxUtil.wrapRestCall(restService
                .unbindPhone(requestBean), requestBean.reqId, "unbindPhone")
                .subscribe(this::onUnbindPhoneSuccess,
                        { onUnbindPhoneError(callback, it) }))

    }

    private fun onUnbindPhoneSuccess(t: Void) {

    }

    private fun onUnbindPhoneError(callback: Callback<Boolean>, t: Throwable) {
        when (t) {
            is SuccessException -> {
                callback.onLoaded(true)
            }
            else -> {
                callback.onLoaded(false)
                when {
                    t is CommonException && t.code == 122 -> {
                        // This toast uses the three-argument showMessage with both flags false,
                        // unlike the other toasts in this class.
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.code_error_tip), false, false)
                    }
                    t is CommonException && t.code == 123 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_phone_num_repeat))
                    }
                    else -> callback.onError(t)
                }
            }
        }
    }

    /**
     * Both outcomes are only logged, with a SuccessException counted as success; nothing reaches a
     * caller.
     */
    fun bindFcmToken(token: String) {
        val param = RequestBeanMaker.getRequestBean<String>()
        param.setParam(token)

        disposables.add(RxUtil.wrapRestCall(restService.bindFcmToken(param), param.reqId, "bindFcmToken")
                .subscribe(this::onBindTokenSuccess,
                        this::onBindTokenError))
    }

    private fun onBindTokenSuccess(v: Void) {
        Logger.i("====bind token success")
    }

    private fun onBindTokenError(t: Throwable) {
        when (t) {
            is SuccessException -> {
                Logger.i("====bind token success")
            }
            else -> {
                Logger.i("====bind token failed msg=${t.message}")
            }
        }
    }

    fun bindPhone(phone: String, code: String, callback: Callback<Boolean>) {
        val requestBean = RequestBeanMaker.getRequestBean<PhoneBindQuery>()
        val bindQuery = PhoneBindQuery()
        bindQuery.phone = phone
        bindQuery.verificationCode = code
        requestBean.setParam(bindQuery)

        disposables.add(RxUtil.wrapRestCall(restService
                .bindPhone(requestBean), requestBean.reqId, "bindPhone")
                .subscribe(this::onBindPhoneSuccess,
                        { onBindPhoneError(callback, it) }))

    }

    private fun onBindPhoneSuccess(t: Void) {

    }

    /**
     * Same as onUnbindPhoneError, with code 124 added; here code 122 uses the one-argument
     * showMessage.
     */
    private fun onBindPhoneError(callback: Callback<Boolean>, t: Throwable) {
        when (t) {
            is SuccessException -> {
                callback.onLoaded(true)
            }
            else -> {
                callback.onLoaded(false)
                when {
                    t is CommonException && t.code == 122 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.code_error_tip))
                    }
                    t is CommonException && t.code == 123 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_phone_num_repeat))
                    }
                    t is CommonException && t.code == 124 -> {
                        ToastHelper.showMessage(MyApplication.instance.getString(R.string.tip_account_phone_num_binded))
                    }
                    else -> callback.onError(t)
                }
            }
        }
    }

    fun getUserInfo(callback: Callback<UserInfoVo>) {
        val param = RequestBeanMaker.getRequestBean<Void>()

        // observeOn(io) after the call moves syncLoginUser's database and file work onto an IO
        // thread; the chain then switches back to the main thread for the callback.
        disposables.add(RxUtil.wrapRestCall(restService.getUserInfo(param), param.reqId, "getUserInfo")
                .observeOn(Schedulers.io())
                .map { syncLoginUser(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUserInfoLoaded(callback, it) }
                        , { onUserInfoError(callback, it) }))
    }

    /**
     * Runs on the IO thread and returns t unchanged so the chain can pass it on to the callback.
     */
    private fun syncLoginUser(t: UserInfoVo): UserInfoVo {
        val lastUserId = PrefsUtil.getLong2(MyApplication.instance, "lastUserId")
        // A different account logged in: drop the previous account's local data
        if (lastUserId != t.id) {
            // These deletes happen before the ownership update below, so after an account change
            // the getAll calls that follow return empty lists.
            BPDatabase.getInstance().historyDao().deleteAll()
            BPDatabase.getInstance().searchHistoryDao().deleteAll()
            BPDatabase.getInstance().downloadNovelDao().deleteAll()
            BPDatabase.getInstance().downloadChapterDao().deleteAll()
            FileDeleter.deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + "/novel/"))
        }

        // Every remaining search history and history row gets owner set to 1, whether or not the
        // account changed.
        val searchHistories = BPDatabase.getInstance().searchHistoryDao().getAll()
        searchHistories.forEach { it.owner = 1 }

        BPDatabase.getInstance().searchHistoryDao().updateAll(searchHistories)

        val histories = BPDatabase.getInstance().historyDao().getAll()
        histories.forEach { it.owner = 1 }

        BPDatabase.getInstance().historyDao().updateAll(histories)

        t.run {
            // Has the same non-null requirements as cacheUserInfo: a missing name, portrait or
            // gender fails the whole sync, and the error reaches onUserInfoError.
            val user = User(this.id, this.name!!, this.portrait!!, this.gender!!
                    , this.authorName, this.vip, this.expireAt, this.stars, phone, coin)
            BPDatabase.getInstance().userDao().insert(user)
            AppStateHolder.setDatabase(user)
        }

        // The stored id is read back from the User table after the insert rather than taken from
        // t.id.
        PrefsUtil.putLong(MyApplication.instance, "lastUserId", BPDatabase.getInstance().userDao().getUser().id)
        PrefsUtil.putBoolean(MyApplication.instance, "isVisitor", false)

        return t
    }

    private fun onUserInfoLoaded(callback: Callback<UserInfoVo>, t: UserInfoVo) {
        callback.onLoaded(t)
    }

    private fun onUserInfoError(callback: Callback<UserInfoVo>, t: Throwable) {
        callback.onError(t)
    }
}
