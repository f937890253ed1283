/*
 * Shows one web page, taken from the launching intent's "url" extra, in a WebView and gives it a
 * JavaScript object named AndroidWebView. Through that object the page can start coin purchases,
 * read the token and device info, open in-app screens, log events and request a share dialog.
 * onCreate loads the URL, attaches the WebView and Chrome clients and subscribes to the event bus,
 * and onDestroy disposes of that subscription. Bridge methods run on a WebView thread, so the
 * share request goes through ShareHandler, which shows the dialog on the main thread. A login
 * started by the bridge reloads the stored URL when its result comes back.
 */
package com.zenrivo.blackpearl.ui.webview

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.zenrivo.baselib.net.TokenManager
import com.zenrivo.blackpearl.MyApplication
import id.lovenovel.R
import com.zenrivo.blackpearl.binding.WebViewActivityBinding
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.reader.settings.ReaderTheme
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.pay.PayActivity
import com.zenrivo.blackpearl.ui.popupdialog.CoinPayDialog
import com.zenrivo.blackpearl.ui.popupdialog.PopupDialog
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.UrlParamParser
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.OrderVo
import app.common.LogoutHelper
import app.common.TrackingKeys
import app.common.activityViewModel
import app.logging.Logger
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import org.json.JSONObject

class WebViewActivity : BaseActivity() {

    /**
     * Message.what code that showShareDialog sets and ShareHandler checks before it shows the
     * share dialog.
     */
    private val shareMessageWhat = 1
    /**
     * This is built during activity construction on the main thread, so its no-argument Handler is
     * bound to the main looper and handleMessage runs there.
     */
    private val handler: ShareHandler = ShareHandler(this)
    /**
     * Created lazily on first use. openPay uses it to submit coin orders and to toggle its
     * loadingLiveData flag, and getViewModel returns this same instance.
     */
    private val payViewModel: CoinPayDialog by lazy {
        activityViewModel(CoinPayDialog::class.java)
    }
    override fun getViewModel(): CoinPayDialog {
        return payViewModel
    }

    /**
     * Holds the page address after onCreate has added any version query. onActivityResult reloads
     * it, and shouldOverrideUrlLoading uses its host to decide which links stay in the WebView.
     */
    private var url: String? = null
    private lateinit var binding: WebViewActivityBinding
    private var busSubscription: Disposable? = null

    /**
     * Shows the dialog only when url is non-null, while title may be null. ShareHandler calls it
     * on the main thread.
     */
    fun showDialog(title: String?, url: String?) {
        url?.let {
            ShareDialog(
                activity = this@WebViewActivity,
                shareUrl = url,
                shareText = title,
                dismissOnShare = true
            ).show()
        }
    }

