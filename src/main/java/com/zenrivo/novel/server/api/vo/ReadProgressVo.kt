/*
 * Pairs the chapter a reader has reached with a readCount that defaults to 0.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class ReadProgressVo : Serializable {
    /** 阅读章节 */
    var chapter: ChapterVo? = null
    /** 阅读进度 */
    var readCount: Long = 0

    /**
     * Includes the chapter's own toString output.
     */
    override fun toString(): String {
        return "ReadProgressVo(chapter=$chapter, readCount=$readCount)"
    }


}
