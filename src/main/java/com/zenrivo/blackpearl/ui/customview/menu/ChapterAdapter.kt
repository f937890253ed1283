/*
 * Renders chapter rows for the reader menu's paged list, showing each chapter's name and sort
 * number and marking locked or charged chapters with an icon. Each row's styling depends on the
 * chapter's locked and chargeStatus values, on selectedChapterId, and on isHasMore, which
 * MenuDialog sets from its light-theme flag. MenuDialog drives the adapter: it switches
 * isLocalListMode and calls markPurchased when a chapter is bought. The mark methods change
 * chargeStatus in place and redraw only the affected rows.
 */
package com.zenrivo.blackpearl.ui.customview.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.ItemContentBindingBase
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.novel.server.api.vo.ChapterVo
import id.lovenovel.R

class ChapterAdapter : LoadMoreAdapter<ChapterVo>() {

    /**
     * Id of the chapter drawn in colorSecondPrimary. It is 0 until MenuDialog.setCurrentChapterId
     * sets it, and rows only show the change after they are rebound.
     */
    var selectedChapterId: Long = 0

    // local list mode
    var isLocalListMode: Boolean = false

    interface OnChapterClickListener {
        fun onChapterClick(chapter: ChapterVo)
    }

    class ChapterHolder(val binding: ItemContentBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemContentBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_content,
            parent,
            false
        )
        return ChapterHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ChapterHolder).binding
        binding.tvTitle.text = data[position].name
        binding.tvContent.text = data[position].sort.toString()
        // Checks run in this order. locked == 1 wins over everything else and shows icon_locked in
        // gray with no selected highlight. Otherwise chargeStatus == 1 shows the charge icon, and
        // any other status hides it. For example, locked 0 with chargeStatus 2 after a purchase
        // gives no icon and normal text colors.
        if (data[position].locked == 1) {
            binding.ivImage.visibility = View.VISIBLE
            binding.ivImage.setImageResource(R.drawable.icon_locked)
            binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorGray))
            binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorGray))
        } else {
            if (data[position].chargeStatus == 1) {
                binding.ivImage.visibility = View.VISIBLE

                // The charge icon follows isHasMore: icon_charge_dark with the light styling and
                // icon_charge_light with the dark one. The selected chapter keeps
                // colorSecondPrimary in both.
                if (isHasMore){
                    binding.ivImage.setImageResource(R.drawable.icon_charge_dark)
                    if (data[position].id == selectedChapterId) {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                    } else {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                    }
                } else {
                    binding.ivImage.setImageResource(R.drawable.icon_charge_light)
                    if (data[position].id == selectedChapterId) {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                    } else {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                    }
                }
            } else {
                binding.ivImage.visibility = View.GONE

                if (isHasMore){
                    if (data[position].id == selectedChapterId) {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                    } else {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
                    }
                } else {
                    if (data[position].id == selectedChapterId) {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorSecondPrimary))
                    } else {
                        binding.tvTitle.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                        binding.tvContent.setTextColor(CommonUtils.getColorCompat(R.color.colorTranWhite))
                    }
                }

            }
        }

        // The background is set for every row, whatever its lock state, so a recycled holder never
        // keeps the other theme's background.
        if (isHasMore){
            binding.viewContainer.setBackgroundResource(R.drawable.bg_item_press_light)
        } else {
            binding.viewContainer.setBackgroundResource(R.drawable.bg_item_press_dark)
        }

        binding.root.setOnClickListener {
            clickListener?.onChapterClick(data[position])
        }
    }

    fun setChapters(list: List<ChapterVo>?) {}

    /**
     * Scans every row because ids are not indexed, and every row with a matching id gets
     * chargeStatus 2 and is redrawn. On an empty list index is -1, and 0..-1 is an empty range, so
     * nothing runs.
     */
    fun markPurchased(chapterID: Long) {
        val index = (data.size - 1)
        for (i in 0..index) {
            if (data[i].id == chapterID) {
                data[i].chargeStatus = 2
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Takes paidList.size times data.size checks. Only rows still at chargeStatus 1 change, so an
     * id listed twice is redrawn only once.
     */
    fun markAllPurchased(paidList: List<Long>) {
        for (id in paidList) {
            val index = (data.size - 1)
            for (i in 0..index) {
                if(data[i].chargeStatus == 1) {
                    if (data[i].id == id) {
                        data[i].chargeStatus = 2
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    var clickListener: OnChapterClickListener? = null

}
