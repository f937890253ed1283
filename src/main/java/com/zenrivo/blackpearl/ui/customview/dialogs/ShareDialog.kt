/*
 * Shows a share sheet for one URL with optional text. It routes the share to the clipboard, to the
 * Facebook share dialog, or to one of three apps by package. onCreate inflates the layout, builds
 * the ACTION_SEND intent once and hooks the show and dismiss listeners. Every route except copy
 * calls the ConfirmListener, and each route that passes its checks sets shared and logs a confirm
 * event under eventName. The dismiss listener logs a cancel only when no route did, and
 * dismissOnShare decides whether a route closes the sheet.
 */
package com.zenrivo.blackpearl.ui.customview.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.zenrivo.blackpearl.binding.SheetBaseBinding
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.ToastHelper
import app.logging.Logger
import app.common.TrackingKeys
import id.lovenovel.R

/**
 * Share sheet for a single URL. The shared flag records whether any share route was taken during
 * the current showing, so that closing without sharing can be logged as a cancel.
 */
class ShareDialog(
    private val activity: Activity,
    private val shareUrl: String,
    private val shareText: String? = null,
    private val listener: ConfirmListener? = null,
    private val dismissOnShare: Boolean = false,
    private val showTitle: Boolean = false,
    private val eventName: String? = null
) : Dialog(activity, R.style.CustomDialogStyle) {
    private lateinit var binding: SheetBaseBinding
    /**
     * Package names checked by isPackageInstalled and then set as the intent target for each app
     * route.
     */
    private val linePackage = "jp.naver.line.android"
    private val whatsappPackage = "com.whatsapp"
    private val instagramPackage = "com.instagram.android"
    /**
     * Built once in onCreate and reused by every package share. Only the target package changes
     * between targets.
     */
    private val shareIntent = Intent()
    /**
     * Cleared on each show and set by copy and by each route that passes its checks; read on
     * dismiss.
     */
    private var shared = false

    init {
        window?.setGravity(Gravity.CENTER)
        // 24dp of horizontal inset on each side, so the full-width sheet keeps side margins.
        window?.decorView?.setPadding(
            DisplayUtils.dp2px(context, 24f),
            0,
            DisplayUtils.dp2px(context, 24f),
            0
        )
        val lp = window?.attributes
        // A Dialog creates its window in its constructor, so the window is present here.
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    /**
     * Matches the package name case-insensitively against every installed package.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        var found = false
        val pm = context.packageManager
        // On newer Android versions this list holds only packages visible to this app under
        // package visibility rules.
        val packages = pm.getInstalledPackages(0)
        for (packageInfo in packages) {
            if (packageInfo.packageName.equals(packageName, ignoreCase = true)) found = true
        }
        return found
    }

    private fun prepareShareIntent() {
        // A plain-text send, so each target app receives the text and URL as one string.
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        // A null or empty shareText sends the URL alone. Otherwise the text and URL are joined by
        // a newline, e.g. "Read this" gives "Read this\n" followed by the URL.
        if (TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$shareText\n$shareUrl")
        }
    }

    private fun resetShareFlag() {
        shared = false
    }

    /**
     * Runs on every dismiss. It logs a cancel only if no share route set shared since the last
     * show, and only when eventName is non-empty.
     */
    private fun logDismissWithoutShare() {
        // TextUtils.isEmpty is true for null, so eventName is non-null inside this branch.
        if (!shared && !TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueUnknow,
                TrackingKeys.valueCancel
            )
        }
    }

    /**
     * The listener is told of the share before the launch is attempted. If no activity handles the
     * intent, a toast is shown and the dialog stays open.
     */
    private fun shareToPackage(packageName: String) {
        // Targets one app. Because shareIntent is shared, this package stays set until the next
        // route overwrites it.
        shareIntent.setPackage(packageName)
        try {
            listener?.onShared()
            // addFlags ORs into the existing flags, so repeating it across routes leaves a single
            // flag set.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(shareIntent)
            // dismiss dialog
            if (dismissOnShare) {
                // With dismissOnShare false the sheet stays open for another route.
                dismiss()
            }
        } catch (e: ActivityNotFoundException) {
            // Callers set shared before this call, so a later dismiss after a failed launch still
            // logs no cancel.
            Logger.d("ActivityNotFoundException")
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.share_failed))
        }
    }

    /**
     * Copying counts as sharing, so dismissing afterwards logs no cancel. The dialog stays open.
     */
    fun copyToClipboard() {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Builds the same text as prepareShareIntent: the URL alone, or the text and URL joined by
        // a newline.
        if (TextUtils.isEmpty(shareText)) {
            clipboard.text = shareUrl
        } else {
            clipboard.text = "$shareText\n$shareUrl"
        }
        shared = true
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueProfileTask,
                TrackingKeys.valueConfirm
            )
        }
        ToastHelper.showMessage(CommonUtils.getStringRes(R.string.copy_success))
    }

    /**
     * shared is set as soon as the Facebook dialog is shown, whether or not the user completes the
     * post there.
     */
    fun shareToFacebook() {
        listener?.onShared()
        // This ShareDialog is the imported Facebook widget, not this class. The explicit import
        // takes precedence, and this class would also need a URL.
        val shareDialog = ShareDialog(activity)
        val shareLinkContent =
            ShareLinkContent.Builder()
                .setQuote(shareText)
                .setContentUrl(Uri.parse(shareUrl))
                .build()
        // Opens the library's own share screen with the URL as link and shareText as the quote.
        shareDialog.show(shareLinkContent)
        shared = true
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueFailed,
                TrackingKeys.valueConfirm
            )
        }
        EventTracker.logValueEvent(TrackingKeys.eventShareRoute, TrackingKeys.valueFailed)
        // shared is already true, so this dismiss logs no cancel.
        if (dismissOnShare) {
            dismiss()
        }
    }

    /**
     * If the app is missing, the method returns before shared is set, so a later dismiss still
     * logs a cancel.
     */
    fun shareToInstagram() {
        if (!isPackageInstalled(instagramPackage)) {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.no_instagram))
            return
        }
        // Set before shareToPackage, which may dismiss, so the dismiss handler sees the share and
        // skips the cancel event.
        shared = true
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueLine,
                TrackingKeys.valueConfirm
            )
        }
        shareToPackage(instagramPackage)
        // Logged after shareToPackage returns, whether or not an activity was found.
        EventTracker.logValueEvent(TrackingKeys.eventShareRoute, TrackingKeys.valueLine)
    }

    fun shareToLine() {
        if (!isPackageInstalled(linePackage)) {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.no_line))
            return
        }
        // Same order as Instagram: shared is set before shareToPackage can dismiss.
        shared = true
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueTask,
                TrackingKeys.valueConfirm
            )
        }
        shareToPackage(linePackage)
        EventTracker.logValueEvent(TrackingKeys.eventShareRoute, TrackingKeys.valueTask)
    }

    fun shareToWhatsapp() {
        if (!isPackageInstalled(whatsappPackage)) {
            ToastHelper.showMessage(CommonUtils.getStringRes(R.string.no_whatsapp))
            return
        }
        // Same order as Instagram: shared is set before shareToPackage can dismiss.
        shared = true
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.logTwoValueEvent(
                eventName!!,
                TrackingKeys.valueWhatsapp,
                TrackingKeys.valueConfirm
            )
        }
        shareToPackage(whatsappPackage)
        EventTracker.logValueEvent(
            TrackingKeys.eventShareRoute,
            TrackingKeys.valueWhatsapp
        )
    }

    fun showWithTheme(light: Boolean?) {
        // show() must come first, because binding is created in onCreate.
        show()
        // Only an explicit false selects the dark background. Null and true both use the light
        // one.
        if (light != null && !light) {
            // update theme
            binding.bottomLayout.setBackgroundResource(R.drawable.bg_dialog_dark)
        } else {
            // Chosen on every call, so a later call with null or true restores the light
            // background.
            binding.bottomLayout.setBackgroundResource(R.drawable.bg_dialog_light)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView below attaches its root.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_share_dialog,
                null,
                false
            )
        // Makes this dialog the layout's presenter, so bound click handlers reach the public share
        // methods.
        binding.presenter = this
        setContentView(binding.root)
        // shareText and shareUrl are fixed at construction, so the intent extras are built once.
        prepareShareIntent()
        if (showTitle) {
            // Only ever made visible here; without showTitle the top layout keeps the visibility
            // the layout gives it.
            binding.topLayout.visibility = View.VISIBLE
        }
        // Clearing the flag on each show makes it describe only the current showing.
        setOnShowListener { resetShareFlag() }
        // Runs on every dismiss, including ones the share routes trigger.
        setOnDismissListener { logDismissWithoutShare() }
    }

    /**
     * Called by the package routes and the Facebook route before launching; copying does not call
     * it.
     */
    interface ConfirmListener {
        fun onShared()
    }
}
