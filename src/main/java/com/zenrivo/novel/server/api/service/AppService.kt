package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.CheckUpdateQuery
import com.zenrivo.novel.server.api.vo.AppVersionVo
import com.zenrivo.novel.server.api.vo.AppVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import e.a.h_2

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints under app/. Every call is a POST with a RequestBean body, and each returns
 * h_2 wrapping a ResponseBean.
 */
interface AppService {

    /**
     * 获取当前版本信息
     */
    @POST("app/checkUpdate")
    fun checkUpdate(@Body request: RequestBean<CheckUpdateQuery>): h_2<ResponseBean<AppVersionVo>>

    /**
     * 获取app初始信息
     */
    @POST("app/getInitialInfo")
    fun getInitialInfo(@Body request: RequestBean<Void>): h_2<ResponseBean<AppVo>>

    /**
     * 设置自动购买开关
     */
    @POST("app/automaticBuy")
    fun automaticBuy(@Body request: RequestBean<Boolean>):h_2<ResponseBean<Void>>

}
