/*
 * Maps a NovelVo to a History row, passing the first six fields by position and stamping the row
 * with the mapping time in milliseconds.
 */
package com.zenrivo.blackpearl.util

import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.novel.server.api.vo.NovelVo

object NovelEntityMapper {
    fun toEntity(book: NovelVo): History {
        return History(
            book.id,
            book.name,
            book.authorName,
            book.typeName,
            book.brief,
            book.coverUrl,
            System.currentTimeMillis(),
            wordCount = book.wordCount
        )
    }
}
