/*
 * Carries one ranked novel entry: its details plus rank, totalReward, stars, bonus and heat, all
 * nullable.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * Open so it can be subclassed.
 */
open class CommonRankVo  : Serializable{
    var novelId: Long? =null
    var name: String? =null
    var author: String? =null
    var brief:String? =null
    var realWordCount: Long? =null
    var typeName: String? =null
    var coverUrl: String? =null
    var rank: Int? =null
    var totalReward: Long? =null
    var stars: Long? =null
    var bonus: Long? =null
    var heat: Int? =null

    /**
     * Leaves out stars, bonus and heat.
     */
    override fun toString(): String {
        return "CommonRankVo(novelId=$novelId, name=$name, author=$author, brief=$brief, realWordCount=$realWordCount, typeName=$typeName, coverUrl=$coverUrl, rank=$rank, totalReward=$totalReward)"
    }

}
