/*
 * Mutable holder for an optional chapter with its title and URL, all starting null.
 */
package com.zenrivo.blackpearl.model

import com.zenrivo.novel.server.api.vo.ChapterVo

class ChapterHolder{
    var chapter: ChapterVo? = null
    var title: String? = null
    var url: String? = null
}
