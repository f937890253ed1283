/*
 * Shows NovelVo items as ranked rows in a RecyclerView, inflating each row from a data-binding
 * layout and filling it in onBindViewHolder. The rank label depends only on the adapter position.
 * A tap on a row hands its item and the row layout id to clickListener.
 */
package com.zenrivo.blackpearl.ui.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.TrendingItemBindingBase
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class TrendingSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * itself.
     */
    var items: List<NovelVo> = emptyList()
    var clickListener: OnNovelClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TrendingItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.item_trending_search,
                parent,
                false
        )

        return TrendingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns a TrendingViewHolder for every viewType, so this check mainly
        // serves the smart cast that gives access to binding.
        if (holder !is TrendingViewHolder) {
            return
        }

        // Only the first four rows get a rank number and colour; rows from index 4 on show no
        // rank.
        when (position) {
            0 -> {
                holder.binding.tvTitle.setText("1")
                holder.binding.tvTitle.setTextColor(Color.parseColor("#FF4824"))
            }
            1 -> {
                holder.binding.tvTitle.setText("2")
                holder.binding.tvTitle.setTextColor(Color.parseColor("#FF6500"))
            }
            2 -> {
                holder.binding.tvTitle.setText("3")
                holder.binding.tvTitle.setTextColor(Color.parseColor("#FFAD00"))
            }
            3 -> {
                holder.binding.tvTitle.setText("4")
                holder.binding.tvTitle.setTextColor(Color.parseColor("#A9A9A9"))
            }
            else -> {
                // Clears any rank number that a recycled holder kept from an earlier top-four row.
                holder.binding.tvTitle.setText("")
            }
        }
        holder.binding.tvAuthor.setText(items[position].name)
        holder.binding.novel = items[position]
        // The listener receives the row's item together with R.layout.item_trending_search as a
        // second argument.
        holder.binding.getRoot().setOnClickListener { v ->
            clickListener?.onNovelClick(items[position], R.layout.item_trending_search)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TrendingViewHolder(val binding: TrendingItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
