/*
 * Writes one boolean into the private preferences file seedsdk, and apply() saves it in the
 * background without waiting.
 */
package com.zenrivo.seedsdk.util

import android.content.Context

/** The seed SDK's own preferences file. */
object SPUtils {
    private const val FILE_NAME = "seedsdk"

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
