/*
 * Declares Retrofit POST endpoints to fetch invite code information and to submit an invite code.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.InviteH5Vo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Unlike the other services, these paths carry no section prefix, so they resolve directly against
 * the Retrofit base URL. exchangeInviteCode sends the code as a String.
 */
interface InviteService {

    /**
     * 获取我的邀请码列表
     *
     * @param request RequestBean
     */
    @POST("getInviteCodeList")
    fun getInviteCodeList(@Body request: RequestBean<Void?>?): Observable<ResponseBean<InviteH5Vo?>>

    /**
     * 提交邀请码
     */
    @POST("exchangeInviteCode")
    fun exchangeInviteCode(@Body request: RequestBean<String?>): Observable<ResponseBean<Void?>>
}
