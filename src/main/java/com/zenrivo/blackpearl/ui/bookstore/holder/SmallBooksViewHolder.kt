/*
 * Binds a floor as a grid of six books plus a more link, or hides all of it when fewer than six
 * books are available. Each book view gets a click handler that reports its fixed index, and the
 * more link reports the floor id and name. Both go through the FloorClickListener inherited from
 * FloorViewHolder.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import com.zenrivo.blackpearl.binding.BookContentBinding
import com.zenrivo.novel.server.api.vo.FloorVo

class SmallBooksViewHolder(private val binding: BookContentBinding) : FloorViewHolder(binding.root) {

    /**
     * Handlers index the list captured at bind time; bindFloor attaches them only after checking
     * for at least six entries, so indices 0 to 5 were present at bind.
     */
    private fun onFirstBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![0].id, 0)
    }

    private fun onSecondBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![1].id, 1)
    }

    private fun onThirdBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![2].id, 2)
    }

    private fun onFourthBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![3].id, 3)
    }

    private fun onFifthBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![4].id, 4)
    }

    private fun onSixthBookClick(data: FloorVo, v: View) {
        listener?.onBookClick(data.recommendList!![5].id, 5)
    }

    private fun onMoreClick(data: FloorVo, v: View) {
        // id must be non-null; a null name is sent as an empty string.
        listener?.onMoreClick(data.id!!, data.name ?: "")
    }

    override fun bindFloor(data: FloorVo) {
        // Size is compared as (size ?: 0) >= 6, so a null list or one of 5 books hides the floor,
        // while 8 books shows only the first six.
        if (data.recommendList?.takeIf { it?.size ?: 0 >= 6 } != null) {
            binding.viewBook1.visibility = View.VISIBLE
            binding.viewBook2.visibility = View.VISIBLE
            binding.viewBook3.visibility = View.VISIBLE
            binding.viewBook4.visibility = View.VISIBLE
            binding.viewBook5.visibility = View.VISIBLE
            binding.viewBook6.visibility = View.VISIBLE
            binding.tvMore.visibility = View.VISIBLE
            binding.viewBook1.setNovel(data.recommendList!![0])
            binding.viewBook2.setNovel(data.recommendList!![1])
            binding.viewBook3.setNovel(data.recommendList!![2])
            binding.viewBook4.setNovel(data.recommendList!![3])
            binding.viewBook5.setNovel(data.recommendList!![4])
            binding.viewBook6.setNovel(data.recommendList!![5])
            binding.viewBook1.setOnClickListener { v -> onFirstBookClick(data, v) }
            binding.viewBook2.setOnClickListener { v -> onSecondBookClick(data, v) }
            binding.viewBook3.setOnClickListener { v -> onThirdBookClick(data, v) }
            binding.viewBook4.setOnClickListener { v -> onFourthBookClick(data, v) }
            binding.viewBook5.setOnClickListener { v -> onFifthBookClick(data, v) }
            binding.viewBook6.setOnClickListener { v -> onSixthBookClick(data, v) }
            binding.tvTitle.text = data.name
            binding.tvMore.setOnClickListener { v -> onMoreClick(data, v) }
        } else {
            // Hiding is set explicitly because a recycled holder may still show the views from a
            // previous six-book floor.
            binding.viewBook1.visibility = View.GONE
            binding.viewBook2.visibility = View.GONE
            binding.viewBook3.visibility = View.GONE
            binding.viewBook4.visibility = View.GONE
            binding.viewBook5.visibility = View.GONE
            binding.viewBook6.visibility = View.GONE
            binding.tvMore.visibility = View.GONE
        }
    }
}
