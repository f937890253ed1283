/*
 * Serializable body with novel, prop and chapter ids, all nullable; toString leaves out chapterId.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class RewardOrderQuery: Serializable {
    var novelId: Long? = null
    var propId: Long? = null
    var chapterId: Long? = null

    override fun toString(): String {
        return "RewardOrderQuery(novelId=$novelId, propId=$propId)"
    }
}
