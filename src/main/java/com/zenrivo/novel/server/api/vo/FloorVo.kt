/*
 * Groups a named, typed section with its list of RecommendVo entries.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class FloorVo  : Serializable{
    var id: Long? = null
    var name: String? = null
    var type: Int? = null
    var recommendList: List<RecommendVo>? =null
    /**
     * Also prints the whole recommend list.
     */
    override fun toString(): String {
        return "FloorVo(id=$id, name=$name, type=$type, recommendList=$recommendList)"
    }

}
