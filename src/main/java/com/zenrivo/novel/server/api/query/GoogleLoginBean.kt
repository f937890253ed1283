/*
 * All three fields are nullable strings that start as null; the class is Serializable.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

/**
 * Google sign-in sent to appUser/login: the Google user id, access token and id token.
 */
class GoogleLoginBean : Serializable {
    var userId: String? = null
    var accessToken: String? = null
    var token: String? = null
}
