/*
 * Shows a full-screen web page whose address arrives as the "url" extra, and finishes at once when
 * the extra is absent. onCreate loads the page, then sets up the WebView settings and clients.
 * http and https links open inside the same WebView, and links with any other scheme are consumed
 * without loading. A progress bar tracks page loading, and downloads are handed to an external
 * browser through an ACTION_VIEW intent. back() simply finishes; its View parameter matches the
 * signature a layout onClick attribute needs.
 */
package com.zenrivo.seedsdk.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.zenrivo.seedsdk.R

class WebViewActivity:AppCompatActivity() {


    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view_seed)
        url = intent.getStringExtra("url")
        // With no url there is nothing to show, so the activity closes before looking up any
        // views.
        if (null == url) {
            finish()
            return
        }
        val webview = findViewById<WebView>(R.id.webview)!!
        val progressbar = findViewById<ProgressBar>(R.id.progressbar)!!
        webview.loadUrl(url!!)
        webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = false
            allowFileAccess = true
        }
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Web links load in place, and returning true stops the system from opening them
                // elsewhere. Other schemes also return true, so they are neither loaded nor passed
                // to another app.
                if (Uri.parse(url).scheme == "http" || Uri.parse(url).scheme == "https") {
                    view?.loadUrl(url!!)
                    return true
                }
                return true
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Below 100 the bar shows the percentage. At 100 it is set to GONE and takes no
                // space.
                if (newProgress < 100) {
                    progressbar.visibility = View.VISIBLE
                    progressbar.progress = newProgress
                } else {
                    progressbar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }

        // Every download is sent to the browser rather than fetched here, whatever its MIME type.
        webview.setDownloadListener(object :DownloadListener{
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long) {
                downloadByBrowser(url)
            }
        })

    }

    fun back(view: View) {
        finish()
    }

    /**
     * 通过系统浏览器下载
     */
    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // CATEGORY_BROWSABLE limits the match to activities that accept browser links. If none
        // matches, startActivity throws ActivityNotFoundException.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
