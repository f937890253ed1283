/*
 * Shows custom toasts on the application context. showMessage reuses one shared CustomToast and
 * sets its cancelable and clickOutside flags on every call. It skips a repeat of the last message
 * unless more than 1 ms has passed since the previous call, whether or not that call showed
 * anything. showToastNow builds a fresh toast each time and never skips.
 */
package com.zenrivo.blackpearl.util

import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.ui.customview.CustomToast

object ToastHelper {

    private val toast = CustomToast(MyApplication.AppHolder.getInstance())
    private var lastShownTime = 0L
    private var lastMessage: String? = null
    private var currentTime = 0L

    fun showMessage(message: String, cancelable: Boolean = false, clickOutside: Boolean = false) {
        toast.cancelable = cancelable
        toast.clickOutside = clickOutside
        currentTime = System.currentTimeMillis()
        if (message == lastMessage) {
            if (currentTime - lastShownTime > 1) {
                // show() runs at once, while show(message) is queued on the toast's view and runs
                // after it. If the toast has no view, only show() runs.
                toast.view?.post {
                    toast.show(message, 1)
                }
                toast.show()
            }
        } else {
            lastMessage = message
            toast.view?.post {
                toast.show(message)
            }
            toast.show()
        }
        lastShownTime = currentTime
    }

    fun showToastNow(message: String, cancelable: Boolean = false, clickOutside: Boolean = false) {
        val temToast = CustomToast(MyApplication.AppHolder.getInstance())
        temToast.cancelable = cancelable
        temToast.clickOutside = clickOutside
        temToast.view?.post {
            temToast.show(message)
        }
        temToast.show()
    }
}
