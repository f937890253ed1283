/*
 * Receives a tapped novel plus the layout id of its row.
 */
package com.zenrivo.blackpearl.ui.search

import com.zenrivo.novel.server.api.vo.NovelVo

interface OnNovelClickListener{
    fun onNovelClick(novelVo: NovelVo, layoutId: Int)
}
