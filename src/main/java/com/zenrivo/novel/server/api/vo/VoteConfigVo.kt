/*
 * An open, serializable vote option with a non-null id of 0 and nullable sort and amount; toString
 * prints all three.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

open class VoteConfigVo : Serializable {
    var id: Long = 0
    var sort: Int? = null
    var amount: Int? = null

    override fun toString(): String {
        return "VoteConfigVo(id=$id, sort=$sort, amount=$amount)"
    }

}
