/*
 * Wraps a WebView inflated from a data-binding layout inside a FrameLayout. It forwards script
 * evaluation, JavaScript bridges, URL loading, settings, hit tests and client setup to that inner
 * WebView, so callers configure the page through this view.
 */
package com.zenrivo.blackpearl.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.WebContentBinding
import id.lovenovel.R

class NMWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Inflated with attachToParent true, so the layout's root is added as this frame's child
     * during construction.
     */
    private val binding: WebContentBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.nm_web, this, true
        )

    fun evaluateScript(script: String, resultCallback: ValueCallback<String>) {
        // evaluateJavascript exists only from KitKat onward; on older releases the call does
        // nothing and resultCallback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.evaluateJavascript(script, resultCallback)
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(obj: Any, interfaceName: String) {
        // The object becomes visible to page scripts under interfaceName.
        binding.webView.addJavascriptInterface(obj, interfaceName)
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    fun getHitTestResult(): WebView.HitTestResult {
        return binding.webView.getHitTestResult()
    }

    fun getSettings(): WebSettings {
        return binding.webView.getSettings()
    }

    /**
     * Lets the framework run its default key handling, but always returns false, which reports the
     * key as unhandled so it keeps propagating.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        super.onKeyDown(keyCode, event)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            event.getRawY()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces any chrome client set earlier on the inner WebView.
     */
    fun setWebChromeClient(client: WebChromeClient) {
        this.binding.webView.setWebChromeClient(client)
    }

    fun setWebViewClient(client: WebViewClient) {
        this.binding.webView.setWebViewClient(client)
    }

}
