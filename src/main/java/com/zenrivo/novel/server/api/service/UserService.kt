/*
 * Declares the Retrofit endpoints under "user/" for phone verification and binding, profile reads
 * and edits, and account flags. Most calls POST a RequestBean body, but modifyUserInfo sends a
 * multipart form instead. Retrofit leaves out any @Part argument that is null, so a caller can
 * send just a new name by passing null for format and avatarImg.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.PhoneBindQuery
import com.zenrivo.novel.server.api.query.VerificationCodeQuery
import com.zenrivo.novel.server.api.vo.UserInfoVo
import com.zenrivo.novel.server.api.vo.UserPropertyVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 用户相关接口
 */
interface UserService {

    /**
     * 请求短信验证码
     */
    @POST("user/requestVerificationCode")
    fun requestVerificationCode(@Body phoneBean: RequestBean<VerificationCodeQuery>): Observable<ResponseBean<Void>>

    /**
     * 绑定手机号
     */
    @POST("user/bindPhone")
    fun bindPhone(@Body phoneBindBean: RequestBean<PhoneBindQuery>): Observable<ResponseBean<Void>>

    /**
     * 解绑手机号
     */
    @POST("user/unbindPhone")
    fun unbindPhone(@Body verificationCode: RequestBean<String>): Observable<ResponseBean<Void>>

    /**
     * 获取用户信息
     */
    @POST("user/getUserInfo")
    fun getUserInfo(@Body query: RequestBean<Void>): Observable<ResponseBean<UserInfoVo>>

    /**
     * 修改用户信息
     */
    @Multipart
    @POST("user/modifyUserInfo")
    fun modifyUserInfo(
        @Part("name") name: RequestBody?,
        @Part("format") format: RequestBody?,
        @Part avatarImg: MultipartBody.Part?
    ): Observable<ResponseBean<UserInfoVo>>

    /**
     * 查询用户属性
     */
    @POST("user/getUserProperty")
    fun getUserProperty(@Body query: RequestBean<Void>): Observable<ResponseBean<UserPropertyVo>>

    /**
     * The body carries a Void payload, so only the RequestBean wrapper is sent. The reply carries
     * no data either, so any setting it changes must be read back through another call.
     */
    @POST("user/resetAutomaticBuy")
    fun resetAutomaticBuy(@Body query: RequestBean<Void>): Observable<ResponseBean<Void>>

    /**
     * The token travels as the RequestBean's String payload. The Void reply tells the caller only
     * whether the request succeeded.
     */
    @POST("user/bindFcmToken")
    fun bindFcmToken(@Body query: RequestBean<String>): Observable<ResponseBean<Void>>

    /**
     * Takes a String payload and returns an empty Void envelope. Any result beyond success or
     * failure has to come from a later call.
     */
    @POST("user/checkRedIcon")
    fun checkRedIcon(@Body query: RequestBean<String>): Observable<ResponseBean<Void>>



}
