/*
 * A serializable order reply with a nullable order id and a gross amount that starts at 0.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class VipOrderVo : Serializable {
    var orderId: String? = null
    var grossAmount: Int? = 0
}
