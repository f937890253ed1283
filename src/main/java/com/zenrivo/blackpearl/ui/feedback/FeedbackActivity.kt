/*
 * Shows a contact screen whose handlers pass the user to other apps: an email composer addressed
 * from a string resource, and fixed web pages for two social profiles. sendEmail, goToFacebook and
 * goToInstagram take a View to match Android's signature for layout onClick handlers. Each handler
 * builds an implicit intent and passes it to CommonUtils.startActivitySafely. onCreate inflates
 * the layout and loads a banner into img_top with a drawable placeholder.
 */
package com.zenrivo.blackpearl.ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.image.ImageLoader
import id.lovenovel.R

class FeedbackActivity : BaseActivity() {
    /**
     * With a mailto scheme, ACTION_SENDTO offers only apps that handle email addresses.
     */
    private val emailUri = "mailto:" + CommonUtils.getStringRes(R.string.email_address)
    private val facebookUrl = "https://www.facebook.com/pg/samplepage/"
    private val instagramUrl = "https://www.instagram.com/samplepage/"

    fun sendEmail(view: View) {
        // startActivitySafely is used so that a device with no matching app does not end the
        // activity.
        CommonUtils.startActivitySafely(this, Intent(Intent.ACTION_SENDTO, Uri.parse(emailUri)))
    }

    private fun openUrl(url: String) {
        CommonUtils.startActivitySafely(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun goToFacebook(view: View) {
        openUrl(facebookUrl)
    }

    fun goToInstagram(view: View) {
        openUrl(instagramUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val request = ImageLoader.with(this)
        request.placeholder(R.drawable.icon_contact_banner)
        // The request has only a placeholder set before into binds it. img_top must exist in the
        // layout, or the !! throws.
        request.into(findViewById<ImageView>(R.id.img_top)!!)
    }
}
