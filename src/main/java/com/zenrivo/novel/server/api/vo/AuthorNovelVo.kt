/*
 * Pairs an author's id, portrait and name with a list of NovelVo entries.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class AuthorNovelVo  : Serializable {
    var id: Long? = null
    var portrait: String? = null
    var authorName: String? = null
    var novels: List<@JvmSuppressWildcards NovelVo>? = null

    override fun toString(): String {
        return "AuthorNovelVo(id=$id, portrait=$portrait, authorName=$authorName, novels=$novels)"
    }

}
