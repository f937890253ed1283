/*
 * Declares Retrofit POST endpoints under coin/ for consumption records, coin price lists, chapter
 * purchases, and order or payment lookups. Purchases come in three forms: one chapter by Long id,
 * a batch by id list that returns the bought ChapterVo items, and a purchase described by a
 * ChapterPayInfoQuery. chapterPayInfo and getCoinOrderInfo each return a single view object, one
 * for a pay check and one for an order.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.query.ChapterPayQuery
import com.zenrivo.novel.server.api.query.CoinOrderQuery
import com.zenrivo.novel.server.api.vo.ChapterVo
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.ConsumeRecordVo
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.UserPayInfoVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * buyChapterByCondition is bound to the path coin/buyChapterByType, so a search by method name
 * will not find the path. getConsumeRecord declares its list as nullable, so an empty record set
 * may arrive as null rather than as an empty list. getSpecialCoinPrice sends a bare Int and gets
 * one CoinPriceVo back.
 */
interface CoinService {
    /**
     * 获取消费记录
     *
     * @param request RequestBean
     */
    @POST("coin/getConsumeRecord")
    fun getConsumeRecord(@Body request: RequestBean<PagerQuery<Void>>): Observable<ResponseBean<List<ConsumeRecordVo>?>>

    /**
     * 获取充值币价格
     *
     * @param request RequestBean
     */
    @POST("coin/getCoinPriceList")
    fun getCoinPriceList(@Body request: RequestBean<Void>): Observable<ResponseBean<List<CoinPriceVo>>>

    /**
     * 获取阅读币的价格
     *
     * @param request RequestBean
     */
    @POST("coin/getReadCoinPrices")
    fun getReadCoinPrices(@Body request: RequestBean<Void>): Observable<ResponseBean<List<CoinPriceVo>>>

    /**
     * 购买章节
     *
     * @param request RequestBean
     */
    @POST("coin/buyChapter")
    fun buyChapter(@Body request: RequestBean<Long>): Observable<ResponseBean<Void>>

    /**
     * 批量购买章节
     *
     * @param request RequestBean
     */
    @POST("coin/buyChapterBatch")
    fun buyChapterBatch(@Body request: RequestBean<List<Long>>): Observable<ResponseBean<List<ChapterVo>>>

    /**
     * 按条件购买章节
     *
     * @param request RequestBean
     */
    @POST("coin/buyChapterByType")
    fun buyChapterByCondition(@Body request: RequestBean<ChapterPayInfoQuery>): Observable<ResponseBean<Void>>

    /**
     * 查询章节支付信息
     */
    @POST("coin/chapterPayInfo")
    fun chapterPayInfo(@Body request: RequestBean<ChapterPayQuery>): Observable<ResponseBean<UserPayInfoVo>>

    /**
     *  获取金币订单信息
     */
    @POST("coin/getCoinOrderInfo")
    fun getCoinOrderInfo(@Body request: RequestBean<CoinOrderQuery>): Observable<ResponseBean<OrderVo>>

    /**
     *  获取特殊的金币价格
     */
    @POST("coin/getSpecialCoinPrice")
    fun getSpecialCoinPrice(@Body request: RequestBean<Int>): Observable<ResponseBean<CoinPriceVo>>


}
