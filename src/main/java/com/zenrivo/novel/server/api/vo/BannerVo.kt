/*
 * Describes one banner: picture URL, linked novel id, name, link and an Int type code.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class BannerVo  : Serializable {
    var id: Long = 0
    var picUrl: String? = null
    var novelId: Long = 0
    var name: String? = null
    var link: String? = null
    var type: Int? =null

    /**
     * Prints only the id.
     */
    override fun toString(): String {
        return "BannerVo(id=$id)"
    }

}
