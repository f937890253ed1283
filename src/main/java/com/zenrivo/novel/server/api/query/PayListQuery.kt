/*
 * Serializable body naming a price id and a string type, both null until set.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class PayListQuery: Serializable {
    var priceId: Long? = null
    var type: String? = null

    override fun toString(): String {
        return "NovelVoteQuery(novelId=$priceId, stars=$type)"
    }
}
