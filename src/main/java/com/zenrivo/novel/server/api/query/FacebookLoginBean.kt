/*
 * Holds the Facebook access token and user id used for login; toString prints both.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class FacebookLoginBean : Serializable {
    var accessToken: String? = null
    var userId: String? = null

    override fun toString(): String {
        return "FacebookLoginBean(accessToken=$accessToken, userId=$userId)"
    }


}
