/*
 * Describes one chapter payment option: discounted and original prices, a count, a recommend flag
 * and a nested DialogInfoVo.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class ChapterPayInfoVo  : Serializable {
    var desc: String? = null
    var type: Int? = null
    var discountPrice:Int? = null
    var originPrice: Int? = null
    var count:Int? = null
    /**
     * Starts as false, not null.
     */
    var recommend:Boolean? = false
    var priceSelectDialogInfo: DialogInfoVo? = null

}
