/*
 * Lists payment methods in a RecyclerView, binding each name into an item_payment row and passing
 * row clicks to the listener. The owner replaces paymentMethods and calls notifyDataSetChanged
 * itself, since nothing here notifies on change.
 */
package com.zenrivo.blackpearl.ui.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivo.blackpearl.binding.IconTextItemBinding
import com.zenrivo.novel.server.api.vo.PaymentMethodVo
import id.lovenovel.R

class PaymentMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var paymentMethods: List<PaymentMethodVo> = listOf()
	var listener : OnPaymentMethodClickListener? = null

	interface OnPaymentMethodClickListener {
		fun onPaymentMethodSelected(vo: PaymentMethodVo)
	}


	class PaymentViewHolder(val binding: IconTextItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int {
		return paymentMethods.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast always holds because onCreateViewHolder only returns PaymentViewHolder.
		val h = holder as PaymentViewHolder
		h.binding.label.text = paymentMethods[position].name

		val markType = paymentMethods[position].markType
		// INVISIBLE, unlike GONE, keeps the icon's layout space when markType is 0; any other
		// value shows the icon.
		if (markType == 0) {
			h.binding.icon.visibility = View.INVISIBLE // 占位
		} else {
			h.binding.icon.visibility = View.VISIBLE
		}

		h.binding.root.setOnClickListener {
			// With no listener set, a click does nothing.
			listener?.onPaymentMethodSelected(paymentMethods[position])
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val viewBinding = DataBindingUtil.inflate<IconTextItemBinding>(layoutInflater, R.layout.item_payment, parent, false)
		return PaymentViewHolder(viewBinding)
	}
}
