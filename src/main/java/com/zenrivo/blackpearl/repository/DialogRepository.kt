/*
 * Builds request beans for the dialog service and sends them through RxUtil.wrapRestCall, either
 * to report what the user did with a dialog or to load dialog data for a callback. Each query is
 * filled with the device id from SystemInfoProvider, and the bean's reqId goes into wrapRestCall
 * with the call. Fetches add their subscription to the inherited disposables set and pass the
 * result or error to the Callback, while action reports keep nothing.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.baselib.util.RequestBeanMaker
import com.zenrivo.baselib.util.RxUtil
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.novel.server.api.query.DialogActionCallbackQuery
import com.zenrivo.novel.server.api.query.DialogQuery
import com.zenrivo.novel.server.api.service.DialogService
import com.zenrivo.novel.server.api.vo.DialogInfoVo
import app.analytics.core.SystemInfoProvider

/**
 * 负责调用服务端接口, 并且将调用结果回调出去
 */
class DialogRepository : BasePresenter() {

    /**
     * 采用惰性加载, 只有在使用的时候才创建
     */
    private val serviceLazy = lazy { RetrofitFactory.createRestService(DialogService::class.java) }

    /**
     * Reading this property triggers the lazy creation, so the Retrofit service is built on the
     * first request from any method here.
     */
    private val dialogService: DialogService
        get() = serviceLazy.value

    /**
     * Reports one dialog's outcome as type 2 when isAccept is true and type 1 otherwise.
     */
    fun sendActionCallback(dialogId: Long, isAccept: Boolean, argument: Long?) {
        val rb = RequestBeanMaker.getRequestBean<DialogActionCallbackQuery>()
        val query = DialogActionCallbackQuery()
        query.deviceId = SystemInfoProvider.getSystemInfo(MyApplication.get()).deviceId
        query.dialogId = dialogId
        query.type = if (isAccept) 2 else 1
        // Any?.toString() turns a null argument into the text "null", so the field is always a
        // string.
        query.argument = argument.toString()
        rb.param = query
        val single = dialogService.actionCallback(rb)
        // The subscription is neither stored nor disposed, and both handlers are empty, so the
        // result and any failure of the report are dropped.
        RxUtil.wrapRestCall(single, rb.reqId, "actionCallback").subscribe({}, {})
    }

    fun sendDefaultActionCallback(dialogId: Long, argument: Long?) {
        val rb = RequestBeanMaker.getRequestBean<DialogActionCallbackQuery>()
        val query = DialogActionCallbackQuery()
        query.deviceId = SystemInfoProvider.getSystemInfo(MyApplication.get()).deviceId
        query.dialogId = dialogId
        // Type 0 keeps this report apart from sendActionCallback, which only sends 1 or 2.
        query.type = 0
        query.argument = argument.toString()
        rb.param = query
        val single = dialogService.actionCallback(rb)
        RxUtil.wrapRestCall(single, rb.reqId, "actionCallback").subscribe({}, {})
    }

    fun fetchDialogs(callback: Callback<List<DialogInfoVo>>) {
        val rb = RequestBeanMaker.getRequestBean<DialogQuery>()
        val query = DialogQuery()
        query.deviceId = SystemInfoProvider.getSystemInfo(MyApplication.get()).deviceId
        // Location 0 here, 1 in fetchDialogsAtLocationOne and 2 in fetchDialogsByArgument is the
        // only difference between the three list queries, apart from the argument sent with 2.
        query.location = 0
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(dialogService.getDialogInfo(rb), rb.reqId, "getDialogInfo")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchDialogsAtLocationOne(callback: Callback<List<DialogInfoVo>>) {
        val rb = RequestBeanMaker.getRequestBean<DialogQuery>()
        val query = DialogQuery()
        query.deviceId = SystemInfoProvider.getSystemInfo(MyApplication.get()).deviceId
        query.location = 1
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(dialogService.getDialogInfo(rb), rb.reqId, "getDialogInfo")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchDialogById(id: Long, callback: Callback<DialogInfoVo>) {
        val rb = RequestBeanMaker.getRequestBean<Long>()
        // The bare id is the whole parameter, with no device id, and the answer is a single dialog
        // rather than a list.
        rb.param = id
        disposables.add(
            RxUtil.wrapRestCall(dialogService.getDialogInfoById(rb), rb.reqId, "getDialogInfoById")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }

    fun fetchDialogsByArgument(argument: Long, callback: Callback<List<DialogInfoVo>>) {
        val rb = RequestBeanMaker.getRequestBean<DialogQuery>()
        val query = DialogQuery()
        query.argument = argument.toString()
        query.deviceId = SystemInfoProvider.getSystemInfo(MyApplication.get()).deviceId
        query.location = 2
        rb.param = query
        disposables.add(
            RxUtil.wrapRestCall(dialogService.getDialogInfo(rb), rb.reqId, "getDialogInfo")
                .subscribe({ callback.onLoaded(it) }, { callback.onError(it) })
        )
    }
}
