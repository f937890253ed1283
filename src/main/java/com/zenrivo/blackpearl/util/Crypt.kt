package com.zenrivo.blackpearl.util

import java.security.MessageDigest

/**
 * One-way MD5 of the text as 32 lowercase hex digits: the same input always gives the same
 * name, safe to use as a file or folder name, and the input does not show in it.
 */
fun crypt(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
