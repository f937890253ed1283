/*
 * Names the novel and the starting chapter for a chapter purchase; both are nullable and
 * unchecked.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ChapterPayQuery : Serializable {
    var novelId: Long? = null
    var chapterId: Long? = null // 从哪个章节开始买

    override fun toString(): String {
        return "ChapterPayQuery(novelId=$novelId, chapterId=$chapterId)"
    }
}
