package com.zenrivo.blackpearl.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import id.lovenovel.R

/**
 * Reports a title visibility to the listener each time the AppBarLayout it depends on moves.
 */
class TitleBehavior(context: Context?, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {

    interface TitleVisibilityListener {
        fun onVisibilityChanged(visibility: Int)
    }

    private var listener: TitleVisibilityListener? = null

    fun setListener(listener: TitleVisibilityListener?) {
        this.listener = listener
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // VISIBLE only when the bar's y is exactly minus its first child's height, so that child
        // is fully scrolled off. Every other offset reports GONE. The cast relies on
        // layoutDependsOn accepting only AppBarLayout dependencies.
        if (dependency.y.toInt() == -(dependency as AppBarLayout).getChildAt(0).height) {
            listener?.onVisibilityChanged(View.VISIBLE)
        } else {
            child.findViewById<View>(R.id.tv_title)?.visibility
            listener?.onVisibilityChanged(View.GONE)
        }
        return true
    }

}
