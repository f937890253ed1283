/*
 * Pairs an order id with its gross amount, which starts at 0 rather than null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class OrderVo : Serializable {

    var orderId: String? = null

    var grossAmount: Int? = 0

}
