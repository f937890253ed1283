/*
 * Binds bookmark rows into a paged RecyclerView list built on LoadMoreAdapter, inflating
 * item_bookmark through data binding and styling each row by its locked flag and by isHasMore.
 * MenuDialog owns an instance, sets clickListener to forward taps, and calls setHasMore with its
 * light-theme flag, so isHasMore here chooses between light and dark row styling.
 */
package com.zenrivo.blackpearl.ui.customview.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.BookmarkItemBinding
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.vo.BookmarkVo
import id.lovenovel.R

class BookmarkAdapter : LoadMoreAdapter<BookmarkVo>() {

    /**
     * Callback for a tapped row; it receives the bookmark at the position the row was bound to.
     */
    interface OnBookmarkClickListener {
        fun onBookmarkClick(bookmark: BookmarkVo)
    }

    class BookmarkHolder(val binding: BookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BookmarkItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_bookmark,
            parent,
            false
        )
        return BookmarkHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BookmarkHolder).binding
        binding.bookmark = data[position]
        // When isHasMore is true, unlocked rows get black text and the light press background;
        // when false they get translucent white text and the dark background. Locked rows look the
        // same in both cases, with coverView shown and dark gray text.
        if (isHasMore){
            // Every branch sets the visibility and both text colors because holders are recycled,
            // so a row must overwrite whatever an earlier bookmark left on it.
            when (data[position].locked) {
                true -> {
                    binding.coverView.visibility = View.VISIBLE
                    binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                    binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                }
                else -> {
                    binding.coverView.visibility = View.GONE
                    binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                    binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                }
            }
            binding.rootLayout.setBackgroundResource(R.drawable.bg_item_press_light)
        } else {
            when (data[position].locked) {
                true -> {
                    binding.coverView.visibility = View.VISIBLE
                    binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                    binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                }
                else -> {
                    binding.coverView.visibility = View.GONE
                    binding.authorView.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                    binding.titleView.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                }
            }
            binding.rootLayout.setBackgroundResource(R.drawable.bg_item_press_dark)
        }

        // The listener is read at tap time, so a clickListener set after binding still takes
        // effect, and a null listener makes taps do nothing.
        binding.root.setOnClickListener {
            clickListener?.onBookmarkClick(data[position])
        }
    }

    var clickListener: OnBookmarkClickListener? = null

}
