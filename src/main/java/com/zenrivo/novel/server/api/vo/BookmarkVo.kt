/*
 * Stores a bookmark's chapter reference, read count, content, lock flag and sort value, all
 * nullable.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class BookmarkVo : Serializable {
    /**
     * This id is a String, unlike the Long ids in the other value objects here.
     */
    var id: String? = null
    var chapterId: Long? = null
    var chapterName: String? = null
    var readCount: Long? = null
    var content: String? = null
    var locked: Boolean? = null
    /**
     * Not included in the toString output below.
     */
    var sort:Long ? = null

    override fun toString(): String {
        return "BookmarkVo(id=$id, chapterId=$chapterId, chapterName=$chapterName, readCount=$readCount, content=$content, locked=$locked)"
    }

}
