/*
 * Fills item_recommend rows with the NovelVo items held in the LoadMoreAdapter data list and
 * reports taps through onBookClickListener. The base class drives paging, and this class only
 * creates and binds content rows.
 */
package com.zenrivo.blackpearl.ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.BookContentHorBindingBase
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class RecommendAdapter : LoadMoreAdapter<NovelVo>() {
    /**
     * When null, taps on a row do nothing.
     */
    var onBookClickListener: OnBookClickListener? = null

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BookContentHorBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_recommend,
            parent,
            false)
        return BookViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookHolder = holder as BookViewHolder
        bookHolder.binding.contentView.setNovel(data[position])
        // The listener looks the book up by the position given at bind time.
        bookHolder.binding.root.setOnClickListener { onItemClicked(position) }
    }

    private fun onItemClicked(position: Int) {
        onBookClickListener?.onBookClick(data[position])
    }

    /**
     * Keeps the data binding so binds can reach contentView and root without finding views.
     */
    class BookViewHolder(val binding: BookContentHorBindingBase) : RecyclerView.ViewHolder(binding.root)


    interface OnBookClickListener {
        fun onBookClick(book: NovelVo)
    }
}
