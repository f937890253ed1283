/*
 * Declares three Retrofit POST endpoints under bookmark/. One fetches the user's bookmarks with a
 * BookmarkQuery, one adds a bookmark from an AddBookmarkQuery and gets a String back, and one
 * removes bookmarks given a list of strings.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.AddBookmarkQuery
import com.zenrivo.novel.server.api.query.BookmarkQuery
import com.zenrivo.novel.server.api.vo.BookmarkVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime, and each method's request goes out when its
 * Observable is subscribed.
 */
interface BookmarkService {
    /**
     * 获取我的书签
     */
    @POST("bookmark/getMyBookmark")
    fun getMyBookmark(@Body request: RequestBean<BookmarkQuery>): Observable<ResponseBean<List<BookmarkVo>>>

    /**
     * 添加书签
     */
    @POST("bookmark/addBookmark")
    fun addBookmark(@Body request: RequestBean<AddBookmarkQuery>): Observable<ResponseBean<String>>

    /**
     * 移除书签
     */
    @POST("bookmark/removeBookmark")
    fun removeBookmark(@Body request: RequestBean<List<String>>): Observable<ResponseBean<Void>>
}
