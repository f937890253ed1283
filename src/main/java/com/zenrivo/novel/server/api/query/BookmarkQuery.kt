/*
 * Asks for a novel's bookmark; a chapterId above 0 marks a fetch made on entering reading.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class BookmarkQuery : Serializable {
    var novelId: Long? = null //小说id
    var chapterId: Long? = null //chapterId 大于0时，代表进入阅读后的获取，用于提供给后台统计阅读排行

    override fun toString(): String {
        return "BookmarkQuery(novelId=$novelId, chapterId=$chapterId)"
    }
}
