/*
 * Shows rank entries in a RecyclerView, one data-bound row each, and passes a row tap to an
 * optional OnRankClickListener. The adapter never calls a notify method itself. When items is
 * replaced, the caller has to notify the adapter before the new list is shown.
 */
package com.zenrivo.blackpearl.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.CommonRankItemBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.CommonRankVo
import id.lovenovel.R

class RankSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CommonRankVo> = emptyList()

    var listener: OnRankClickListener? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(p0.context),
            R.layout.item_kira_no_result_search,
            p0,
            false) as CommonRankItemBinding
        return RankViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rank = items[position]
        if (holder is RankViewHolder) {
            // The info line joins author, type name and formatted word count with dots.
            // realWordCount must be non-null here, or the !! throws while binding.
            holder.binding.infoText.text =
                rank.author.toString() + " · " + rank.typeName.toString() + " · " +
                    NumberFormatter.formatCount(rank.realWordCount!!) + " " + CommonUtils.getStringRes(R.string.words)
            holder.binding.rank = items[position]
            holder.binding.root.setOnClickListener {
                // With no listener set, the tap does nothing.
                listener?.onRankClick(items[position])
            }
        }
    }

    class RankViewHolder(val binding: CommonRankItemBinding) : RecyclerView.ViewHolder(binding.root)

}
