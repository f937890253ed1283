/*
 * Paged search-result list whose last row is a status footer; the footer's text follows loadState.
 * appendItems adds a page and sets the state from hasMore, and markLoadFailed and reset change the
 * state. Binding the footer while the state is 0 switches it to 1 and asks the SearchListener for
 * the next page through onRetry. A tap on the footer in the failed state retries the same way.
 */
package com.zenrivo.blackpearl.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.BottomStatusBindingBase
import com.zenrivo.blackpearl.binding.NovelDetailBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<NovelVo> = ArrayList()

    /**状态码*/
    var loadState = 4 //0:加载完毕，1：加载中，2：没有更多数据；3：加载失败 ;4: START
    var listener: SearchListener? = null

    fun appendItems(data: List<NovelVo>, hasMore: Boolean) {
        val lastItemIndex = items.size
        items.addAll(data)

        loadState = if (hasMore) 0 else 2
        // With no new rows only the footer needs a refresh to show its new state text. A first
        // page also brings the footer, which an empty list hides.
        if (lastItemIndex == 0) {
            notifyDataSetChanged()
        } else if (data.isEmpty()) {
            notifyItemChanged(lastItemIndex)
        } else {
            // The old footer row becomes the first new item; the rest and the footer follow it.
            notifyItemChanged(lastItemIndex)
            // For example, with 10 old rows and 5 new ones, row 10 is refreshed and positions 11
            // to 15 are inserted, the last being the moved footer.
            notifyItemRangeInserted(lastItemIndex + 1, data.size)
        }
    }

    fun markLoadFailed() {
        loadState = 3
        // The footer sits at position items.size, just past the last novel.
        notifyItemChanged(items.size)
    }

    fun reset() {
        loadState = 4
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view type ids, so onCreateViewHolder can switch on them directly.
        return if (position == items.size) R.layout.view_footer else R.layout.item_search
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        return if (p1 == R.layout.view_footer) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(p0.context),
                R.layout.view_search_footer,
                p0,
                false) as BottomStatusBindingBase
            FooterViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(p0.context),
                R.layout.item_search,
                p0,
                false) as NovelDetailBinding
            NovelItemViewHolder(binding)
        }
    }

    /**
     * An empty list shows nothing, not even the footer; otherwise one extra row is added for the
     * footer.
     */
    override fun getItemCount(): Int = if (items.size > 0) items.size + 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Reaching the footer while idle triggers the next load. Switching to 1 before the call
        // stops later rebinds from requesting again, and makes the footer below show the loading
        // text.
        if (position >= items.size && loadState == 0) {
            loadState = 1
            /**此处触发加载数据*/
            listener?.onRetry()
        }

        when (holder) {
            is NovelItemViewHolder -> {
                holder.binding.novelVo = items[position]
                holder.binding.root.setOnClickListener {
                    listener?.onItemClick(items[position])
                }
            }
            is FooterViewHolder -> {
                when (loadState) {
                    0 -> holder.binding.tvStatus.text = ""
                    1 -> holder.binding.tvStatus.text =
                        CommonUtils.getStringRes(R.string.loading)
                    2 -> holder.binding.tvStatus.text =
                        CommonUtils.getStringRes(R.string.no_more)
                    3 -> holder.binding.tvStatus.text =
                        CommonUtils.getStringRes(R.string.load_failed)
                    4 -> holder.binding.tvStatus.text = ""
                }
                holder.binding.root.setOnClickListener {
                    // A tap retries only after a failed load; in any other state it is ignored.
                    if (loadState == 3) {
                        listener?.onRetry()
                        loadState = 1
                        // Rebinding the footer replaces the failure text with the loading text.
                        notifyItemChanged(items.size)
                    }
                }
            }
        }
    }

    class NovelItemViewHolder(val binding: NovelDetailBinding) : RecyclerView.ViewHolder(binding.root)
    class FooterViewHolder(val binding: BottomStatusBindingBase) : RecyclerView.ViewHolder(binding.root)

    interface SearchListener {
        fun onRetry()
        fun onItemClick(novelVo: NovelVo)
    }
}
