/*
 * A serializable user profile. The id is non-null and defaults to 0, vip defaults to 0, and the
 * remaining fields are nullable and start at null; toString shows only id and name.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class UserInfoVo : Serializable {

    var id: Long = 0
    var name: String? = null
    var stars: Int? = null
    var authorName: String? = null // 笔名
    var portrait: String? = null // 头像
    var coin: Int? = null
    var vip: Int? = 0
    var phone: String? = null
    var gender: String? = null
    var expireAt: Long? = null

    override fun toString(): String {
        return "UserInfoVo(id=$id, name=$name)"
    }

}
