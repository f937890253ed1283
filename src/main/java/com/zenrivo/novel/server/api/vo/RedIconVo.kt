/*
 * Pairs an identify string with a nullable status flag. toString prints both.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class RedIconVo : Serializable {
    var identify: String? = null
    var status: Boolean? = null
    override fun toString(): String {
        return "RedIconVo(identify=$identify, status=$status)"
    }


}
