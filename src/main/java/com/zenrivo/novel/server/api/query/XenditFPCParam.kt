/*
 * Charge parameters holding an email address and an order number, both nullable.
 */
package com.zenrivo.novel.server.api.query

class XenditFPCParam {
    var email: String? = null
    var orderNo: String? = null
}
