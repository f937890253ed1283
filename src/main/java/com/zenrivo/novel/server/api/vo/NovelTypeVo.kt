/*
 * Both fields are nullable and start as null; the class is Serializable.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * A novel category: its id and display name.
 */
class NovelTypeVo : Serializable {
    var id: Long? = null
    var name: String? = null
}
