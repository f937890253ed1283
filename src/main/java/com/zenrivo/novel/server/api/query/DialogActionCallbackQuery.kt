/*
 * Reports a user's action on a dialog: the dialog id, an action type, an extra argument and the
 * device id.
 */
package com.zenrivo.novel.server.api.query

class DialogActionCallbackQuery {
    var dialogId: Long? = null
    var type: Int? = null//类型
    var argument: String? = null//附加参数
    var deviceId: String? = null
}
