/*
 * Describes one purchasable option: price, coin and gift coin amounts, VIP days, an identify
 * string and a default-selected flag.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * Open so it can be subclassed. The non-null fields start at 0 or false.
 */
open class CoinPriceVo  : Serializable {
    var id: Long = 0
    var price: Int = 0
    var coin: Int? = null
    var identify: String?=null
    var giftCoin: Int = 0
    var type: Int? =null
    var vipDays: Int = 0
    var defaultSelected: Boolean = false

    override fun toString(): String {
        return "CoinPriceVo(id=$id, coin=$coin, identify=$identify, price=$price, vipDays=$vipDays)"
    }

}
