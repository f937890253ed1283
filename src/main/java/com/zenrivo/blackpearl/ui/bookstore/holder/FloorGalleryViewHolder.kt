/*
 * Shows a floor as a horizontal gallery, and the selected item fills the name and brief fields
 * under it. setupGallery must run once before binding, because it attaches the
 * GalleryLayoutManager and its item transformer to the RecyclerView. bindFloor then puts in a new
 * adapter and a new selection listener for each floor.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.CustomListBinding
import com.zenrivo.blackpearl.ui.bookstore.GalleryItemTransformer
import com.zenrivo.blackpearl.ui.bookstore.GalleryLayoutManager
import com.zenrivo.blackpearl.ui.bookstore.RecommendAdapter
import com.zenrivo.novel.server.api.vo.FloorVo
import com.zenrivo.novel.server.api.vo.RecommendVo

class FloorGalleryViewHolder(val binding: CustomListBinding) : FloorViewHolder(binding.root) {
    private var layoutManager = GalleryLayoutManager(LinearLayoutManager.HORIZONTAL)

    private fun onTitleClick(data: FloorVo, v: View) {
        listener?.onMoreClick(data.id!!, data.name ?: "")
    }

    fun setupGallery() {
        layoutManager.attach(binding.recyclerView, 1)
        layoutManager.setItemTransformer(GalleryItemTransformer())
        binding.recyclerView.layoutManager = layoutManager
    }

    override fun bindFloor(data: FloorVo) {
        // The list must be an ArrayList at runtime, or the cast throws; a null list leaves the
        // RecyclerView with no adapter.
        val adapter = data.recommendList?.let { RecommendAdapter(binding.root.context, it as ArrayList<RecommendVo>) }
        binding.recyclerView.adapter = adapter
        binding.nameView.text = data.name
        binding.emptyLayout.setOnClickListener { v -> onTitleClick(data, v) }
        // The listener captures this bind's data and shows empty text where the selected item has
        // no name or brief.
        layoutManager.setOnItemSelectedListener(object : GalleryLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int) {
                binding.moreView.text = data.recommendList?.get(position)?.name ?: ""
                binding.tipView.text = data.recommendList?.get(position)?.brief ?: ""
            }
        })
    }
}
