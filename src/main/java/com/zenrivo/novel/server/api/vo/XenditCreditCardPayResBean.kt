/*
 * A Xendit card payment result in which the price may be null and the fee starts at 0.0.
 */
package com.zenrivo.novel.server.api.vo

class XenditCreditCardPayResBean {
		var paymentPrice: Double? = null
		var paymentFee: Double = 0.toDouble()
}
