/*
 * Charge parameters holding a phone number and an order number, both nullable strings.
 */
package com.zenrivo.novel.server.api.query

class OvoChargeParam {
    var phone: String? = null
    var orderNo: String? = null
}
