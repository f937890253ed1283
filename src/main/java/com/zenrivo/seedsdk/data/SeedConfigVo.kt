/*
 * Carries the seed configuration returned by the server. UpdateDialog reads its title, appVersion,
 * content, buttonName and closeButton to fill its views. Being Serializable, it can be put into an
 * Intent or a Bundle.
 */
package com.zenrivo.seedsdk.data

import java.io.Serializable

class SeedConfigVo : Serializable {
    var title: String? = null
    var content: String? = null
    var appVersion: String? = null
    var packageName: String? = null
    var scheme: String? = null
    var buttonName: String? = null
    //-1未配置
    var downloadType = -1
    var timeOut = 0
    //也就是play地址
    var appPlayUrl: String? = null
    var apkUrl: String? = null
    var browserUrl: String? = null
    /**
     * When false, UpdateDialog makes its close icon INVISIBLE.
     */
    var closeButton: Boolean = false

    override fun toString(): String {
        return "SeedConfigVo(title=$title, content=$content, appVersion=$appVersion, " +
                "packageName=$packageName, scheme=$scheme, buttonName=$buttonName, " +
                "downloadType=$downloadType, timeOut=$timeOut, appPlayUrl=$appPlayUrl, apkUrl=$apkUrl, " +
                "browserUrl=$browserUrl, closeButton=$closeButton)"
    }

}
