/*
 * Gathers what an invite page shows for one user: VIP days earned, successful invites, the list of
 * InviteCodeVo entries, two code flags, a share message and the user's info.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * Counters start at 0 and flags at false rather than null, so an unfilled object reads as no days,
 * no invites and no code.
 */
class InviteH5Vo : Serializable {

    /***
     * 获取的VIP天数
     */
    var days: Int? = 0
    /***
     * 成功邀请
     */
    var invitors: Int? = 0
    /***
     * VIP激活码列表
     */
    var codeList: List<InviteCodeVo>? = null

    /***
     * 是否有优惠码
     */
    var hasCode: Boolean? = false
    /***
     * 是否满足优惠码领取条件
     */
    var firstIn: Boolean? = false

    /***
     * 分享消息
     */
    var shareMsg: String? = null
    /***
     * 用户信息
     */
    var userInfo: UserInfoVo? = null
}
