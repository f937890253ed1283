package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.CheckUpdateQuery
import com.zenrivo.novel.server.api.vo.AppVersionVo
import com.zenrivo.novel.server.api.vo.AppVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints under app/. Every call is a POST with a RequestBean body, and each returns
 * Observable wrapping a ResponseBean.
 */
interface AppService {

    /**
     * 获取当前版本信息
     */
    @POST("app/checkUpdate")
    fun checkUpdate(@Body request: RequestBean<CheckUpdateQuery>): Observable<ResponseBean<AppVersionVo>>

    /**
     * 获取app初始信息
     */
    @POST("app/getInitialInfo")
    fun getInitialInfo(@Body request: RequestBean<Void>): Observable<ResponseBean<AppVo>>

    /**
     * 设置自动购买开关
     */
    @POST("app/automaticBuy")
    fun automaticBuy(@Body request: RequestBean<Boolean>):Observable<ResponseBean<Void>>

}
