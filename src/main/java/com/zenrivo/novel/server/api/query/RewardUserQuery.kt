/*
 * Serializable body pairing a nullable novel id with a nullable chapter id.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class RewardUserQuery: Serializable {
    var novelId: Long? = null
    var chapterId: Long? = null

    override fun toString(): String {
        return "RewardOrderQuery(novelId=$novelId, chapterId=$chapterId)"
    }
}
