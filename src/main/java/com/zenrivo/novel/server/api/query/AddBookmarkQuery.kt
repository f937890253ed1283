/*
 * Request body for adding a bookmark: the chapter, a read count and the bookmark text, all
 * nullable and unchecked.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class AddBookmarkQuery : Serializable {
    var chapterId: Long? = null
    var readCount: Long? = null
    var content: String? = null

    override fun toString(): String {
        return "AddBookmarkQuery(chapterId=$chapterId, readCount=$readCount, content=$content)"
    }

}
