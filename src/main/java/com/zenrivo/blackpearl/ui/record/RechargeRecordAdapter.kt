/*
 * Binds each recharge order into an item_recharge_record row: the description as an HTML title,
 * the price with an Rp. prefix and the order time as a formatted date.
 */
package com.zenrivo.blackpearl.ui.record

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.WalletItemBindingBase
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.DateFormatter
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.OrderRecordVo
import id.lovenovel.R

class RechargeRecordAdapter : LoadMoreAdapter<OrderRecordVo>() {

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: WalletItemBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_recharge_record,
            parent,
            false)
        return RechargeRecordViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only RechargeRecordViewHolder rows are filled; other holders are left as they are.
        if (holder is RechargeRecordViewHolder) {
            val record = data[position]
            if (record.description != null) {
                // Html.fromHtml renders any markup in the description; a null description sets
                // nothing.
                holder.binding.tvTitle.text = Html.fromHtml(record.description)
            }
            val amount = "-Rp." + NumberFormatter.formatDecimal(record.price?.toDouble())
            holder.binding.tvAmount.text = amount
            // the record time is in seconds
            holder.binding.tvTime.text = DateFormatter.formatDateTime(record.time!! * 1000)
        }
    }

    class RechargeRecordViewHolder(val binding: WalletItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
