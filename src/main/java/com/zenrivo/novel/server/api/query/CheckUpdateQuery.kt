/*
 * Asks whether an update exists for the given versionCode; systemType takes the companion's
 * SYSTEM_ANDROID (0) or SYSTEM_iOS (1).
 */
package com.zenrivo.novel.server.api.query

class CheckUpdateQuery {
    var versionCode: String? = null

    var systemType: Int? = null//安卓系统是0，iOS 1

    override fun toString(): String {
        return "CheckUpdateQuery(versionCode=$versionCode, systemType=$systemType)"
    }

    companion object {
        const val SYSTEM_ANDROID = 0
        const val SYSTEM_iOS = 1
    }

}
