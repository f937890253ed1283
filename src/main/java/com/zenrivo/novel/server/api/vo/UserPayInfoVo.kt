/*
 * Pay details for one user: id, coin, a first-buy flag and a list of ChapterPayInfoVo.
 */
package com.zenrivo.novel.server.api.vo

class UserPayInfoVo {
		var userId: Long? = null
		var coin: Int? = null
		var firstBuy: Boolean? = null
		var chapterPayInfoList: List<ChapterPayInfoVo>? = null
}
