/*
 * Serializable body naming a phone number and an integer type for a verification code request.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class VerificationCodeQuery: Serializable {
    var phone: String? = null
    var type: Int? = null

    override fun toString(): String {
        return "VerificationCodeQuery(phone=$phone, type=$type)"
    }
}
