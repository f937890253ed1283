/*
 * Describes a top-level ranking: its name, type and description, RankParamQuery lists grouped by
 * key, and the names of its child rankings.
 */
package com.zenrivo.novel.server.api.vo

import com.zenrivo.novel.server.api.query.RankParamQuery
import java.io.Serializable

/**
 * 一级主榜单
 */
open class RankVo : Serializable {
    var id: Long? = null
    var description: String? = null
    var name: String? = null
    var type: Int? = null
    /**
     * Each key maps to a mutable list, so callers can append parameters to an existing entry in
     * place.
     */
    var param: Map<String, MutableList<RankParamQuery>>? = null
    var childRank: List<String>? = null
    override fun toString(): String {
        return "RankVo(id=$id, name=$name)"
    }
    /**
     * DEFAULT_CHILD gives the name of the child ranking used by default.
     */
    companion object {

        /**
         * 一级榜单默认的二级榜单名称
         */
        val DEFAULT_CHILD = "single"
    }

}
