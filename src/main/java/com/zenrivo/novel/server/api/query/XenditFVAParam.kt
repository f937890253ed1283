/*
 * Charge parameters holding an order number, a name and a bank code, all nullable.
 */
package com.zenrivo.novel.server.api.query

class XenditFVAParam {
    var orderNo: String? = null
    var name: String? = null
    var bankCode: String? = null
}
