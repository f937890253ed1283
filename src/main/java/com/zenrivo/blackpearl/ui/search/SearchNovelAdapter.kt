/*
 * Lists novels as data-bound cards for search. A tapped card's novel goes to an optional
 * OnNovelClickListener together with this adapter's row layout id. The caller replaces items and
 * must notify the adapter itself.
 */
package com.zenrivo.blackpearl.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.NovelCardBinding
import com.zenrivo.novel.server.api.vo.NovelVo
import id.lovenovel.R

class SearchNovelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<NovelVo> = emptyList()

    var listener: OnNovelClickListener? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(p0.context),
            R.layout.item_kira_search,
            p0,
            false) as NovelCardBinding
        return NovelViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        if (p0 is NovelViewHolder) {
            p0.binding.novelVo = items[p1]
            p0.binding.root.setOnClickListener {
                // Passing the layout id tells the listener which row layout the click came from.
                listener?.onNovelClick(items[p1], R.layout.item_kira_search)
            }
        }
    }

    class NovelViewHolder(val binding: NovelCardBinding) : RecyclerView.ViewHolder(binding.root)
}
