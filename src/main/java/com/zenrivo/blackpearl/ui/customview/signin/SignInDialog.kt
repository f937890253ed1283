/*
 * Declares a Dialog subclass with operations for setting up views, binding data, selecting an
 * index or day, showing a message, inviting and closing. Its constructor is protected, so only
 * subclasses can create instances.
 */
package com.zenrivo.blackpearl.ui.customview.signin

import android.app.Dialog

class SignInDialog protected constructor() : Dialog(null!!) {

    fun setupViews() {
        throw NullPointerException()
    }

    fun bindData() {
        throw NullPointerException()
    }

    fun setSelectedIndex(index: Int) {
        throw NullPointerException()
    }

    fun setMessage(message: String) {
        throw NullPointerException()
    }

    fun selectDay(day: Int) {
        throw NullPointerException()
    }

    fun invite() {
        throw NullPointerException()
    }

    fun close() {
        throw NullPointerException()
    }

}