    companion object {

        // Parses a flat "{"k":"v",...}" string into a map; returns null when it is malformed
        fun stringToMap(str: String?): HashMap<String, String>? {
            if (null == str) {
                return null
            }
            // Braces and all double quotes are stripped before the split, so {"a":"1","b":"2"}
            // becomes the pieces a:1 and b:2. A value that itself holds a comma or colon is cut as
            // well, and for a:1:2 only 1 is kept.
            val data = str.replace("{", "").replace("}", "").replace("\"", "").split(",")
            val map = HashMap<String, String>()
            try {
                for (d in data) {
                    val v = d.split(":")
                    // A piece with no colon makes v[1] throw, and the catch turns that into a null
                    // result. A repeated key keeps its last value.
                    map[v[0]] = v[1]
                }
                return map
            } catch (e: Exception) {
                Logger.d("====convertStringToMap failed")
                return null
            }
        }

        /**
         * openPay launches login with this request code, and onActivityResult matches it.
         */
        private var loginRequestCode = 100

        fun getLoginRequestCode(): Int = loginRequestCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The page is reloaded for any result code, including a cancelled login.
        if (requestCode == loginRequestCode) {
            binding.webView.loadUrl(url.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(id.lovenovel.R.layout.activity_web_view)
        // A missing extra finishes the activity before any view is built. A URL with no '?' gets
        // "?ver=" plus the version name appended, while a URL that already has a query is left as
        // it is.
        url = intent.getStringExtra("url")
        if (url == null) {
            finish()
            return
        } else if (!url!!.contains('?')) {
            url = "$url?ver=" + DeviceUtils.getVersionName()
        }

        binding = WebViewActivityBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
        }
        setContentView(binding.root)

        binding.webView.loadUrl(url!!)

        val settings: WebSettings = findViewById<WebView>(R.id.webview)!!.settings
        settings.apply {
            javaScriptEnabled = true

            domStorageEnabled = true

            setSupportZoom(true)

            builtInZoomControls = false

            allowFileAccess = true
        }

        // Page scripts reach JsBridge as window.AndroidWebView.
        binding.webView.addJavascriptInterface(JsBridge(), "AndroidWebView");
        binding.webView.webViewClient = object : WebViewClient() {

            // An http or https link whose host matches the page url's host loads in this WebView.
            // Any other link, such as another host or a custom scheme, goes to the system as
            // ACTION_VIEW tagged with the promotion source, together with a message built from the
            // URL. Because this always returns true, the WebView never navigates on its own.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if ((Uri.parse(url).scheme == "http" || Uri.parse(url).scheme == "https") && Uri.parse(url).host == Uri.parse(this@WebViewActivity.url).host) {
                    view?.loadUrl(url.toString())
                } else {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    i.putExtra("key_from", TrackingKeys.valuePromotion)
                    CommonUtils.startActivitySafelyOr(this@WebViewActivity, i, "====promotion wrong data" + url)
                }
                return true
            }
        }

