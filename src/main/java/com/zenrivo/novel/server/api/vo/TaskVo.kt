/*
 * A serializable task entry, with id, name, remark, code, stars, status and URL; extra starts at 0
 * while the other fields start at null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class TaskVo : Serializable {
    var id: Long? = null
    var name: String? = null
    var remark: String? = null
    var code: String? = null
    var stars: Int? = null
    var status: Int? = null
    var url: String? = null
    var extra: Int? = 0

    override fun toString(): String {
        return "TaskVo(id=$id, name=$name, stars=$stars, status=$status)"
    }

}
