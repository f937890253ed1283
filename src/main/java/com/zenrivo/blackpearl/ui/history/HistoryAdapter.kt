/*
 * Binds History rows into item_history views for a LoadMoreAdapter-based list, and forwards taps
 * and long presses to one listener. onCreateContentViewHolder inflates the data-binding layout.
 * onBindContentViewHolder sets the history variable and attaches both handlers, which look the
 * entry up in data. The owning activity sets the listener, and while it is null, clicks are
 * ignored.
 */
package com.zenrivo.blackpearl.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.BookHistoryItemBindingBase
import com.zenrivo.blackpearl.persistence.History
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import id.lovenovel.R

class HistoryAdapter : LoadMoreAdapter<History>() {

    /**
     * Set by the owning activity. Null means taps and long presses do nothing.
     */
    var listener: OnItemClickListener? = null

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BookHistoryItemBindingBase>(LayoutInflater.from(parent.context), R.layout.item_history, parent, false)

        return BindingViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as BindingViewHolder) {
            // The position is captured when binding, so the click handlers read data at that
            // bound position.
            binding.history = data[position]

            binding.root.setOnClickListener {
                listener?.onItemClick(data[position])
            }
            binding.root.setOnLongClickListener {
                listener?.onItemLongClick(data[position])
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }

    }

    class BindingViewHolder constructor(val binding: BookHistoryItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * On item click listener
     *
     */
    interface OnItemClickListener {
        fun onItemClick(history: History)

        fun onItemLongClick(history: History)
    }
}
