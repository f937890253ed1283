/*
 * Serializable body pairing a task id with a new integer status, both null until set.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ModifyTaskStateQuery: Serializable {
    var id: Long? = null
    var status: Int? = null
    override fun toString(): String {
        return "ModifyTaskStateQuery(id=$id, status=$status)"
    }
}
