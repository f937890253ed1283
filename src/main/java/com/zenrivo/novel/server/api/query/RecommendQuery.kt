/*
 * Serializable body with a novel id, an identify string, a location id and num; toString prints
 * only the last two.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class RecommendQuery: Serializable {
    var novelId: Long? = null
    var identify: String? = null
    var locationId: Long? = null
    var num: Long? = null

    override fun toString(): String {
        return "RecommendQuery(locationId=$locationId, num=$num)"
    }
}
