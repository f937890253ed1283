/*
 * Pops a small menu anchored to the top-right of the screen with three actions. Each action goes
 * to the TopMenuListener given at construction, and then the dialog closes itself. The window is
 * sized to its content in the constructor. The layout is inflated in onCreate with this dialog
 * bound as its listener, so the view calls the click methods; showBadge decides only whether the
 * badge is made visible.
 */
package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenrivo.blackpearl.binding.LinearLayoutBinding
import id.lovenovel.R

class TopMenuDialog(context: Context, private val listener: TopMenuListener, private val showBadge: Boolean) : Dialog(context, R.style.TopMenuDialogStyle) {
    init{
        window?.setGravity(Gravity.TOP or Gravity.RIGHT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

    fun clickPrimary(){
        listener.onPrimaryAction()
        // dismiss runs after the callback, so the listener acts while the menu is still showing.
        dismiss()
    }

    fun clickTertiary(){
        listener.onTertiaryAction()
        dismiss()
    }

    fun clickSecondary(){
        listener.onSecondaryAction()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.view_top_menu_dialog, null, false) as LinearLayoutBinding
        setContentView(binding.root)
        binding.listener = this
        // There is no else branch, so when showBadge is false the badge keeps whatever visibility
        // the layout gives it.
        if (showBadge) binding.badge.visibility = View.VISIBLE
    }
    interface TopMenuListener {
        fun onPrimaryAction()
        fun onTertiaryAction()
        fun onSecondaryAction()
    }
}
