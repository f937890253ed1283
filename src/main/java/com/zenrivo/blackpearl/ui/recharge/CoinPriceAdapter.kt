/*
 * Shows coin packages in a grid, followed by one footer row that holds the buy action and an email
 * contact link. Tapping a package only moves the highlight. The footer's button then reports the
 * selected package to the listener, so choosing and buying are two separate steps. The selection
 * lives in selectedIndex, whose setter redraws every row.
 */
package com.zenrivo.blackpearl.ui.recharge

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.TextLinearBinding
import com.zenrivo.blackpearl.binding.ThreeTextItemBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import id.lovenovel.R

class CoinPriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this redraws all rows, but setting coinPrices does not, so callers set the list
     * first and then the index to get the new list drawn.
     */
    var selectedIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: OnCoinSelectedListener?=null

    var coinPrices: List<CoinPriceVo> = listOf()

    override fun getItemCount(): Int {
        // One extra row is added for the footer: three prices give four rows, with positions 0 to
        // 2 for coins and 3 for the footer.
        return coinPrices.size + 1
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder compares against the same ids.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position==coinPrices.size) {
            R.layout.item_recharge_foot
        } else {
            R.layout.item_recharge
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CoinViewHolder){
            holder.binding.firstText.text = NumberFormatter.formatDecimal(coinPrices[position].coin?.toDouble())
            holder.binding.secondText.text = "Rp."+NumberFormatter.formatDecimal(coinPrices[position].price.toDouble())
            if (selectedIndex == position){
                holder.binding.infoContainer.setBackgroundResource(R.drawable.bg_third_item)
                holder.binding.secondText.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
            }else{
                holder.binding.infoContainer.setBackgroundResource(R.drawable.bg_white_gray_item)
                holder.binding.secondText.setTextColor(CommonUtils.getColorCompat(R.color.colorFourthPrimary))
            }
            // The position is captured when the row is bound, and the full redraw triggered by the
            // setter rebinds every row with its current position.
            holder.binding.root.setOnClickListener {
                selectedIndex = position
            }
            if (coinPrices[position].vipDays>0){
                holder.binding.thirdText.visibility = View.VISIBLE
                holder.binding.thirdText.text = holder.binding.thirdText.resources.getString(R.string.vip_gift_tip,coinPrices[position].vipDays)
            }else{
                // INVISIBLE rather than GONE keeps the gift line's space in the layout.
                holder.binding.thirdText.visibility = View.INVISIBLE
            }
        }else if (holder is FooterViewHolder){
            holder.binding.tvText.setOnClickListener {
                // Fires only when selectedIndex is a valid position; for example, index 2 needs at
                // least three prices, and an empty list sends nothing.
                if (coinPrices.size>=selectedIndex+1){
                    listener?.onCoinSelected(coinPrices[selectedIndex])

                }

            }
            holder.binding.viewContainer.setOnClickListener {
                // Builds a mailto URI from the email_address string resource, and ACTION_SENDTO
                // limits the handlers to apps that accept that scheme.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ CommonUtils.getStringRes(R.string.email_address) ))
                CommonUtils.startActivitySafely(holder.binding.viewContainer.context,emailIntent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return if (viewType == R.layout.item_recharge_foot){
           val binding: TextLinearBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_recharge_foot,parent, false)
           FooterViewHolder(
               binding
           )
       }else{
           val binding: ThreeTextItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_recharge,parent, false)
           CoinViewHolder(binding)
       }
    }



    class CoinViewHolder(val binding: ThreeTextItemBinding) : RecyclerView.ViewHolder(binding.root)
    class FooterViewHolder(val binding: TextLinearBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCoinSelectedListener{
        fun onCoinSelected(coinPriceVo: CoinPriceVo)
    }
}
