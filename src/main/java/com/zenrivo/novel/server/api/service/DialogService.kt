/*
 * Declares Retrofit POST endpoints under dialog/ to fetch dialog descriptions and to report what
 * was done with a dialog.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.DialogActionCallbackQuery
import com.zenrivo.novel.server.api.query.DialogQuery
import com.zenrivo.novel.server.api.vo.DialogInfoVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DialogService {

    /**
     * A query-based lookup that may match several dialogs, hence the list.
     */
    @POST("dialog/getDialogInfo")
    fun getDialogInfo(@Body request: RequestBean<DialogQuery>): Observable<ResponseBean<List<DialogInfoVo>>>

    /**
     * Looks up a single dialog by its Long id.
     */
    @POST("dialog/getDialogInfoById")
    fun getDialogInfoById(@Body request: RequestBean<Long>): Observable<ResponseBean<DialogInfoVo>>

    /**
     * Sends a DialogActionCallbackQuery back, and the response carries no payload.
     */
    @POST("dialog/actionCallback")
    fun actionCallback(@Body request: RequestBean<DialogActionCallbackQuery>): Observable<ResponseBean<Void>>
}
