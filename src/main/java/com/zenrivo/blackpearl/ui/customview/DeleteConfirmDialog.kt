/*
 * Shows a centred confirmation dialog whose data-bound layout receives this dialog as popup;
 * confirm runs the optional callback and then closes the dialog.
 */
package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.PopupBinding
import id.lovenovel.R

class DeleteConfirmDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    var callback: OnConfirmListener? = null

    init {
        window?.setGravity(Gravity.CENTER)
        // Padding is in pixels; with MATCH_PARENT width it leaves a 120-pixel margin on each side.
        window?.decorView?.setPadding(120, 0, 120, 0)
        val params = window!!.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }


    fun confirm() {
        // The callback is optional, so confirm still dismisses the dialog when no listener has
        // been set.
        callback?.onConfirm()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<PopupBinding>(
            LayoutInflater.from(context), R.layout.view_delete_dialog, null, false
        )
        setContentView(binding.root)
        binding.popup = this
    }
}
