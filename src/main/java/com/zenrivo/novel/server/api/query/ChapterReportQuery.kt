/*
 * Reports a problem with one chapter through a numeric reason type and a free-text remark, and
 * toString prints them for logs.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ChapterReportQuery : Serializable {
    var chapterId: Long? = null
    var type: Int? = null//原因类型
    var remark: String? = null

    override fun toString(): String {
        return "ChapterReportQuery(chapterId=$chapterId, type=$type, remark=$remark)"
    }

}
