/*
 * Declares two paged Retrofit POST endpoints under floor/. One lists FloorVo items for a String
 * payload, and the other lists NovelVo items for a Long payload.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.FloorVo
import com.zenrivo.novel.server.api.vo.NovelVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both wrap their key in a PagerQuery, so results come one page at a time.
 */
interface FloorService {
    /**
     * 获取楼层信息
     *
     * @param request RequestBean<PagerQuery<String>>
     */
    @POST("floor/getFloorInfo")
    fun getFloorInfo(@Body request: RequestBean<PagerQuery<String>>): Observable<ResponseBean<List<FloorVo>>>

    /**
     * 获取楼层里面包含的小说
     *
     * @param request RequestBean<PagerQuery<Long>>
     */
    @POST("floor/getNovelInFloor")
    fun getNovelInFloor(@Body request: RequestBean<PagerQuery<Long>>): Observable<ResponseBean<List<NovelVo>>>
}
