/*
 * Shows a centred dialog offering two avatar options through a data-bound layout, and reports the
 * choice to callback before closing itself. The layout receives this dialog as its presenter,
 * which gives its views access to chooseFirst and chooseSecond.
 */
package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.DialogBaseBinding
import id.lovenovel.R

class AvatarChooseDialog(context: Context, val callback: OnAvatarChosenListener) : Dialog(context, R.style.CustomDialogStyle) {
    interface OnAvatarChosenListener {
        fun onAvatarChosen(pos: Int)
    }

    init {
        window?.setGravity(Gravity.CENTER)
        // setPadding takes pixels, so 120 on each side combined with MATCH_PARENT width keeps the
        // dialog inset from the screen edges.
        window?.decorView?.setPadding(120, 0, 120, 0)
        val params = window!!.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }


    fun chooseFirst() {
        // chooseFirst reports 1 and chooseSecond reports 0, so receivers must match on these
        // values rather than on the order of the buttons.
        callback.onAvatarChosen(1)
        dismiss()
    }

    fun chooseSecond() {
        callback.onAvatarChosen(0)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<DialogBaseBinding>(
            LayoutInflater.from(context), R.layout.view_avatar_choose_dialog, null, false
        )
        setContentView(binding.root)
        binding.presenter = this
    }
}
