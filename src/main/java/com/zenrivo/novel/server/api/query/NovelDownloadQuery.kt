/*
 * Holds a novel id and a string pack id for a download request, both nullable.
 */
package com.zenrivo.novel.server.api.query

class NovelDownloadQuery {
    var novelId: Long? = null
    var novelPackId: String? = null
}
