/*
 * Returns true for every touch, so the view it is attached to never reacts.
 */
package com.zenrivo.blackpearl.ui.read

import android.view.MotionEvent
import android.view.View

class TouchSwallowerB internal constructor() : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
