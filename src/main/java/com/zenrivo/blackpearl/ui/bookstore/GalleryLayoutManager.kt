/*
 * Turns a RecyclerView into a snapping gallery and tracks which item is centred. attach installs
 * this manager, a LinearSnapHelper and an idle-scroll listener, and records the position to centre
 * first. After each layout and each scroll step, transformChildren passes every child's offset to
 * the transformer, and the first layout with items centres the pending position. dispatchSelected
 * tells the listener only of changed positions. An adapter change resets both positions, so the
 * attach position is centred again.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Gallery list: the item nearest the centre snaps there and is the selected one; the transformer
 * shapes each item by its distance from the centre, and the listener hears every new selection.
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface ItemTransformer {
        /** fraction is -1..1: the item's offset from the centre in item sizes, 0 when centred. */
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int)
    }

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var itemTransformer: ItemTransformer? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Position from the last attach call; restored into pendingPosition whenever the adapter
     * changes.
     */
    private var initialPosition = 0
    /**
     * Position still to be centred after the next completed layout; NO_POSITION once handled.
     */
    private var pendingPosition = RecyclerView.NO_POSITION
    /**
     * Last position reported to the listener, so repeat reports are skipped.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /** Sets this as the list's layout manager and selects selectedPosition once laid out. */
    fun attach(recyclerView: RecyclerView, selectedPosition: Int) {
        // Stored before the same-list check, so a repeat attach to the same list only changes the
        // position used after the next adapter change.
        initialPosition = selectedPosition
        // Returning early keeps one snap helper and one scroll listener per list.
        if (this.recyclerView === recyclerView) return
        this.recyclerView = recyclerView
        pendingPosition = selectedPosition
        recyclerView.layoutManager = this
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Selection is reported only once scrolling, including the snap, has come to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) dispatchSelected()
            }
        })
    }

    fun setItemTransformer(itemTransformer: ItemTransformer) {
        this.itemTransformer = itemTransformer
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.onItemSelectedListener = listener
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // A rebound floor starts again from the attach position.
        pendingPosition = initialPosition
        // Cleared so the first centred item after a rebind is reported even if its position equals
        // the old one.
        selectedPosition = RecyclerView.NO_POSITION
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after every layout, so items are shaped before any scroll happens.
        transformChildren()
        val position = pendingPosition
        // With no items, pendingPosition is kept, so centring waits for a layout that has them.
        if (position == RecyclerView.NO_POSITION || itemCount == 0) return
        pendingPosition = RecyclerView.NO_POSITION
        val rv = recyclerView ?: return
        // Posted so the scroll runs after the current layout pass has finished.
        rv.post {
            // Clamped to the last item, e.g. position 7 with 5 items centres item 4.
            val target = position.coerceAtMost(itemCount - 1)
            val view = findViewByPosition(target)
            if (view == null) {
                // The target has no view yet, so the list jumps there first and centres on a later
                // posted run, once the view exists.
                scrollToPosition(target)
                rv.post { centre(rv, target) }
            } else {
                centre(rv, target)
            }
        }
    }

    private fun centre(rv: RecyclerView, position: Int) {
        val view = findViewByPosition(position) ?: return
        // The offset that brings the view's centre to the list's centre; null leaves it where it
        // is.
        val distance = snapHelper.calculateDistanceToFinalSnap(this, view) ?: return
        rv.scrollBy(distance[0], distance[1])
        // Reports the centred item at once. dispatchSelected ignores it if it was already
        // reported.
        dispatchSelected()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Reshapes the items on every scroll step, so scale and opacity follow the drag.
        transformChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformChildren()
        return scrolled
    }

    private fun transformChildren() {
        val transformer = itemTransformer ?: return
        val centre = if (orientation == HORIZONTAL) width / 2f else height / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = (if (orientation == HORIZONTAL) child.width else child.height).toFloat()
            // Skips unmeasured children, which would divide by zero.
            if (size == 0f) continue
            val childCentre = if (orientation == HORIZONTAL) (child.left + child.right) / 2f else (child.top + child.bottom) / 2f
            // E.g. a list 1000 wide has its centre at 500. A child 300 wide spanning 550..850 has
            // its centre at 700, giving (700-500)/300 ≈ 0.67; farther children clamp to ±1.
            transformer.transformItem(this, child, ((childCentre - centre) / size).coerceIn(-1f, 1f))
        }
    }

    private fun dispatchSelected() {
        val rv = recyclerView ?: return
        // The view nearest the centre; null when the list has no children.
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        if (position == selectedPosition) return
        selectedPosition = position
        onItemSelectedListener?.onItemSelected(rv, view, position)
    }
}
