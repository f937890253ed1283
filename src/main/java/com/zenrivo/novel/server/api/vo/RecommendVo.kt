/*
 * Extends NovelVo with recommendId, so it carries every book field plus the recommendation id.
 */
package com.zenrivo.novel.server.api.vo

/**
 * 书籍个性化推荐
 */
class RecommendVo : NovelVo() {
    /**
     * 推荐ID
     */
    var recommendId: Long = 0

    /**
     * Prints only recommendId and replaces NovelVo's version, so the book id is not printed.
     */
    override fun toString(): String {
        return "RecommendVo(recommendId=$recommendId)"
    }

}
