/*
 * Declares the banner/getBanners POST endpoint, which sends a String inside a RequestBean and
 * emits a ResponseBean holding a BannerVo list.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.BannerVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface BannerService {

    /**
     * 获取banner列表
     */
    @POST("banner/getBanners")
    fun getBanners(@Body request: RequestBean<String>): Observable<ResponseBean<List<BannerVo>>>

}
