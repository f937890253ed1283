/*
 * Holds one help question with its display order and answer text. HelpModuleVo groups a list of
 * these under one section.
 */
package com.zenrivo.novel.server.api.vo

class HelpQuestionVo {
    /**
     * ID
     */
    var id: Long? = null
    /**
     * 排序
     */
    var sort: Int? = null
    /**
     * 问题
     */
    var name: String? = null
    /**
     * 答案
     */
    var content: String? = null

    /**
     * Prints every field, including the full answer content.
     */
    override fun toString(): String {
        return "HelpQuestionVo(id=$id, sort=$sort, name=$name, content=$content)"
    }


}
