/*
 * Serializable body holding a phone number and the verification code entered for binding it.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class PhoneBindQuery: Serializable {
    var phone: String? = null
    var verificationCode: String? = null
    override fun toString(): String {
        return "PhoneBindQuery(phone=$phone, verificationCode=$verificationCode)"
    }
}
