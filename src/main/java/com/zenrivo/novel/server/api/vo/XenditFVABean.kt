package com.zenrivo.novel.server.api.vo

/**
 * paymentFee starts at 0.0. paymentPrice stays null until set.
 */
class XenditFVABean {
		var bankCode: String? = null
		var name: String? = null
		var paymentPrice: Double? = null//实际支付价格
		var paymentFee: Double = 0.toDouble()//手续费
		var accountNumber: String? = null  // VA VIRTUAL ACCOUNT NUMBER
}
