/*
 * Displays a single RewardPropVo as a card showing its icon, star count, name and price. The price
 * is shown either as an amount with the book-money unit or as an Rp. amount, depending on
 * moneyMode. setData stores the gift and renders it with the current mode, while setMoneyMode
 * re-renders only the price and needs setData to have run first. Tapping anywhere on the card
 * passes the stored gift to itemClickCallback.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.ItemInfoBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.RewardPropVo
import id.lovenovel.R

class GiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var itemClickCallback: OnGiftClickListener? = null
    private val binding =
        DataBindingUtil.inflate<ItemInfoBinding>(LayoutInflater.from(context), R.layout.view_gift, this, true)
    private var gift: RewardPropVo? = null
    /**
     * This defaults to true, so setData shows the book-money unit unless the mode was switched
     * after an earlier setData.
     */
    private var moneyMode = true

    interface OnGiftClickListener {
        fun onGiftClick(gift: RewardPropVo)
    }

    private fun onGiftClicked(gift: RewardPropVo) {
        itemClickCallback?.onGiftClick(gift)
    }

    fun setMoneyMode(r: Boolean) {
        // Without a gift it returns before storing r, so calling it before setData leaves the mode
        // at true.
        val item = gift ?: return
        moneyMode = r
        if (moneyMode) {
            binding.tvName.text = "${NumberFormatter.formatDecimal(item.price?.toDouble())} ${CommonUtils.getStringRes(R.string.book_money_unit)}"
        } else {
            binding.tvName.text = "Rp.${NumberFormatter.formatDecimal(item.price?.toDouble())}"
        }
    }


    fun setSelectedState(b: Boolean) {
        if (b) {
            binding.flContainer.setBackgroundResource(R.drawable.bg_gift_item_selected)
        } else {
            binding.flContainer.setBackgroundResource(R.drawable.bg_gift_item_unselected)
        }
    }

    fun setTextWhite(b: Boolean) {
        // The colours change only when b is false; passing true leaves the current colours
        // unchanged.
        if (!b) {
            binding.tvTime.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvDesc.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
        }

    }

    fun setData(gift: RewardPropVo) {
        this.gift = gift
        ImageLoader.with(context).url(gift.icon).into(binding.ivIcon)
        // Null or zero stars hide the star row; for example, 3 stars shows " x3".
        if (gift.stars != null && gift.stars!! > 0) {
            binding.llContent.visibility = View.VISIBLE
            binding.tvTime.text = " x${gift.stars}"
        } else {
            binding.llContent.visibility = View.GONE
        }
        binding.tvDesc.text = gift.name
        if (moneyMode) {
            binding.tvName.text = "${NumberFormatter.formatDecimal(gift.price?.toDouble())} ${CommonUtils.getStringRes(R.string.book_money_unit)}"
        } else {
            binding.tvName.text = "Rp.${NumberFormatter.formatDecimal(gift.price?.toDouble())}"
        }
        // The click listener is replaced on each setData, so taps always report the most recently
        // set gift.
        setOnClickListener { onGiftClicked(gift) }
    }
}
