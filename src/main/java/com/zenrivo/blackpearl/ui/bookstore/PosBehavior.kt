/*
 * Reports to an ExpandListener whether the AppBarLayout in the same CoordinatorLayout is fully
 * expanded. It reads the app bar's y each time it moves, and a y of 0 counts as expanded.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class PosBehavior: CoordinatorLayout.Behavior<View> {

    var listener: ExpandListener? = null

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Any other y, for example -40 after scrolling up, reports false; a report is sent on
        // every change, even when the state is unchanged.
        if (dependency.y == 0F) {
            listener?.onExpandChanged(true)
        } else {
            listener?.onExpandChanged(false)
        }
        return true
    }

    interface ExpandListener {
        fun onExpandChanged(expanded: Boolean)
    }
}
