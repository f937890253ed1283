/*
 * Carries what is needed to share one book: name, link, brief, author and cover, plus a chapter, a
 * chapter name and a charge value that may be null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * 书籍分享vo
 */
open class NovelShareVo : Serializable {
    /**
     * 书籍id
     */
    var id: Long = 0
    /**
     * 小说名
     */
    var name: String? = null

    /**
     * 链接地址
     */
    var href: String? = null

    /**
     * 简介
     */
    var brief: String? = null
    /**
     * 作者名
     */
    var authorName: String? = null
    /**
     * 封面图片路径
     */
    var coverUrl: String? = null

    /**
     * 章节
     */
    var chapter: String? = null
    /**
     * 章节名
     */
    var chapterName: String? = null
    /**
     * 收费
     */
    var charge: Int? = null

    /**
     * Prints only id, so href, brief and the other fields stay out of the text.
     */
    override fun toString(): String {
        return "NovelShareVo(id=$id)"
    }

}
