/*
 * Shows a non-cancelable, centered update prompt whose title and subtitle come from the
 * AppVersionVo it is given, and passes the confirm click to an optional UpdateListener. Window
 * sizing is applied in the constructor and the content is inflated in onCreate. The layout's click
 * handler is bound to this dialog, so the view reaches confirm directly.
 */
package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenrivo.blackpearl.binding.ButtonBinding
import com.zenrivo.novel.server.api.vo.AppVersionVo
import id.lovenovel.R

class AppUpdateDialog(context: Context, private val verionInfo: AppVersionVo):Dialog(context,R.style.CustomDialogStyle) {

    /**
     * Null until setListener is called; until then confirm does nothing.
     */
    private var listener:UpdateListener? = null

    fun setListener(listener: UpdateListener?) {
        this.listener = listener
    }

    init {
        window?.setGravity(Gravity.CENTER)
        // The 120 raw pixels of padding on each side narrow the MATCH_PARENT width set below.
        window?.decorView?.setPadding(120, 0, 120, 0)
        val lp = window?.attributes
        lp!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are assigned back so the new height and width take effect on the window.
        window!!.attributes = lp
    }

    fun confirm(){
        listener?.onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.view_update_dialog, null, false) as ButtonBinding
        setContentView(binding.root)
        binding.clickHandler = this
        // Back presses and outside taps do not close the dialog, and confirm itself never calls
        // dismiss.
        setCancelable(false)

        binding.titleText.text = verionInfo.updateNote
        // versionName is asserted non-null, so a null value throws here when the dialog is first
        // shown.
        binding.subtitleText.text = verionInfo.versionName!!
    }

    interface UpdateListener {
        fun onConfirm()
    }
}
