/*
 * Receives the rank entry whose row the user tapped.
 */
package com.zenrivo.blackpearl.ui.search

import com.zenrivo.novel.server.api.vo.CommonRankVo

interface OnRankClickListener{
    fun onRankClick(rankVo: CommonRankVo)
}
