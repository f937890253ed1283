/*
 * Holds one help section: its title, its display order and the list of HelpQuestionVo entries
 * under it.
 */
package com.zenrivo.novel.server.api.vo

class HelpModuleVo {
    /**
     * ID
     */
    var id: Long? = null
    /**
     * 标题
     */
    var title: String? = null

    /**
     * 问题
     */
    var questions: List<HelpQuestionVo>? = null

    var sort: Int? = null

    /**
     * Prints id, title and questions but not sort.
     */
    override fun toString(): String {
        return "HelpModuleVo(id=$id, title=$title, questions=$questions)"
    }
}
