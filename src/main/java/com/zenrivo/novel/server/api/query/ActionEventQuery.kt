/*
 * Carries one reported user action: action names the event, while associatedId, number and value
 * hold that event's data as the property comments describe. The companion constants are the action
 * strings a caller picks from before filling the fields. Every field starts null, and nothing here
 * checks that the fields match the chosen action.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

class ActionEventQuery : Serializable {
    /**基础数据的数字
     * 章节可见率:<可见收费章节的人数（readCount）/总收费章节数>(number)
     * 小说有效阅读用户:<阅读小说每十分钟阅读人数>(number)
     * 小说阅读时间:<阅读小说的时间（一直循环）>(number)
     */
    var number: Long? = null
    /**基础数据的ID
     * 可见收费章节的id：novelId
     * 阅读的小说id：novelId
     */
    var associatedId: Long? = null
    /**
     * 上报的动作事件
     */
    var action: String? = null
    /**
     * 基础数据,可能性类型 （String、Number、Json）
     * 可见收费章节的id：chapterId
     */
    var value: String? = null

    /**
     * Prints all four fields for logging; unset ones appear as "null".
     */
    override fun toString(): String {
        return "ActionEventQuery(action=$action, associatedId=$associatedId, value=$value, number=$number)"
    }

    companion object {
        /**
         * 动作事件的广告
         */
        const val ACTION_EVENT_NOVEL_KEY_SEARCH = "novel_key_search"
        /**
         * 动作事件的小说
         */
        const val ACTION_EVENT_NOVEL_SUBSCRIBE = "novel_subscription"
        const val ACTION_EVENT_NOVEL_COMMIT = "novel_commit"
        const val ACTION_EVENT_CHAPTER_CLICK = "chapter_click"
        const val ACTION_EVENT_FLOOR_LOCATION_CLICK = "floor_location_click"
        const val ACTION_EVENT_NOVEL_CLICK = "novel_click"
        const val ACTION_EVENT_BANNER_LOCATION_CLICK = "banner_location_click"
        const val ACTION_EVENT_BANNER_CLICK = "banner_click"
        const val ACTION_EVENT_RECOMMENT_CLICK = "recomment_click"//通用推荐位的广告
        const val ACTION_EVENT_ELASTIC_SEARCH = "elastic_search"//搜索框的联想搜索
        /**
         * For this event, associatedId is the novel id, value is the chapter id, and number is the
         * count of readers who could see paid chapters.
         */
        const val ACTION_EVENT_SEEN_CHARGE_CHAPTER = "seen_charge_chapter"//章节可见率
        /**
         * Here number is the count of readers in each ten-minute window, and associatedId is the
         * novel id.
         */
        const val ACTION_EVENT_NOVEL_READ_USER = "novel_read_user"//小说有效阅读用户
        const val ACTION_EVENT_NOVEL_READTIME = "novel_readtime"//小说阅读时间
    }


}
