/*
 * Describes a competition with two names, nullable start and end Long values, and an Int status.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

open class CompetitionVo  : Serializable {
    var id: Long = 0
    var name: String? = null
    var name2:String? = null
    var startAt: Long? = null
    var endAt: Long? = null
    var status: Int?= null

    /**
     * Prints the id, times and status but neither name.
     */
    override fun toString(): String {
        return "CompetitionVo(id=$id, startAt=$startAt, endAt=$endAt, status=$status)"
    }

}
