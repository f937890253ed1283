/*
 * Describes one VIP code offered through inviting: the code, how far the invite has progressed,
 * the VIP days it grants and its status.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class InviteCodeVo : Serializable {
    /***
     * VIP激活码
     */
    var vipCode: String? = null

    /**
     * 邀请进度
     */
    var progress: Int? = null

    /**
     * 赠送VIP时长
     */
    var vipDays: Int? = null

    /***
     * 优惠码状态
     */
    var status: Int? = null

    /**
     * Prints all four fields, so the code string appears in the text.
     */
    override fun toString(): String {
        return "InviteCodeVo(vipCode=$vipCode, progress=$progress, vipDays=$vipDays, status=$status)"
    }

}
