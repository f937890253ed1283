/*
 * Provides a bottom tab bar that keeps the current tab in an ObservableInt read by its data-bound
 * layout; the tab constants run from 0 to 3. selectTab handles user taps: it ignores the tab
 * already shown, logs a tracking event for some tabs, updates pos and notifies posCallback.
 * setPosition changes pos without logging or calling back. A set of string keys drives the task
 * red-dot indicator.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.BottomContainerBinding
import com.zenrivo.blackpearl.util.EventTracker
import id.lovenovel.R
import java.util.HashSet

class BottomContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val POS_BOOKSHELF = 0
    val POS_BOOKSHORE = 1
    val POS_TASK = 2
    val POS_ME = 3
    var posCallback: OnPosCallback? = null
    var pos = ObservableInt(POS_BOOKSHELF)
    /**
     * Because this is a set, each key counts once; adding the same key twice and then removing it
     * once empties the set.
     */
    private val redDotKeys = HashSet<String>()

    init {
        val binding: BottomContainerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_bottom_container, this, true
        )
        // Exposes this view to the layout as bottomContainer, so bindings can read pos and call
        // its methods.
        binding.bottomContainer = this
    }

    interface OnPosCallback {
        /**
         * 改变页面
         */
        fun onPosChanged(pos: Int)
    }

    // The task red dot is kept hidden whether or not keys are present
    private fun updateRedDot() {
        if (redDotKeys.size > 0) {
            findViewById<ImageView>(R.id.img_red_dot_task)!!.visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.img_red_dot_task)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Meant for changes made in code: it logs no event and does not call posCallback, so the host
     * gets no onPosChanged for it.
     */
    fun setPosition(p: Int) {
        if (p == pos.get()) {
            return
        }
        pos.set(p)
    }

    fun addRedDotKey(key: String) {
        redDotKeys.add(key)
        updateRedDot()
    }

    fun removeRedDotKey(key: String) {
        redDotKeys.remove(key)
        updateRedDot()
    }

    fun selectTab(p: Int) {
        if (p == pos.get()) return
        // POS_TASK and any value outside the constants log no event, but still update pos and call
        // back.
        when (p) {
            POS_BOOKSHELF -> EventTracker.logEvent(TrackingKeys.eventReward)
            POS_BOOKSHORE -> EventTracker.logEvent(TrackingKeys.eventDiscoveryTabClick)
            POS_ME -> EventTracker.logEvent(TrackingKeys.eventProfileTabClick)
        }
        // pos is set before the callback, so code inside onPosChanged already sees the new tab in
        // pos.
        pos.set(p)
        posCallback?.onPosChanged(p)
    }
}
