/*
 * A frame that takes clicks from the moment it is created.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout used as one clickable button (icon and label inside). */
class ButtonFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Set in init, so the frame takes touches and shows a pressed state before any click
        // listener is set.
        isClickable = true
    }
}
