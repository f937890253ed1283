/*
 * Serializable body pairing a novel id with a chapter id, both nullable, for sharing.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ShareNovelQuery: Serializable {
    var novelId: Long? = null
    var chapterId: Long? = null

    override fun toString(): String {
        return "ShareNovelQuery(novelId=$novelId, chapterId=$chapterId)"
    }
}
