/*
 * Holds the app id and OS type that SeedRepo sends as the seed-config request parameter.
 */
package com.zenrivo.seedsdk.data

class RequestParameterBean {
    var appId: String? = null
    var osType: Int? = null

    override fun toString(): String {
        return "RequestParameterBean(appId=$appId, osType=$osType)"
    }
}
