package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.RewardOrderQuery
import com.zenrivo.novel.server.api.query.RewardUserQuery
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.RewardPropVo
import com.zenrivo.novel.server.api.vo.RewardRecordVo
import com.zenrivo.novel.server.api.vo.RewardUserVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 打赏相关接口
 */
interface RewardService {

    /**
     * 获取打赏道具组
     */
    @POST("reward/getRewardProps")
    fun getRewardProps(@Body moduleNo: RequestBean<Void>): Observable<ResponseBean<List<RewardPropVo>>>

    /**
     * 打赏小说
     */
    @POST("reward/rewardNovel")
    fun rewardNovel(@Body query: RequestBean<RewardOrderQuery>): Observable<ResponseBean<Void>>

    /**
     * 获取打赏支持此书的用户
     */
    @POST("reward/getRewardUsers")
    fun getRewardUsers(@Body query: RequestBean<RewardUserQuery>): Observable<ResponseBean<List<RewardUserVo>>>

    /**
     * 获取全站打赏用户
     */
    @POST("reward/getRewardAllUser")
    fun getRewardAllUser(@Body query: RequestBean<PagerQuery<Void>>): Observable<ResponseBean<List<RewardUserVo>>>

    /**
     * 获取打赏流水日志
     */
    @POST("reward/getRewardRecords")
    fun getRewardRecords(@Body query: RequestBean<PagerQuery<Long>>): Observable<ResponseBean<List<RewardRecordVo>>>

    /**
     * 获取打赏小说全部用户信息
     */
    @POST("reward/getRewardNovelAllUser")
    fun getRewardNovelAllUser(@Body query: RequestBean<PagerQuery<Long>>): Observable<ResponseBean<List<RewardUserVo>>>

    /**
     * 获取打赏章节全部用户信息
     */
    @POST("reward/getRewardChapterAllUser")
    fun getRewardChapterAllUser(@Body query: RequestBean<PagerQuery<Long>>): Observable<ResponseBean<List<RewardUserVo>>>

    /**
     * 获取打赏的订单
     */
    @POST("reward/getRewardOrder")
    fun getRewardOrder(@Body query: RequestBean<RewardOrderQuery>): Observable<ResponseBean<OrderVo>>
}
