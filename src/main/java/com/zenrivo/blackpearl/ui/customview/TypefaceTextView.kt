/*
 * Provides a text view that replaces its typeface with a font loaded from the app's assets when it
 * is constructed.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class TypefaceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    init {
        // The font is read from assets again for every instance created.
        val tf = Typeface.createFromAsset(context.assets, "fonts/A.ttf")
        typeface = tf
    }
}
