/*
 * Two nullable flags, canRead and needDel, which stay null until set.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class ShieldReadResult : Serializable {
    var canRead: Boolean? = null
    var needDel: Boolean? = null
}
