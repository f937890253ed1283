/*
 * Shows a list of NovelVo items as data-bound rows inside a LoadMoreAdapter and passes the novel
 * of a tapped row to an optional listener.
 */
package com.zenrivo.blackpearl.ui.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.CategoryBookBinding
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class CategoryBookAdapter : LoadMoreAdapter<NovelVo>(false) {
    var listener: OnBookClickListener? = null

    interface OnBookClickListener {
        fun onBookClick(novel: NovelVo?)
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches the
     * holder's root itself.
     */
    override fun onCreateContentViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CategoryBookBinding>(
            LayoutInflater.from(p0.context), R.layout.item_category_book, p0, false
        )
        return BookViewHolder(
            binding
        )
    }

    override fun onBindContentViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        (p0 as BookViewHolder).binding.novel = data[position]
        // The lambda captures the bound position and reads data[position] only when the row is
        // tapped, so the item reported is whatever sits at that index at tap time.
        p0.binding.root.setOnClickListener { view -> onBookClicked(position, view) }
    }

    private fun onBookClicked(position: Int, view: View) {
        // The listener is nullable, so taps made before one is assigned are ignored.
        listener?.onBookClick(data[position])
    }

    class BookViewHolder(val binding: CategoryBookBinding) : RecyclerView.ViewHolder(binding.root)
}
