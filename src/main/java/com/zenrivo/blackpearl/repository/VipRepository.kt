/*
 * Extends BasePresenter and holds a VipService REST client that is created only on first access.
 */
package com.zenrivo.blackpearl.repository

import com.zenrivo.baselib.net.RetrofitFactory
import com.zenrivo.novel.server.api.service.VipService

class VipRepository : BasePresenter() {

    private val restServiceLazy = lazy {
        RetrofitFactory.createRestService(VipService::class.java)
    }
}
