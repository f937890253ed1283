package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.RankQuery
import com.zenrivo.novel.server.api.vo.CommonRankVo
import com.zenrivo.novel.server.api.vo.RankListVo
import com.zenrivo.novel.server.api.vo.RankVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 榜单相关接口
 */
interface RankService {

    /**
     * 查询榜单列表
     */
    @POST("rank/getRankList")
    fun getRankList(@Body query: RequestBean<Void>): Observable<ResponseBean<List<RankVo>>>

    /**
     * 根据id查询榜单
     */
    @POST("rank/getRankById")
    fun getHeatRank(@Body query: RequestBean<RankQuery>): Observable<ResponseBean<RankListVo>>

    /**
     * 查询明星榜单列表
     */
    @POST("rank/getStarRank")
    fun getStarRank(@Body query: RequestBean<Void>): Observable<ResponseBean<List<CommonRankVo>>>

    /**
     * 查询月票榜单列表
     */
    @POST("rank/getMoreBetterNovel")
    fun getMoreBetterNovel(@Body query: RequestBean<PagerQuery<Void>>):Observable<ResponseBean<List<CommonRankVo>>>
}
