/*
 * Describes a dialog's content, link, location, style, close setting and height. Unlike most
 * classes here, it does not implement Serializable.
 */
package com.zenrivo.novel.server.api.vo

class DialogInfoVo {
    var id: Long? = null
    var contentType: Int? = null
    var contentUri: String? = null
    var linkType: Int? = null
    var linkUri: String? = null
    var location: Int? = null
    var showStyle: Int? = null
    var disableClose: Boolean? = null
    var contentHeight: Int? = null
}
