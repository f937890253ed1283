/*
 * Builds a centered confirmation dialog from optional constructor values: a message, an optional
 * confirm button label, an optional cancel button label and an optional icon. The init block sizes
 * the window, and onCreate inflates the layout and hides whatever was not supplied. The layout
 * receives this dialog as its state variable and reports a choice through handleClick, which
 * forwards it to the listener and then closes the dialog.
 */
package com.zenrivo.blackpearl.ui.customview.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.DialogBinding
import com.zenrivo.blackpearl.util.DisplayUtils
import id.lovenovel.R

class ConfirmDialog(
    context: Context,
    private val spannableMessage: SpannableString? = null,
    private val message: String? = null,
    private val subtitle: String? = null,
    private val note: String? = null,
    private val cancelable: Boolean = true,
    private val iconRes: Int = 0,
    private val listener: ConfirmDialogListener? = null
) : Dialog(context, R.style.CustomDialogStyle) {

    init {
        // The window spans the full screen width, and the side padding on the decor view holds the
        // content 40dp in from each edge; the height follows the content.
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(
            DisplayUtils.dp2px(context, 40f), 0, DisplayUtils.dp2px(context, 40f), 0
        )
        val lp = window?.attributes
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are assigned back to the window because changes made to the copied params
        // object only take effect once they are set again.
        window!!.attributes = lp
    }

    /**
     * The dialog is dismissed after every choice, even when no listener is set. The confirm
     * button reports 1, the cancel button 2.
     */
    fun handleClick(option: Int) {
        listener?.onOptionChosen(option)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<DialogBinding>(
            LayoutInflater.from(context),
            R.layout.view_theme_choose_dialog,
            null,
            false
        )
        setContentView(binding.root)
        // A styled SpannableString takes priority, and the plain message is used only when no
        // spannable was given.
        if (spannableMessage != null) {
            binding.messageView.text = spannableMessage
        } else {
            binding.messageView.text = message
        }
        // This hands the dialog to the layout's binding so its views can call handleClick.
        binding.state = this
        setCancelable(cancelable)
        // If subtitle is null, the confirm button is hidden, and only the cancel button remains.
        if (subtitle != null) {
            binding.confirmButton.visibility = View.VISIBLE
            binding.confirmButton.text = subtitle
        } else {
            binding.confirmButton.visibility = View.GONE
        }
        // If note is null, the cancel button keeps the text defined in the layout.
        if (note != null) {
            binding.cancelButton.text = note
        }
        // An iconRes of 0 means no icon, so the icon view is hidden.
        if (iconRes != 0) {
            binding.iconView.setImageResource(iconRes)
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }
    }

    interface ConfirmDialogListener {
        fun onOptionChosen(option: Int)
    }
}
