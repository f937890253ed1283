/*
 * Serializable key-value pair with a Long key and a String value, both nullable.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class RankParamQuery: Serializable {
    var key: Long? = null
    var value: String? = null

    override fun toString(): String {
        return "RankParamQuery(key=$key, value=$value)"
    }
}
