/*
 * Sent after a Google Play in-app purchase: the server's order number, the purchase data and that
 * data's signature.
 */
package com.zenrivo.novel.server.api.query

class GooglePlayInappCallbackQuery {
    var orderNo: String? = null // orderNo 服务器生成的订单号
    var purchaseData: String? = null//purchaseData 支付票据信息，原本类型IabResult
    var dataSignature: String? = null

    override fun toString(): String {
        return "GooglePlayInappCallbackQuery(orderNo=$orderNo, purchaseData=$purchaseData, dataSignature=$dataSignature)"
    }
}
