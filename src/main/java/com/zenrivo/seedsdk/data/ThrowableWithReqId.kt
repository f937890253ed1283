/*
 * Pairs a failure with the request id and API name that produced it.
 */
package com.zenrivo.seedsdk.data

class ThrowableWithReqId(var throwable: Throwable?, var reqId: String?, var api: String?) {


}
