/*
 * Creates an AutoClearedValue for this fragment, for use with by.
 */
package com.zenrivo.blackpearl.util

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue<T>(this)
