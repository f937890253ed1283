/*
 * A serializable VIP price option. Every price field is a non-null Int defaulting to 0, default
 * starts false, and only name, days and identify may be null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class VipPriceVo : Serializable {
    var id: Long = 0
    var name: String? = null
    var days: Int? = null
    var originalPrice:Int = 0//原价
    var discountPrice:Int = 0//优惠价格

    var default: Boolean = false
    var identify:String? = null
    var firstChargePrice:Int = 0

    var type:Int = 0
    override fun toString(): String {
        return "VipPriceVo(id=$id)"
    }
}