        findViewById<WebView>(R.id.webview)!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Below 100 the bar is shown with the current percentage, and at 100 it is hidden.
                if (newProgress < 100) {
                    findViewById<ProgressBar>(R.id.progressbar)!!.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressbar)!!.progress = newProgress
                } else {
                    findViewById<ProgressBar>(R.id.progressbar)!!.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                findViewById<TextView>(R.id.tv_title)!!.text = title
                super.onReceivedTitle(view, title)
            }
        }

        // Close this page when the pay-page close event is posted on the bus
        busSubscription = RxBus.get().observe(String::class.java).subscribe {
            // Only the exact closePayPage string closes the page, and any other string on the bus
            // is ignored.
            if (it == TrackingKeys.closePayPage) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super keeps later bus events from finishing an activity that is already
        // destroyed.
        busSubscription?.dispose()
        super.onDestroy()
    }

    class ShareHandler constructor(host: WebViewActivity) : Handler() {
        /**
         * The weak reference keeps a queued message from holding the activity. If the activity has
         * been collected, handleMessage drops the message.
         */
        private val host: WeakReference<WebViewActivity> = WeakReference(host)

        override fun handleMessage(msg: Message) {
            val webViewActivity = host.get() ?: return
            if (msg.what == webViewActivity.shareMessageWhat) {
                webViewActivity.showDialog(msg.data.getString("title"), msg.data.getString(("url")))
            }
        }
    }

    /**
     * Page scripts can call the annotated methods here through AndroidWebView, and each call runs
     * on a WebView thread, not the main thread.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun openPay(detail: String?) {
            // A null detail, or one that parses to null, ends in the "param error!" toast.
            val coinPrice: CoinPriceVo? = if (detail == null) null else PopupDialog.parseCoinPriceVo(detail)
            if (coinPrice != null) {
                // A visitor is sent to login first with the shared request code and no order is
                // submitted. onActivityResult then reloads the page.
                if (PrefsUtil.getBoolean2(this@WebViewActivity, "isVisitor")) {
                    startActivityForResult(
                        LoginDialogActivity.createIntent(this@WebViewActivity),
                        WebViewActivity.getLoginRequestCode()
                    )
                } else {
                    // Submission is asynchronous. The loading flag is raised after this call, and
                    // both callbacks clear it and then finish this activity.
                    getViewModel().submitOrder(coinPrice,
                        null,
                        0,
                        null,
                        object : BasePresenter.Callback<OrderVo> {
                            override fun onLoaded(result: OrderVo) {
                                getViewModel().loadingLiveData.setValue(false)
                                // The pay screen gets the returned order plus the price's identify
                                // and id, and identify must be non-null at this point.
                                binding.webView.context.startActivity(
                                    PayActivity.createCoinIntent(
                                        binding.webView.context,
                                        result,
                                        coinPrice.identify!!,
                                        coinPrice.id,
                                    ),
                                )
                                finish()
                            }

                            override fun onError(e: Throwable?) {
                                e?.printStackTrace()
                                getViewModel().loadingLiveData.setValue(false)
                                ErrorHandler.handle(e)
                                finish()
                            }
                        })


                    // postValue is used here because, unlike setValue, it may be called from the
                    // bridge's background thread.
                    getViewModel().loadingLiveData.postValue(true)
                }
            } else {
                ToastHelper.showMessage("param error!", false, false)
            }
        }

        @JavascriptInterface
        fun getToken(): String? {
            // Returns whatever TokenManager holds for the application context, or null.
            return TokenManager.getToken(MyApplication.AppHolder.get())
        }

        @JavascriptInterface
        fun getDeviceToken(): String {
            return DeviceUtils.buildDeviceInfoJson()
        }

        @JavascriptInterface
        fun jsToast(title: String?) {
            // A null text shows no toast.
            if (title != null) {
                ToastHelper.showMessage(title, true, false)
            }
        }

        /**
         * Every path ends in finish(), including a null url and a url that matches no branch.
         */
        @JavascriptInterface
        fun openUri(url: String?) {
            if (url == null) {
                finish()
                return
            }

            if (url.startsWith("lovenovel://lovenovel.id/novelDetail")) {
                val intent = Intent(this@WebViewActivity, BookDetailActivity::class.java)
                // The novelId query parameter becomes the bookId extra. A missing one gives a null
                // extra, and a non-numeric one makes toLong throw.
                val id = UrlParamParser.parseParams(url)["novelId"]
                intent.putExtra("bookId", id?.toLong())
                // Passes this page's own key_from source on to the detail screen.
                if (this@WebViewActivity.intent.hasExtra("key_from")) intent.putExtra("key_from", this@WebViewActivity.intent.getStringExtra("key_from"))
                startActivity(intent)
            } else if (url.startsWith("lovenovel://lovenovel.id/promotion")){
                val intent = Intent(this@WebViewActivity, WebViewActivity::class.java)
                // Opens another instance of this activity. If the link has no url parameter, that
                // instance gets a null extra and finishes at once in onCreate.
                val promotionUrl = UrlParamParser.parseParams(url)["url"]
                intent.putExtra("url", promotionUrl)
                startActivity(intent)
            } else if (url.startsWith("lovenovel://lovenovel.id/readChapter")) {
                val intent = Intent(this@WebViewActivity, XReadActivity::class.java)
                val chapterId = UrlParamParser.parseParams(url)["chapterId"]
                intent.putExtra("chapterId", chapterId?.toLong())
                startActivity(intent)
            } else if (url.startsWith("lovenovel://lovenovel.id/recharge")) {
                // A visitor is not taken to recharge. The visitor flag is cleared and a logout
                // that goes to login is started.
                if (PrefsUtil.getBoolean2(this@WebViewActivity, "isVisitor")) {
                    PrefsUtil.putBoolean(
                        MyApplication.AppHolder.get(),
                        "isVisitor",
                        false
                    )
                    LogoutHelper.logout(
                        MyApplication.AppHolder.get(),
                        navigateToLogin = true
                    )
                } else {

                    val intent = Intent(this@WebViewActivity, RechargeActivity::class.java)
                    startActivity(intent)
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // When the web link carries its own url parameter, that inner address is opened,
                // and otherwise the link itself is.
                val promotionUrl = UrlParamParser.parseParams(url)["url"] ?: url
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(promotionUrl))
                i.putExtra("key_from", TrackingKeys.valuePromotion)
                CommonUtils.startActivitySafelyOr(this@WebViewActivity, i, "====promotion wrong data" + promotionUrl)
            }

            finish()
            return
        }

        @JavascriptInterface
        fun jsOpenActivity(json: String?): Boolean {
            // A null or malformed json gives null here, so the method returns false.
            val jsonObject =  try {
                 JSONObject(json)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (jsonObject != null) {
                val pkgName = jsonObject.optString("pkgName", "")
                val activityClsName = jsonObject.optString("activityClsName", "")
                // Both names must be non-empty. The action defaults to MAIN, NEW_TASK is set, and
                // an optional param object travels as its JSON text in the "param" extra. The
                // method returns true only when startActivity did not throw.
                if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(activityClsName)) {
                    val cn = ComponentName(pkgName, activityClsName)
                    val intent = Intent()
                    val action = jsonObject.optString("action", "android.intent.action.MAIN")
                    val param = jsonObject.optJSONObject("param");
                    intent.setComponent(cn)
                    intent.setAction(action)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (param != null) {
                        intent.putExtra("param", param.toString())
                    }
                    try {
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            return false
        }

        @JavascriptInterface
        fun jsClosePayWebActivity(refresh: Boolean) {
            // The activity finishes first, and a true refresh then calls
            // CommonUtils.notifyRefresh.
            finish()
            if (refresh) {
                CommonUtils.notifyRefresh()
            }
        }

        @JavascriptInterface
        fun jsIsNightMode(): Boolean {
            val readingSetting = ReadingSettings.getInstance()
            // Compares theme indexes and is true only when the reader's current theme is NIGHT.
            return readingSetting.getTheme().index == ReaderTheme.NIGHT.index
        }

        @JavascriptInterface
        fun getVersionCode(): String {
            return DeviceUtils.getVersionCode().toString()
        }

        @JavascriptInterface
        fun sendEvent(eventName: String?, valuePair: String?) {
            // An empty valuePair, or one that stringToMap cannot parse, logs only the event name.
            if (TextUtils.isEmpty(valuePair)) {
                EventTracker.logEvent(eventName)
                return
            }
            val m = WebViewActivity.stringToMap(valuePair) ?: run {
                EventTracker.logEvent(eventName)
                return
            }

            var key: String? = null
            var label: String? = null
            var label2: String? = null
            val map = HashMap<String, String>()
            // Pairs whose keys equal TrackingKeys.label, label1 and label2 fill the three fixed
            // slots, and all other pairs go into map. For example, if only the label key and a key
            // x with value 1 are present, key gets the label's value, both labels stay null and
            // map holds x=1.
            for (k in m.keys) {
                if (k == TrackingKeys.label) key = m[k]
                else if (k == TrackingKeys.label1) label = m[k]
                else if (k == TrackingKeys.label2) label2 = m[k]
                else if (m[k] != null) map[k] = m[k]!!
            }

            EventTracker.logParamsEvent(eventName, key, label, label2, map)
        }

        @JavascriptInterface
        fun showShareDialog(title: String?, url: String?) {
            // The share request is packed into a Message and handed to handler, so the dialog is
            // shown on the main thread instead of this bridge thread.
            val msg = Message()
            val data = Bundle()
            data.putString("title", title)
            data.putString("url", url)
            msg.data = data
            msg.what = shareMessageWhat
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun setWebViewHeight(height: Int) {
        }
    }

}
