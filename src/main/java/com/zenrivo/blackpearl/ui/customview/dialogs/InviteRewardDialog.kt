/*
 * Shows an invite-reward dialog that cannot be closed with the back button or an outside tap. The
 * init block sizes the window before the dialog is shown, and onCreate inflates the layout and
 * loads the background art. Once the dialog becomes the layout's presenter, openInviteLink clears
 * the invite badge, opens the invite page in the in-app web view and closes the dialog.
 */
package com.zenrivo.blackpearl.ui.customview.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.SwitchPanelBinding
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.blackpearl.util.image.ImageLoader
import id.lovenovel.R

class InviteRewardDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {
    /**
     * This is initialized only in onCreate, so reading it before the dialog is first shown throws.
     */
    lateinit var binding: SwitchPanelBinding

    init {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(
            DisplayUtils.dp2px(context, 24f),
            0,
            DisplayUtils.dp2px(context, 24f),
            0
        )
        val lp = window?.attributes
        // The width is full screen, minus the 24dp decor padding on each side.
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    fun openInviteLink() {
        CommonUtils.clearInviteRedIcon()
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", ShareUrls.vipCodeUrl())
        // FLAG_ACTIVITY_NEW_TASK is required because the dialog's context might not be an
        // Activity, and starting an activity from a non-Activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_invite_dialog,
                null,
                false
            )
        setContentView(binding.root)
        binding.presenter = this
        // Because the dialog is not cancelable, the back button and outside taps are ignored.
        setCancelable(false)
        // Loads the drawable through the image loader and not directly through the view.
        val imageRequest = ImageLoader.with(context)
        imageRequest.load(R.drawable.bg_invite_dialog)
        imageRequest.into(binding.imgLeft)
    }
}
