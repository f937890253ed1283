/*
 * Holds one event essay's name, author, picture URL, linked novel id and vote count.
 */
package com.zenrivo.novel.server.api.vo

/**
 * Not Serializable.
 */
class EventEssayVo  {
    var id: Long? = null
    var name: String? = null
    var author: String? = null
    var pictureUrl: String? = null
    var novelId: Long? = null
    var vote: Long? = null

    override fun toString(): String {
        return "EventEssayVo(id=$id)"
    }

}
