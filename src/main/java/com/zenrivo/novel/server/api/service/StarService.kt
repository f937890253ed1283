/*
 * Declares the Retrofit endpoints under "star/" for a user's supported stars, the star ranking,
 * open competitions and vote activity. Each call POSTs its RequestBean as the body and emits one
 * ResponseBean. The methods share no state, and none of them has to be called in a set order.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.CompetitionVo
import com.zenrivo.novel.server.api.vo.StarDetailVo
import com.zenrivo.novel.server.api.vo.StarRankVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * getUserStars answers with a single Int rather than a list. getStarDetails is the only paged call
 * here, taking a PagerQuery of Int.
 */
interface StarService {

    /**
     * 获取用户支持的明星
     */
    @POST("star/getUserStars")
    fun getUserStars(@Body moduleNo: RequestBean<Void>): Observable<ResponseBean<Int>>


    /**
     * 获取用户支持明星榜排名
     */
    @POST("star/getStarRank")
    fun getStarRank(@Body moduleNo: RequestBean<Long>): Observable<ResponseBean<List<StarRankVo>>>
    /**
     * 获取可投赛事
     */
    @POST("star/getCompetitionList")
    fun getCompetitionList(@Body moduleNo: RequestBean<Int>): Observable<ResponseBean<List<CompetitionVo>>>

    /**
     * 获取投票动态
     */
    @POST("star/getStarDetails")
    fun getStarDetails(@Body moduleNo: RequestBean<PagerQuery<Int>>): Observable<ResponseBean<List<StarDetailVo>>>

}
