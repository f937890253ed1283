/*
 * An open, serializable rank entry for a book, with id, name, author name, cover, rank, stars and
 * a Long bonus; toString lists every field except name.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

open class StarRankVo : Serializable {
    var id: Long? = null
    var name: String? = null
    var authorName: String? = null

    var coverUrl: String? = null
    var rank: Int? = null
    var stars: Int? = null
    var bonus: Long? = null

    override fun toString(): String {
        return "StarRankVo(id=$id, authorName=$authorName, coverUrl=$coverUrl, rank=$rank, stars=$stars, bonus=$bonus)"
    }

}
