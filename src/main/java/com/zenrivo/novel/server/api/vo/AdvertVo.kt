/*
 * Holds one advert's id, name, placement id, timing and frequency, all nullable and all starting
 * as null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class AdvertVo  : Serializable {
    var id: Long? = null
    var name: String? = null
    var placementId: String? = null
    var timing: Int? = null
    var frequency: Int? = null

    /**
     * Prints only the id.
     */
    override fun toString(): String {
        return "AdvertVo(id=$id)"
    }

}
