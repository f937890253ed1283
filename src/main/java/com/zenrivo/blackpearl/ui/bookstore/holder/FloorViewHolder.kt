/*
 * Base for bookstore floor holders: subclasses render a FloorVo in bindFloor and report book or
 * more taps through the listener, which may stay null.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.novel.server.api.vo.FloorVo

abstract class FloorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var listener: FloorClickListener? = null

    abstract fun bindFloor(data: FloorVo)

    interface FloorClickListener {
        fun onBookClick(id: Long, pos: Int)
        fun onMoreClick(id: Long, name: String)
    }
}
