/*
 * Describes one chapter: its place in the novel, its word counts, its content URLs and its charge
 * and lock state.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * Open so it can be subclassed. Only the id appears in toString.
 */
open class ChapterVo : Serializable {

    /**
     * Non-null fields start at 0 or false, while the neighbour ids, novelId and URLs start as
     * null.
     */
    var id: Long = 0
    var name: String? = null
    var wordCount: Long = 0
    var realWordCount: Long = 0
    var contentUrl: String? = null
    var sort: Long = 0//排序
    var size: Long = 0
    /**
     * Neighbour chapter ids are nullable Longs, unlike id.
     */
    var nextId: Long? = null
    var novelId: Long? = null
    var preId: Long? = null
    var price: Int = 0
    var charge: Int = 0
    var preTotalWordCount: Long = 0//章节之前的总字数
    var lastUpdateTime: Long = 0

    var shortContentUrl: String? = null
    /**
     * A third content URL, alongside contentUrl and shortContentUrl.
     */
    var encryContentUrl: String? = null

    var chargeStatus: Int = 0
    var locked: Int = 0
    var orignPrice: Int = 0
    var autoBuy: Boolean = false

    override fun toString(): String {
        return "ChapterVo(id=$id)"
    }

}
