/*
 * A serializable description of one reward prop: id, name, price, stars, icon and identify, all
 * nullable and null until set.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class RewardPropVo : Serializable {
    var id: Long? = null
    var name: String? = null
    var price: Int? = null
    var stars: Int? = null
    var icon: String? = null
    var identify: String? = null

    override fun toString(): String {
        return "RewardPropVo(id=$id, name=$name, price=$price, stars=$stars, icon=$icon, identify=$identify)"
    }
}
