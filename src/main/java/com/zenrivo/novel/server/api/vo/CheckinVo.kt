/*
 * Holds check-in days, a status, a list of Int stars and a checkinSeven flag that starts as false.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class CheckinVo : Serializable {
    var days: Int? = null
    var status: Int? = null
    var starList: List<Int>? = null
    var checkinSeven: Boolean = false
    override fun toString(): String {
        return "CheckinVo(days=$days, state=$status)"
    }

}
