/*
 * Carries version update data. The id starts at 0 and forceUpdate starts as false, while the other
 * fields start as null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * 版本更新信息
 */
class AppVersionVo : Serializable {
    var id: Long = 0
    var versionCode: Int? = null
    var versionName: String? = null
    var forceUpdate: Boolean = false
    var updateNote: String? = null

    /**
     * Prints every field, so logs show the full update record.
     */
    override fun toString(): String {
        return "AppVersionVo(id=$id, versionCode=$versionCode, versionName=$versionName, forceUpdate=$forceUpdate, updateNote=$updateNote)"
    }
}
