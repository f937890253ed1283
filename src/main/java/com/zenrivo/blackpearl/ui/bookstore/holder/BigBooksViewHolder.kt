/*
 * Binds a floor as three featured books and a more link, and forwards taps to the shared
 * FloorClickListener together with the book's list index.
 */
package com.zenrivo.blackpearl.ui.bookstore.holder

import android.view.View
import com.zenrivo.blackpearl.binding.BookBigSectionBinding
import com.zenrivo.novel.server.api.vo.FloorVo

class BigBooksViewHolder(private val binding: BookBigSectionBinding) : FloorViewHolder(binding.root) {

    /**
     * Each handler reads its fixed index from the list captured at bind time and passes that same
     * index as the position.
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

    private fun onMoreClick(data: FloorVo, v: View) {
        // id must be non-null; a null name is sent as an empty string.
        listener?.onMoreClick(data.id!!, data.name ?: "")
    }

    override fun bindFloor(data: FloorVo) {
        // The elvis binds tighter than >=, so a null list counts as size 0. A list of 2 books
        // hides the whole floor; a list of 5 shows only the first three. Both branches set
        // visibility because a recycled holder keeps the state of its last bind.
        if (data.recommendList?.takeIf { it?.size ?: 0 >= 3 } != null) {
            binding.bookOne.visibility = View.VISIBLE
            binding.bookTwo.visibility = View.VISIBLE
            binding.bookThree.visibility = View.VISIBLE
            binding.moreContainer.visibility = View.VISIBLE
            binding.bookOne.setNovel(data.recommendList!![0])
            binding.bookTwo.setNovel(data.recommendList!![1])
            binding.bookThree.setNovel(data.recommendList!![2])
            binding.bookOne.setOnClickListener { v -> onFirstBookClick(data, v) }
            binding.bookTwo.setOnClickListener { v -> onSecondBookClick(data, v) }
            binding.bookThree.setOnClickListener { v -> onThirdBookClick(data, v) }
            binding.titleText.text = data.name
            binding.moreContainer.setOnClickListener { v -> onMoreClick(data, v) }
        } else {
            binding.bookOne.visibility = View.GONE
            binding.bookTwo.visibility = View.GONE
            binding.bookThree.visibility = View.GONE
            binding.moreContainer.visibility = View.GONE
        }
    }
}
