/*
 * Represents one book: identity, owner, metadata, counts, reader state, flags and reward totals.
 * Ids and word counts default to 0 and the plain Boolean flags to false. The remaining fields stay
 * null until filled. The class is open and RecommendVo extends it, so any field added here also
 * appears on recommendations.
 */
package com.zenrivo.novel.server.api.vo

import java.io.Serializable

/**
 * 书籍vo
 */
open class NovelVo : Serializable {
    /**
     * 书籍id
     */
    var id: Long = 0
    /**
     * 用户ID
     */
    var userId: Long = 0
    /**
     * 小说名
     */
    var name: String? = null
    /**
     * 简介
     */
    var brief: String? = null
    /**
     * 作者名
     */
    var authorName: String? = null
    /**
     * 封面图片路径
     */
    var coverUrl: String? = null
    /**
     * 章节数
     */
    var totalChapters: Long? = null
    /**
     * 类型
     */
    var typeId: Long? = null
    /**
     * 类型
     */
    var typeName: String? = null

    /**
     * 上次阅读章节
     */
    var lastReadChapter: Long? = null

    /**
     * 真实字数
     */
    var realWordCount: Long = 0

    /**
     * 外数字数
     */
    var wordCount: Long = 0

    /**
     * 收藏数
     */
    var rank: Int? = null

    /**
     * 验证分级 分级拦截等级
     */
    var shieldLevel: Int? = null

    /**
     * 是否有充值等级大于1的章节
     */
    var charged: Boolean = false

    /**
     * 是否是UGC书籍
     */
    var ugc: Boolean = false

    /**
     * 上次更新时间
     */
    var lastUpdateTime: Long? = null


    /**
     * 打赏次数
     */
    var rewardTimes: Long? = null

    /**
     * Nullable like rewardTimes, so an unset value can be told apart from a total of zero.
     */
    var rewardMoney: Long? = null

    var rewardUsers: Long? = null

    var rewardUserPortrait: String? = null

    /**
     * Plain Booleans default to false, so these two can never be null.
     */
    var shelved: Boolean = false

    var competition: Boolean = false

    /**
     * A nullable Boolean has three states: null, true and false. Check for null before reading it
     * as a condition.
     */
    var completed: Boolean? = null
    /**
     * 书籍星级
     */
    var stars: Int? = null

    /**
     * Like completed, these are nullable. updatedAt is kept apart from lastUpdateTime above,
     * although both are Long?.
     */
    var updated: Boolean? = null
    var signed: Boolean? = null
    var updatedAt: Long? = null

    /**
     * Prints only id. RecommendVo overrides this again.
     */
    override fun toString(): String {
        return "NovelVo(id=$id)"
    }

}
