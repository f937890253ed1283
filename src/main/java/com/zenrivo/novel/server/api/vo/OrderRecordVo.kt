/*
 * Holds one spending record: its time, the amount as an Int and a description.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class OrderRecordVo : Serializable {

    /*** 消费时间*/
    var time: Long? = null
    /*** 消费金额*/
    var price: Int? = null
    /*** 消费描述*/
    var description: String? = null

}
