/*
 * Binds one store floor to a reused holder. The floor's recommend list becomes a BookCardAdapter
 * in the inner list, its name the header title, and a header tap passes the floor's id and name to
 * the holder's listener.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import com.zenrivo.blackpearl.binding.RecyclerFrameBinding
import com.zenrivo.blackpearl.ui.bookstore.BookCardAdapter
import com.zenrivo.novel.server.api.vo.FloorVo
import com.zenrivo.novel.server.api.vo.RecommendVo

class BookCardsViewHolder(val binding: RecyclerFrameBinding) :
    FloorViewHolder(binding.root) {

    override fun bindFloor(data: FloorVo) {
        // A null recommendList leaves the inner list with no adapter; the list is cast to
        // ArrayList, which throws if it is another List type.
        val adapter = data.recommendList?.let {
            BookCardAdapter(binding.root.context, it as ArrayList<RecommendVo>)
        }

        // Assigning null as well clears any adapter left from the floor this holder showed before.
        binding.rcvContent.adapter = adapter
        binding.tvTitle.text = data.name

        binding.viewTitle.setOnClickListener {
            // Assumes every floor carries an id; a null id throws when the header is tapped.
            listener?.onMoreClick(data.id!!, data.name ?: "")
        }
    }
}
