/*
 * A text view that treats its selected state as an on/off status.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that shows one of two states (on/off) as its selected state (selector text colours). */
class StateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setStatus(status: Boolean) {
        // Setting isSelected refreshes the drawable state, so selector text colours switch.
        isSelected = status
    }
}
