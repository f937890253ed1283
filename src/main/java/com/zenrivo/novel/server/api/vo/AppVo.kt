/*
 * Groups adverts, red icons, invite settings and reward props into one Serializable holder whose
 * lists start as null.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

class AppVo : Serializable {
    var adverInfoList: List<AdvertVo>? = null
    var redIconList: List<RedIconVo>? = null
    /**
     * Nullable, yet it starts as false rather than null, so it reads false until it is set.
     */
    var inviteModuleEnable: Boolean? = false
    var inviteMoudleName: String? = null
    var inviteName: String? = null
    var props: List<RewardPropVo>? = null

    /**
     * Prints every field, including each nested list through its elements' own toString.
     */
    override fun toString(): String {
        return "AppVo(adverInfoList=$adverInfoList, redIconList=$redIconList, inviteModuleEnable=$inviteModuleEnable, inviteMoudleName=$inviteMoudleName, inviteName=$inviteName, props=$props)"
    }


}
