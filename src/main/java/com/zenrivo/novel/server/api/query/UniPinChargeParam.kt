/*
 * Charge parameters made of an order number, a payment string and a return URL string, all
 * nullable.
 */
package com.zenrivo.novel.server.api.query

class UniPinChargeParam {
    var orderNo: String? = null
    var payment: String? = null
    var urlReturn: String? = null
}
