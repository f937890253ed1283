/*
 * Describes one payment option by id, name, an identify string and a markType number.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class PaymentMethodVo : Serializable {

    var id: Long? = null
    var name: String? = null
    var identify: String? = null
    var markType: Int? = null
}
