/*
 * Serializable body with a Long id and a Long param, both nullable.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class RankQuery: Serializable {
    var id: Long? = null
    var param: Long? = null

    override fun toString(): String {
        return "RankQuery(id=$id, param=$param)"
    }
}
