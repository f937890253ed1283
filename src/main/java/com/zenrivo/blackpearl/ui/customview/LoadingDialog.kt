package com.zenrivo.blackpearl.ui.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import id.lovenovel.R

/**
 * loading dialog : a progress bar at screen center.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.ProgressBar) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touch never close this dialog, so the caller must dismiss it.
        setContentView(R.layout.view_loading_dialog)
        setCancelable(false)
    }

    /** dialog style with center aligned,dialog set with wrap_content height and width  */
    init {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // Gravity is set both on the window and in the attributes. The attributes are written back
        // at the end, so they are what takes effect.
        lp!!.gravity = Gravity.CENTER
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }
}
