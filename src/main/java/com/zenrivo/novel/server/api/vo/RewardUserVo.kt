/*
 * A serializable reward entry for one user, holding username, portrait, a sort value and a reward
 * price, all of them nullable.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class RewardUserVo : Serializable {
    var username: String? = null
    var portrait: String? = null

    var sort: Int? = null
    var rewardPrice: Int? = null

    override fun toString(): String {
        return "RewardRecordVo(username=$username, portrait=$portrait)"
    }

}
