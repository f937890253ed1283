/*
 * A Xendit retail-outlet payment result holding invoice URL, payment code, contact details, outlet
 * name, price, a fee starting at 0.0, and a code and message.
 */
package com.zenrivo.novel.server.api.vo

class XenditFPCBean {
		var invoiceUrl: String? = null
		var paymentCode: String? = null// FPC PAYMENT CODE
		var phone: String? = null
		var email: String? = null
		var retailOutletName: String? = null
		var paymentPrice: Double? = null
		var paymentFee: Double = 0.toDouble()
		var code: String? = null
		var message: String? = null
}
