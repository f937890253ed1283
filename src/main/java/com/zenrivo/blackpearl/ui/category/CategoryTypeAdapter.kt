/*
 * Renders a category selector whose first row is a fixed "all" entry, followed by one row per
 * NovelTypeVo, and highlights the selected row. Adapter positions are offset by one from indices
 * in types: position 0 means all, and position i+1 means types[i]. A tap on a row that is not
 * selected only reports its adapter position to the listener. The highlight moves only when the
 * caller passes an id back through setSelectedId, which repaints the old and new rows.
 */
package com.zenrivo.blackpearl.ui.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.TextFrameBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.vo.NovelTypeVo
import id.lovenovel.R

class CategoryTypeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is an adapter position, not an index into types; 0 is the "all" row.
     */
    private var selectedPosition = 0
    var listener: OnTypeSelectedListener? = null
    var types: MutableList<NovelTypeVo> = ArrayList()

    interface OnTypeSelectedListener {
        fun onTypeSelected(position: Int)
    }

    /**
     * Maps a type id to an adapter position. Null and -1 give 0, the "all" row, and a match at
     * index i gives i+1; for example, with ids [7, 9], id 9 gives 2. An id not in types also falls
     * back to 0.
     */
    private fun findPositionById(id: Long?): Int {
        if (id == null || id == -1L) {
            return 0
        }
        for (i in types.indices) {
            if (id == types[i].id) {
                return i + 1
            }
        }
        return 0
    }

    private fun onItemClicked(position: Int, view: View) {
        // Tapping the row that is already selected does nothing. Otherwise the listener is
        // asserted non-null, which holds because onBindViewHolder installs the click handler only
        // when a listener exists.
        if (selectedPosition == position) return
        listener!!.onTypeSelected(position)
    }

    fun setSelectedId(id: Long?) {
        val last = selectedPosition
        selectedPosition = findPositionById(id)
        // Both positions are notified so the old row loses its highlight and the new one gains it;
        // if they are equal, the same row is refreshed twice.
        notifyItemChanged(last)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int {
        // The extra row is the "all" entry, so an empty types list still shows one row.
        return types.size + 1
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            (p0 as CategoryTypeViewHolder).binding.tvName.text =
                p0.binding.root.context.getString(R.string.all)
        } else {
            (p0 as CategoryTypeViewHolder).binding.tvName.text = types[position - 1].name
        }
        if (position == selectedPosition) {
            (p0 as CategoryTypeViewHolder).binding.flContainer.setBackgroundResource(R.color.colorWhiteGray)
            (p0 as CategoryTypeViewHolder).binding.tvName.setTextColor(
                CommonUtils.getColorCompat(
                    R.color.colorBlack
                )
            )
        } else {
            (p0 as CategoryTypeViewHolder).binding.flContainer.setBackgroundResource(R.color.colorWhite)
            (p0 as CategoryTypeViewHolder).binding.tvName.setTextColor(
                CommonUtils.getColorCompat(
                    R.color.colorDarkGray
                )
            )
        }
        // The listener is checked at bind time, so rows bound before it was assigned get no click
        // handler until they are bound again.
        listener?.let {
            (p0 as CategoryTypeViewHolder).binding.root.setOnClickListener { view ->
                onItemClicked(
                    position, view
                )
            }
        }

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TextFrameBinding>(
            LayoutInflater.from(p0.context),
            R.layout.item_category,
            p0,
            false
        )
        return CategoryTypeViewHolder(
            binding
        )
    }

    class CategoryTypeViewHolder(val binding: TextFrameBinding) :
        RecyclerView.ViewHolder(binding.root)

}
