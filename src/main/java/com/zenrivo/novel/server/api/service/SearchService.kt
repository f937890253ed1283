package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.NovelVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 搜索相关接口
 */
interface SearchService {
    /**
     * 查询
     */
    @POST("search/getSearchResult")
    fun getSearchResult(@Body keywords: RequestBean<PagerQuery<String>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 查询关键词
     */
    @POST("search/getRecommendKey")
    fun getRecommendKey(@Body keywords: RequestBean<Void>): Observable<ResponseBean<String>>

}
