package com.zenrivo.blackpearl.ui.customview.read.partview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The end-of-book panel over the reader page (x_activity_read); its content is laid out inside it. */
class ReadEndPartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
