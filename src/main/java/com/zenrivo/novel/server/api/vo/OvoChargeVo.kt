/*
 * Holds the outcome of a wallet charge: a result code, a message, the phone number used and the
 * payment price.
 */
package com.zenrivo.novel.server.api.vo

class OvoChargeVo {

    /**
     * Known values for code. Each string equals its own constant name, so compare code against
     * these constants rather than retyping the text.
     */
    companion object {
        val PHONE_NUMBER_NOT_REGISTERED = "PHONE_NUMBER_NOT_REGISTERED"

        val EWALLET_APP_UNREACHABLE = "EWALLET_APP_UNREACHABLE"

        val EXTERNAL_ERROR = "EXTERNAL_ERROR"

        val USER_DECLINED_THE_TRANSACTION = "USER_DECLINED_THE_TRANSACTION"

        val USER_DID_NOT_AUTHORIZE_THE_PAYMENT = "USER_DID_NOT_AUTHORIZE_THE_PAYMENT"

        val DUPLICATE_PAYMENT = "DUPLICATE_PAYMENT"

        val SENDING_TRANSACTION_ERROR = "SENDING_TRANSACTION_ERROR"

        val REQUEST_FORBIDDEN_ERROR = "REQUEST_FORBIDDEN_ERROR"
    }

    var code: String? = null
    var message: String? = null
    var phone: String? = null
    /**
     * Unlike the Int amounts in OrderVo and OrderRecordVo, this price is a Double.
     */
    var paymentPrice: Double? = null
}
