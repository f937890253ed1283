/*
 * An image view that treats its selected state as an on/off status.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that shows one of two states (on/off); the state is the view's selected state, so a
 * selector drawable picks the picture.
 */
class StateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Setting isSelected refreshes the drawable state, so the selector picture switches. getStatus
     * reads the same flag back.
     */
    fun setStatus(status: Boolean) {
        isSelected = status
    }

    fun getStatus(): Boolean = isSelected
}
