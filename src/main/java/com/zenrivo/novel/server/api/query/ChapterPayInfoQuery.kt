/*
 * Describes a purchase: a chapter or whole-book type, the start chapter, the chapter count, the
 * entered price and the auto-buy flag.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ChapterPayInfoQuery : Serializable {
    var count: Int? = null//购买章节数量
    var discountPrice: Int? = null//用户填写的支付原价
    /**
     * Starts as false rather than null, so it stays off unless the client sets it.
     */
    var autoBuy: Boolean? = false//否是自动购买下一章

    var type: Int? = null  // 类型：0章节，1全本
    var novelId: Long? = null  // 小说ID
    var chapterId: Long? = null  // 从哪个章节开始买


}
