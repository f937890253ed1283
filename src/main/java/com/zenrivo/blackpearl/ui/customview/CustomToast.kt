/*
 * Keeps one styled text view and shows it in a new platform toast on each show() call, using the
 * last text and duration given.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * A toast with the app's own text view. show() puts the toast on screen; show(message) changes
 * its text, show(message, duration) also its length (Toast.LENGTH_SHORT or LENGTH_LONG).
 * cancelable and clickOutside are kept for the caller; a toast takes no touches.
 */
class CustomToast(private val context: Context) {
    var cancelable: Boolean = false
    var clickOutside: Boolean = false
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0xCC000000.toInt())
        gravity = Gravity.CENTER
        // 12dp horizontal and 6dp vertical padding in pixels, e.g. density 2 gives 24px and 12px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
    /**
     * Exposes the same text view that show() puts into the toast.
     */
    val view: View? = textView
    private var duration = Toast.LENGTH_SHORT

    @Suppress("DEPRECATION")
    fun show() {
        // Uses the application context when there is one, so the toast does not hold the caller's
        // context.
        val toast = Toast(context.applicationContext ?: context)
        toast.view = textView
        toast.duration = duration
        toast.show()
    }

    fun show(message: String) {
        textView.text = message
    }

    fun show(message: String, duration: Int) {
        // Kept for every later show() call until changed again.
        this.duration = duration
        textView.text = message
    }
}
