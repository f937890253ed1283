/*
 * A serializable record of one reward given: the user's name and portrait, the prop's name and
 * icon, and a creation time held as a Long.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class RewardRecordVo:Serializable{
    var username:String? = null
    var portrait:String? = null
    var prop:String? = null
    var icon:String? = null
    var createdAt:Long? = null

    override fun toString(): String {
        return "RewardRecordVo(username=$username, portrait=$portrait, prop=$prop, icon=$icon, createdAt=$createdAt)"
    }


}
