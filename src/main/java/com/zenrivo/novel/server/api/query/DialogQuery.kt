package com.zenrivo.novel.server.api.query

/**
 * argument is read according to location, so the two must be sent together.
 */
class DialogQuery {
    /**
     * 1.启动页面，2.书架, 3.书城 , 4. 阅读中心首页, 5.个人中心, 6.阅读界面, 7.签到页面
     */
    var location: Int? = null
    /**
     * 参数由后台决定, 不同的location 不一样
     */
    var argument: String? = null

    /**
     * 1.启动页面
     */
    var deviceId: String? = null


}
