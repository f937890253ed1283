/*
 * Serializable vote body carrying a novel id and an integer star count, both nullable.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class NovelVoteQuery: Serializable{
    var novelId: Long? = null
    var  stars: Int? = null

    override fun toString(): String {
        return "NovelVoteQuery(novelId=$novelId, stars=$stars)"
    }
}
