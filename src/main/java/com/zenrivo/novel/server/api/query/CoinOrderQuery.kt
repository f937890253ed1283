/*
 * Coin purchase order: a price id, a novel, a required entrance (1 reading center, 2 personal
 * center) and optional chapter payment details.
 */
package com.zenrivo.novel.server.api.query

class CoinOrderQuery {
    var priceId: Long? = null
    var novelId: Long? = null
    var chapterPayInfo: ChapterPayInfoQuery? = null//章节支付信息，用于当出现未授权时重新下单请求支付参数
    var entrance: Int? = null //意图购买的入口 1，是阅读中心，2是个人中心（必填）

    /**
     * Leaves chapterPayInfo out of the printed text.
     */
    override fun toString(): String {
        return "CoinOrderQuery(priceId=$priceId, novelId=$novelId, entrance=$entrance)"
    }
}
