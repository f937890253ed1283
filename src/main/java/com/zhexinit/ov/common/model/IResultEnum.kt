/*
 * Implementers pair each numeric code with its message text.
 */
package com.zhexinit.ov.common.model

/**
 * A server result code with its message.
 */
interface IResultEnum {
    val code: Int
    val message: String
}
