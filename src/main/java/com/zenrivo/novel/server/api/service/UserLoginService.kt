package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.FacebookLoginBean
import com.zenrivo.novel.server.api.query.GoogleLoginBean
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 用户相关登陆/注册接口
 */
interface UserLoginService {

    /**
     * Facebook login
     */
    @Headers("X-Social-Type: facebook")
    @POST("appUser/login")
    fun loginWithFacebook(@Body loginBean: RequestBean<FacebookLoginBean>): Observable<ResponseBean<Void>>

    /**
     * Google login
     */
    @Headers("X-Social-Type: google")
    @POST("appUser/login")
    fun loginWithGoogle(@Body loginBean: RequestBean<GoogleLoginBean>): Observable<ResponseBean<Void>>

    /**
     * 游客登录
     */
    @Headers("X-Social-Type: visitor")
    @POST("appUser/login")
    fun loginWithVisitor(@Body loginBean: RequestBean<Void?>): Observable<ResponseBean<Void>>

    /**
     * 登出
     */
    @POST("appUser/logout")
    fun loginOut(@Body loginBean: RequestBean<Void>): Observable<ResponseBean<Void>>


}
