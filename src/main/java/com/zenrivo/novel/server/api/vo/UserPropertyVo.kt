/*
 * A serializable balance for one user, with a non-null id of 0, nullable stars and coin, and vip
 * set to false.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class UserPropertyVo : Serializable {

    var id: Long = 0
    var stars: Int? = null
    var coin: Int? = null
    var vip: Boolean? = false

    override fun toString(): String {
        return "UserInfoVo(id=$id)"
    }

}
