/*
 * Holds a day count and a status, and nests a list of the same type.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class CheckAwardVo: Serializable {
    var days: Int? = null
    var status: Int? = null
    var checklist: List<CheckAwardVo>? = null

    override fun toString(): String {
        // The label printed here reads CheckinVo and state.
        return "CheckinVo(days=$days, state=$status)"
    }

}
