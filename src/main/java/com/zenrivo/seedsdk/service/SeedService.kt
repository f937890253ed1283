/*
 * Retrofit definition of the seed-config endpoint. It POSTs the wrapped request parameters as the
 * body and emits the wrapped SeedConfigVo response as an Observable.
 */
package com.zenrivo.seedsdk.service

import com.zenrivo.seedsdk.data.RequestParameterBean
import com.zenrivo.seedsdk.data.SeedConfigVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SeedService {

    @POST("seed/getSeedConfig")
    fun getSeedConfig(@Body bean: RequestBean<RequestParameterBean>): Observable<ResponseBean<SeedConfigVo>>
}
