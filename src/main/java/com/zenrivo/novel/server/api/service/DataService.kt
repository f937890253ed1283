/*
 * Declares two Retrofit POST endpoints under data/ that upload data and expect no payload back: a
 * list of UserAppQuery entries and a single ActionEventQuery.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.ActionEventQuery
import com.zenrivo.novel.server.api.query.UserAppQuery
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both answer with ResponseBean<Void?>, so callers get no body value back.
 */
interface DataService {
    /**
     * 保存用户App数据
     *
     * @param request RequestBean<List<UserAppQuery>>
     */
    @POST("data/userApp")
    fun saveUserAppData(@Body request: RequestBean<List<UserAppQuery>>): Observable<ResponseBean<Void?>>

    /**
     * 打点事件
     *
     * @param request RequestBean<ActionEventQuery>
     */
    @POST("data/actionEvent")
    fun actionEvent(@Body request: RequestBean<ActionEventQuery>): Observable<ResponseBean<Void?>>
}
