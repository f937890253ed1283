package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.CircleProgressBinding
import id.lovenovel.R

/**
 * a progress dialog for download .
 */
class DownloadingDialog(context: Context, cancelable: Boolean? = true, private val listener: CancelListener) //dialog style
    : Dialog(context, R.style.BottomDialogStyle) {

    /**
     * Assigned only in onCreate, so setProgress before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CircleProgressBinding

    //set progress
    fun setProgress(p: Int) {
        binding.progressBar.progress = p
    }

    /***CancelListener for click cancel button .  */
    interface CancelListener {
        /**       * Callback for cancel .     */
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {        //init views
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_downloading_dialog, null, false)
        setContentView(binding.root)
        // The layout binds its cancel control to this dialog, so onCreate must run before any
        // cancel click can reach onCancel.
        binding.presenter = this
        // Back press and outside touch never close this dialog; only onCancel dismisses it, and
        // that always runs the listener first.
        setCancelable(false)
    }

    //notify the listener of cancel then dismiss
    fun onCancel() {
        // The listener runs before dismiss, so it still sees the dialog showing.
        listener.onCancel()
        dismiss()
    }


    //show at the bottom with full screen width
    init {
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // The window exists once the Dialog constructor returns, so the non-null assertions here
        // hold after super construction.
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        //the flag must not be null
        cancelable!!
    }
}
