/*
 * Card charge parameters made of an order number, an authentication id, a card CVN and a token id,
 * all nullable strings.
 */
package com.zenrivo.novel.server.api.query

class XenditCreditParam {
    var orderNo: String? = null
    var authenticationId: String? = null
    var cardCvn: String? = null
    var tokenId: String? = null
}
