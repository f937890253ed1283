/*
 * An open, serializable detail entry with stars, content and a Long creation time.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

open class StarDetailVo : Serializable {
    var stars: Int? = null
    var content: String? = null
    var createdAt: Long? = null
}
