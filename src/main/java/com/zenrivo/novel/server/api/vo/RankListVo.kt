/*
 * Wraps a list of CommonRankVo entries together with an innerDescription string.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

open class RankListVo : Serializable {
    var rankList: List<@JvmSuppressWildcards CommonRankVo>? = null
    var innerDescription:String?=null
}
