/*
 * Declares Retrofit POST endpoints under bookshelf/ for a paged shelf listing, a recommendation
 * list, adding and removing novels by Long id, and opening the shelf.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.vo.NovelVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import com.zhexinit.ov.common.query.PagerQuery

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paging travels in a PagerQuery with a Void payload. addBook and openBookshelf send one Long and
 * removeBook sends a list, and all three answer with ResponseBean<Void>.
 */
interface BookshelfService {
    /**
     * 获取我的书架
     */
    @POST("bookshelf/getMyBookshelf")
    fun getMyBookshelf(@Body request: RequestBean<PagerQuery<Void>>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 获取推荐小说列表接口
     */
    @POST("bookshelf/getRecommendNovel")
    fun getRecommendNovel(@Body request: RequestBean<Void>): Observable<ResponseBean<List<NovelVo>>>

    /**
     * 添加书籍到书架
     */
    @POST("bookshelf/addBook")
    fun addBook(@Body request: RequestBean<Long>): Observable<ResponseBean<Void>>

    /**
     * 将小说从书架中移除
     */
    @POST("bookshelf/removeBook")
    fun removeBook(@Body request: RequestBean<List<Long>>): Observable<ResponseBean<Void>>

    /**
     * 打开书架
     */
    @POST("bookshelf/openBookshelf")
    fun openBookshelf(@Body request: RequestBean<Long>): Observable<ResponseBean<Void>>
}
