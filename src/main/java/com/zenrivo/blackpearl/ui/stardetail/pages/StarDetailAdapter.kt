/*
 * Lists star records in a RecyclerView on top of LoadMoreAdapter's paging. It inflates
 * item_star_detail for each content row and hands the record at that position to the row's
 * binding.
 */
package com.zenrivo.blackpearl.ui.stardetail.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.StarDetailBinding
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.novel.server.api.vo.StarDetailVo
import id.lovenovel.R

class StarDetailAdapter : LoadMoreAdapter<StarDetailVo>() {


    override fun onCreateContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<StarDetailBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_star_detail,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The cast holds because onCreateContentViewHolder makes only this ViewHolder type.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).binding.starDetail = data[position]
    }

    /**
     * Keeps the binding so a reused row is rebound without looking its views up again.
     */
    class ViewHolder(val binding: StarDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
