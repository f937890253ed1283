/*
 * Records one spend entry: a time, a description and a coin amount, all nullable.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class ConsumeRecordVo  : Serializable {
    var time: Long? = null
    var description: String? = null
    var coin: Int?= null

}
