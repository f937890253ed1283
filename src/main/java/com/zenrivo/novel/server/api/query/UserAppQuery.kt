/*
 * Serializable pair of an app name and a package name, both nullable strings.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class UserAppQuery: Serializable {
    var appName: String? = null
    var packageName: String? = null

    override fun toString(): String {
        return "UserAppQuery(appName=$appName, packageName=$packageName)"
    }
}
