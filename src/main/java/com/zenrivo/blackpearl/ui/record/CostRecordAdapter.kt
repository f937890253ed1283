/*
 * Binds each consume record into an item_cost_record row, showing the description as HTML, the
 * coin amount as a deduction and the record time as a formatted date.
 */
package com.zenrivo.blackpearl.ui.record

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.OrderItemBindingBase
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter
import com.zenrivo.blackpearl.util.DateFormatter
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.novel.server.api.vo.ConsumeRecordVo
import id.lovenovel.R

class CostRecordAdapter : LoadMoreAdapter<ConsumeRecordVo>() {

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: OrderItemBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_cost_record,
            parent,
            false)
        return CostRecordViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CostRecordViewHolder rows are filled; any other holder passed in is left untouched.
        if (holder is CostRecordViewHolder) {
            val record = data[position]
            if (record.description != null) {
                // Html.fromHtml turns markup in the description into styled text; a null
                // description sets nothing.
                holder.binding.tvOrderId.text = Html.fromHtml(record.description)
            }
            // The coin value is turned into a Double, formatted by NumberFormatter and prefixed
            // with a minus sign to read as coins spent.
            val amount = "-" + NumberFormatter.formatDecimal(record.coin?.toDouble())
            holder.binding.tvAmount.text = amount
            // the record time is in seconds
            holder.binding.tvStatus.text = DateFormatter.formatDateTime(record.time!! * 1000)
        }
    }

    class CostRecordViewHolder(val binding: OrderItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
