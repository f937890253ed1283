/*
 * Shows a web page in a dialog-styled activity, either as a general popup or as a coin
 * price-selection page for a chapter purchase. The companion launchers serialize the value object
 * to JSON into the intent. onCreate parses it back, places and sizes the window and inflates the
 * binding, and then parseIntent sizes the WebView, installs the clients and the JsBridge, and
 * loads contentUri with ver and coin query parameters. The page calls back through JsBridge to
 * open screens, submit coin orders through the CoinPayDialog view model, resize itself and close.
 * Most close routes end in closeDialog, which finishes and reports the dialog id with a cancel
 * flag.
 */
package com.zenrivo.blackpearl.ui.popupdialog

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.zenrivo.baselib.net.TokenManager
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.binding.WebPopupDialogBinding
import com.zenrivo.blackpearl.reader.settings.ReaderTheme
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity
import com.zenrivo.blackpearl.ui.pay.PayActivity
import com.zenrivo.blackpearl.ui.read.XReadActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.blackpearl.util.DebugLogger
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.UrlParamParser
import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.vo.ChapterPayInfoVo
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import com.zenrivo.novel.server.api.vo.DialogInfoVo
import com.zenrivo.novel.server.api.vo.OrderVo
import app.common.ActivityStack
import app.common.ActivityViewModels
import app.common.LogoutHelper
import app.common.TrackingKeys
import app.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.json.JSONObject
import kotlin.math.min

class PopupDialog : BaseActivity() {

    /**
     * Empty, so nothing is observed, although onCreate still calls it before parseIntent.
     */
    override fun observeViewModel() {}

    /**
     * Decides layout and URL. In pay mode onCreate replaces it with payInfo.priceSelectDialogInfo,
     * and from then on the code assumes it is non-null through !!.
     */
    private var dialogInfo: DialogInfoVo? = null
    /**
     * Set only by the launchPay path. When present it adds the coin parameter to the URL and lets
     * openUri and openPay build a ChapterPayInfoQuery.
     */
    private var payInfo: ChapterPayInfoVo? = null
    /**
     * The launchers put chapterId only together with a non-null novelId, and may put it as null.
     * hasExtra is then still true and getLongExtra returns its default 0.
     */
    private var novelId: Long? = null
    private var chapterId: Long? = null
    /**
     * Forwarded to submitOrder. It stays 0 for launchDialog, which never puts it.
     */
    private var entrance: Int = 0
    /**
     * Non-null only when a launcher started this for result. It gates every setResult call.
     */
    private var requestCode: Int? = null
    /**
     * Defaults to true and is copied into the ChapterPayInfoQuery built for recharge and pay.
     */
    private var autoBuy = true

    private lateinit var binding: WebPopupDialogBinding
    /**
     * Created on first access. getViewModel and binding.presenter hand out this same instance.
     */
    private val dialogViewModel: CoinPayDialog by lazy {
        ActivityViewModels.obtain(this, CoinPayDialog::class.java)
    }

    /**
     * Must run after onCreate has inflated binding and resolved dialogInfo, because it
     * dereferences both without checks.
     */
    private fun parseIntent(intent: Intent){
            entrance = intent.getIntExtra("entrance",0)

            if (intent.hasExtra("novelId")){
                novelId = intent.getLongExtra("novelId",0)
                Logger.log("fffff",novelId.toString())
            }
            if (intent.hasExtra("chapterId")){
                chapterId = intent.getLongExtra("chapterId",0)
                Logger.log("fffff2",chapterId.toString())
            }
            if (intent.hasExtra("autobuy")) autoBuy = intent.getBooleanExtra("autobuy", true)


            // The cast assumes the WebView's parent in the inflated layout is a LinearLayout.
            val params = binding.webView.layoutParams as LinearLayout.LayoutParams

            // showStyle 0 gives the centered card that keeps its side margins and uses
            // ivCloseDialog. Any other value, including null, gives the full-width bottom layout
            // with ivCloseDialogOne, matching the gravity chosen in onCreate.
            if (dialogInfo!!.showStyle != null && dialogInfo!!.showStyle == 0) {
                binding.ivCloseDialog.visibility = View.VISIBLE
                binding.ivCloseDialogOne.visibility = View.GONE

            } else {
                params.leftMargin = 0
                params.rightMargin = 0
                binding.ivCloseDialog.visibility = View.GONE
                binding.ivCloseDialogOne.visibility = View.VISIBLE
            }

            // A null contentHeight throws here. The height is capped so the close button still
            // fits on screen. Example: contentHeight 2000 on a 1920px screen with ivCloseDialogOne
            // shown at density 3 gives min(2000, 1920 - 360) = 1560.
            if (dialogInfo!!.contentHeight!! > 0) {
                val offset =
                    if (binding.ivCloseDialogOne.visibility == View.VISIBLE) 120f else 90f
                params.height = min(
                    dialogInfo!!.contentHeight!!,
                    DisplayUtils.getScreenHeight(this) - DisplayUtils.dpToPx(offset),
                )
            }
            // Assigning the params back and requesting layout is what makes the new height and
            // margins take effect.
            binding.webView.layoutParams = params
            binding.layoutRoot.requestLayout()

            // JavaScript must be on, because the page drives closing, resizing and payment through
            // the bridge.
            val ws = binding.webView.getSettings()
            ws.javaScriptEnabled = true // 开启js功能
            ws.domStorageEnabled = true // 开启dom功能
            ws.setSupportZoom(false) // 不支持缩放
            ws.loadWithOverviewMode = true // 页面自适应手机屏幕
            ws.setSupportZoom(false)
            ws.builtInZoomControls = false
            ws.builtInZoomControls = false
            ws.allowFileAccess = true // 开启文件访问权限
            // The page reaches these methods as window.AndroidWebView.
            binding.webView.addJavascriptInterface(JsBridge(), "AndroidWebView") //添加android和js交互的类
            binding.webView.setWebViewClient(object : WebViewClient() {
                // Routes navigation three ways. A non-http(s) scheme goes to the system and closes
                // the dialog as not cancelled. A link with the same scheme and host as contentUri
                // stays in this WebView. Any other http(s) link opens outside while the dialog
                // stays open.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    uri: String,
                ): Boolean {
                    if (Uri.parse(uri).scheme != "http" && Uri.parse(uri).scheme != "https") {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                            putExtra("key_from", TrackingKeys.valuePromotion)
                        }
                        CommonUtils.startActivitySafelyOr(this@PopupDialog, intent, "====promotion wrong data$uri")
                        closeDialog(false)
                        return true
                    } else if (isDialogPage(uri)) {
                        view?.loadUrl(uri)
                        return true
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                            putExtra("key_from", TrackingKeys.valuePromotion)
                        }
                        CommonUtils.startActivitySafelyOr(this@PopupDialog, intent, "====promotion wrong data$uri")
                        return true
                    }
                }
            })
            binding.webView.setWebChromeClient(object : WebChromeClient() {
                // Serves as the fallback reply channel for tryCloseDialog on old SDKs. Only alerts
                // whose url contains the isDialogClosable call are handled here, and every other
                // alert uses the default behavior.
                override fun onJsAlert(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?,
                ): Boolean {
                    val isJavascriptAlertRequest =
                        url?.contains("javascript:alert(isDialogClosable())") == true
                    return if (isJavascriptAlertRequest) {
                        ToastHelper.showMessage("jsAlert:$message", true, false)
                        // Same rule as tryCloseDialog: a message ending in false keeps the dialog
                        // open, and anything else, including null, closes it as cancelled.
                        if (message?.endsWith("false") == true) {
                            //不关闭
                        } else {
                            //合法关闭
                            closeDialog(true)
                        }
                        // Returning true suppresses the native alert box.
                        true
                    } else {
                        super.onJsAlert(view, url, message, result)
                    }
                }
            })

            binding.webView.setOnLongClickListener {
                // 仅输入框内放行长按事件，其余情况阻断
                val result = binding.webView.getHitTestResult()
                result?.type != WebView.HitTestResult.EDIT_TEXT_TYPE
            }

            // Closing here returns before the page loads, so consumeCoupon is never called for a
            // dialog without contentUri.
            if (dialogInfo!!.contentUri == null) {
                closeDialog(false)
                return
            }
            var url = dialogInfo!!.contentUri
            // ver is appended only once. A URL without a query gets ?ver=<versionName>, and one
            // that already has a query gets &ver=<versionName>.
            if (!url!!.contains("ver=")) {
                url = if (url.contains("?")) {
                    "$url&ver=${DeviceUtils.getVersionName()}"
                } else {
                    "$url?ver=${DeviceUtils.getVersionName()}"
                }
            }

            // coin is how many coins the user is short: price 50 with balance 30 gives coin=20,
            // and price 30 with balance 50 gives coin=-20. It stays 0 when either value is
            // unknown.
            if(payInfo != null){
                var coins = 0
                val balance = AppStateHolder.getDatabase()?.coin

                if (balance != null && payInfo!!.discountPrice != null){
                    coins = payInfo!!.discountPrice!! - balance
                }
                if (url.contains("?")) {
                    url += "&coin=${coins}"
                } else {
                    url += "?coin=${coins}"
                }
            }
            // consumeCoupon follows the load with the dialog id and novelId, so it runs once per
            // onCreate that reaches this point.
            binding.webView.loadUrl(url)
            dialogViewModel.consumeCoupon(dialogInfo!!.id, novelId)
            DebugLogger.logWithTag("XTEST", "parseIntent:$url")

    }


    /**
     * Helpers that carry value objects across the intent as JSON strings. Each call builds a fresh
     * Moshi adapter, and the parse functions are the inverse of the toJson extensions.
     */
    companion object PopupDialogLauncher{

        /**
         * Entry for pay mode. requestCode is stored as an extra, so the activity knows to set a
         * result, and is also used for startActivityForResult; without it a plain startActivity is
         * used.
         */
        fun launchPay(ctx: Activity,vo:ChapterPayInfoVo, entrance:Int, novelId: Long?, chapterId: Long?, autoBuy: Boolean, requestCode: Int? = null) {

            val intent = Intent(ctx, PopupDialog::class.java).apply {
                putExtra("pay_data", vo.toJson())
                putExtra("entrance", entrance)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (novelId != null){
                    putExtra("novelId", novelId)
                    putExtra("chapterId", chapterId)
                }
                putExtra("autobuy", autoBuy)

                if (requestCode != null) {
                    putExtra("requestCode", requestCode)
                    ctx.startActivityForResult(this, requestCode)
                } else {
                    ctx.startActivity(this)
                }
            }
        }

        /**
         * Plain popup mode. entrance, novelId, chapterId and autobuy are not put, so the activity
         * uses 0, null, null and true.
         */
        fun launchDialog(ctx: Activity,vo:DialogInfoVo, requestCode: Int? = null) {

            val intent = Intent(ctx, PopupDialog::class.java).apply {
                putExtra("dialog_data", vo.toJson())
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (requestCode != null){
                    putExtra("requestCode", requestCode)
                    ctx.startActivityForResult(this, requestCode)
                } else {
                    ctx.startActivity(this)
                }
            }
        }

        /**
         * Same as launchPay except it carries a DialogInfoVo, so payInfo stays null and no coin
         * parameter or pay query is built.
         */
        fun launchDialogWithEntrance(ctx: Activity, vo:DialogInfoVo,  entrance:Int, novelId: Long?, chapterId: Long?, autoBuy: Boolean,requestCode: Int? = null) {

            val intent = Intent(ctx, PopupDialog::class.java).apply {
                putExtra("dialog_data", vo.toJson())
                putExtra("entrance", entrance)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (novelId != null){
                    putExtra("novelId", novelId)
                    putExtra("chapterId", chapterId)
                }
                putExtra("autobuy", autoBuy)
                if (requestCode != null) {
                    putExtra("requestCode", requestCode)
                    ctx.startActivityForResult(this, requestCode)
                } else {
                    ctx.startActivity(this)
                }
            }
        }

        /**
         * Returns null instead of throwing when the JSON is malformed. fromJson itself can also
         * return null.
         */
        fun parseCoinPriceVo(strJson:String): CoinPriceVo? {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<CoinPriceVo> = moshi.adapter(CoinPriceVo::class.java)
            try {
                return jsonAdapter.fromJson(strJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun parseDialogInfo(strJson:String): DialogInfoVo? {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<DialogInfoVo> = moshi.adapter(DialogInfoVo::class.java)
            try {
                return jsonAdapter.fromJson(strJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Used by the launchers. parseChapterPayInfo reads the result back in onCreate.
         */
        fun ChapterPayInfoVo.toJson(): String {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<ChapterPayInfoVo> = moshi.adapter(ChapterPayInfoVo::class.java)
            val strJson: String = jsonAdapter.toJson(this)
            return strJson
        }

        fun DialogInfoVo.toJson(): String {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<DialogInfoVo> = moshi.adapter(DialogInfoVo::class.java)
            val strJson: String = jsonAdapter.toJson(this)
            return strJson
        }

        fun parseChapterPayInfo(strJson:String): ChapterPayInfoVo? {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<ChapterPayInfoVo> = moshi.adapter(ChapterPayInfoVo::class.java)
            try {
                return jsonAdapter.fromJson(strJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Android与js交互接口
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getToken(): String {
            return TokenManager.getToken(MyApplication.app)
        }

        @JavascriptInterface
        fun openUri(uri: String?) {
            if (uri == null) {
                closeDialog(false)
                return
            }
            //novelDetail打开小说详情
            if (uri.startsWith("readerapp://reader.example/novelDetail")) {
                val intent = Intent(this@PopupDialog, BookDetailActivity::class.java)
                val bookId = UrlParamParser.parseParams(uri)["novelId"]
                intent.putExtra("bookId", bookId?.toLong())
                if (intent.hasExtra("key_from"))  intent.putExtra("key_from", intent.getStringExtra("key_from"))
                startActivity(intent)
            } else if (uri.startsWith("readerapp://reader.example/promotion")) {
                //promotion打开网页
                val intent = Intent(this@PopupDialog, WebViewActivity::class.java)
                intent.putExtra("url", UrlParamParser.parseParams(uri)["url"])
                startActivity(intent)
            } else if (uri.startsWith("readerapp://reader.example/readChapter")) {
                //readChapter开始阅读
                val intent = Intent(this@PopupDialog, XReadActivity::class.java)
                val chapterId = UrlParamParser.parseParams(uri)["chapterId"]
                intent.putExtra("chapterId", chapterId?.toLong())
                startActivity(intent)
            } else if (uri.startsWith("storyapp://store.example/recharge")) {
                // Visitors never reach the recharge screen, because the flag is cleared and logout
                // runs instead.
                if (PrefsUtil.getBoolean2(this@PopupDialog, "isVisitor")) {
                    //游客模式 转注册
                    PrefsUtil.putBoolean(MyApplication.app, "isVisitor", false)
                    LogoutHelper.logout(MyApplication.app, true, false)
                } else {
                    // The query is built only when novelId, chapterId and payInfo are all known.
                    // Otherwise RechargeActivity receives a null payInfoQuery.
                    var params:ChapterPayInfoQuery? = null
                    if(chapterId!=null && novelId!=null && payInfo!=null) {
                        params = ChapterPayInfoQuery()
                        params.novelId = novelId
                        params.chapterId = chapterId
                        params.discountPrice = payInfo!!.discountPrice
                        params.count = payInfo!!.count
                        params.type = payInfo!!.type
                        params.autoBuy = autoBuy

                    }
                    val intent = Intent(this@PopupDialog, RechargeActivity::class.java).apply {
                        putExtra("novelId", novelId)
                        putExtra("chapterId", chapterId)
                        putExtra("payInfoQuery",params)
                    }

                    startActivity(intent)
                }

            } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
                //浏览器打开
                val url = UrlParamParser.parseParams(uri)["url"] ?: uri
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    putExtra("key_from", TrackingKeys.valuePromotion)
                }
                CommonUtils.startActivitySafelyOr(this@PopupDialog, intent, "====promotion wrong data$url")
            }
            closeDialog(false)
        }

        @JavascriptInterface
        fun openPay(coinPrice:String?){
            val price = coinPrice?.let { PopupDialogLauncher.parseCoinPriceVo(coinPrice) }
            if (price != null) {
                if (PrefsUtil.getBoolean2(this@PopupDialog, "isVisitor")) {
                    //游客模式 转注册
                    PrefsUtil.putBoolean(MyApplication.app, "isVisitor", false)
                    LogoutHelper.logout(MyApplication.app, true, false)
                    closeDialog(false)
                } else {
                    var query:ChapterPayInfoQuery? = null
                    if(chapterId!=null && novelId!=null && payInfo!=null) {
                        query = ChapterPayInfoQuery()
                        query.novelId = novelId
                        query.chapterId = chapterId
                        query.discountPrice = payInfo!!.discountPrice
                        query.count = payInfo!!.count
                        query.type = payInfo!!.type
                        query.autoBuy = autoBuy
                    }
                    // The dialog stays open while the order is pending. OpenPayCallback clears
                    // loadingLiveData and closes the dialog on both success and error.
                    runOnUiThread {
                        dialogViewModel.submitOrder(price, novelId,entrance,query, OpenPayCallback(this@PopupDialog, price))
                        dialogViewModel.loadingLiveData.value = true
                    }
                }

            } else {
                ToastHelper.showMessage("param error!", false, false)

                closeDialog(false)
            }
        }

        /**
         * 给js提供的方法
         */
        @JavascriptInterface
        fun getDeviceToken(): String {
            // Returns whatever JSON DeviceUtils builds, passed through unchanged.
            return DeviceUtils.buildDeviceInfoJson()
        }

        @JavascriptInterface
        fun getVersionCode(): String = DeviceUtils.getVersionCode().toString()

        @JavascriptInterface
        fun jsToast(value: String?) {
            if(value != null)
                ToastHelper.showToastNow(value, true, false)
        }

        @JavascriptInterface
        fun closeDialogWithOkState() {
            closeDialog(false)
        }
        @JavascriptInterface
        fun closeDialogWithCancelState() {
            closeDialog(true)
        }

        /**
         * 跨进程打开Activity
         *  pkgName 包名
         *  activityClsName 待打开的ActivityClass全名
         *  param 参数
         *  action 表示调用组件的动作。例如：Action.MAIN：作为程序入口
         *
         */
        @JavascriptInterface
        fun jsOpenActivity(param: String?): Boolean {
            try {
                var jsonObject = JSONObject(param)
                val pkgName = jsonObject.optString("pkgName", "")
                val activityClsName = jsonObject.optString("activityClsName", "")
                if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(activityClsName)) {
                    return false
                }
                val componentName = ComponentName(pkgName, activityClsName)
                // Components of other packages pass this check. The launch can still fail, and the
                // catch below then turns that into false.
                if (!isOpenableFromPage(componentName)) {
                    return false
                }
                val jumpIntent = Intent()
                val action = jsonObject.optString("action", Intent.ACTION_MAIN)
                val jsonObjectParam = jsonObject.optJSONObject("param")
                jumpIntent.setComponent(componentName)
                jumpIntent.action = action
                jumpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (jsonObjectParam != null) {
                    jumpIntent.putExtra("param", jsonObjectParam.toString())
                }
                this@PopupDialog.startActivity(jumpIntent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * 判断是否处于夜间模式
         */
        @JavascriptInterface
        fun jsIsNightMode(): Boolean {
            // Compares theme indexes, so only the NIGHT theme counts.
            return ReadingSettings.getInstance().getTheme().index == ReaderTheme.NIGHT.index
        }
        @JavascriptInterface
        fun setWebViewHeight(height:Int){
            runOnUiThread{
                DebugLogger.logWithTag("XTEST", "setWebViewHeight:$height")
                if (height <= 0) return@runOnUiThread
                val offset =
                    if (binding.ivCloseDialogOne.visibility == View.VISIBLE) 120f else 90f
                val contentHeight = min(
                    height,
                    DisplayUtils.getScreenHeight(this@PopupDialog) - DisplayUtils.dpToPx(offset),
                )

                val params = binding.webView.layoutParams as LinearLayout.LayoutParams
                params.height = contentHeight
                binding.webView.layoutParams = params
                binding.layoutRoot.requestLayout()
            }
        }

        @JavascriptInterface
        fun jsClosePayWebActivity(result: Boolean) {
            finish()

            if(result){
                CommonUtils.notifyRefresh()
            }
        }

        /**
         * Event上报，需要传入EventID
         */
        @JavascriptInterface
        fun sendEvent(eventId: String?, param:String?) {
            if(TextUtils.isEmpty(param)){
                EventTracker.logEvent(eventId)
            } else {
                val params  =  WebViewActivity.stringToMap(param)
                if(params==null){
                    EventTracker.logEvent(eventId)
                    return
                }
                var value1: String? = null
                var value2: String? = null
                var value3: String? = null
                val dataMap = HashMap<String, String>()
                for (key in params.keys) {
                    if (key == TrackingKeys.label) {
                        value1 = params[key]
                    } else if (key == TrackingKeys.label1) {
                        value2 = params[key]
                    } else if (key == TrackingKeys.label2) {
                        value3 = params[key]
                    }else {
                        if (params[key] != null){
                            dataMap[key] = params[key]!!
                        }
                    }
                }
                EventTracker.logParamsEvent(eventId, value1, value2, value3, dataMap)
            }
        }
    }

    override fun getViewModel(): CoinPayDialog = dialogViewModel

    /**
     * Compares only scheme and host with contentUri, ignoring path and port. It returns false when
     * there is no contentUri or the target has no host.
     */
    private fun isDialogPage(uri: String): Boolean {
        val page = Uri.parse(dialogInfo?.contentUri ?: return false)
        val target = Uri.parse(uri)
        return target.host != null && target.scheme == page.scheme && target.host == page.host
    }

    /**
     * Other apps' components are allowed here. This app's own activities are allowed only when
     * exported, and an unknown class counts as not openable.
     */
    private fun isOpenableFromPage(componentName: ComponentName): Boolean {
        if (componentName.packageName != packageName) return true
        return try {
            packageManager.getActivityInfo(componentName, 0).exported
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Holds the dialog and chosen price until the order request returns, so the result can open
     * PayActivity with the order.
     */
    private class OpenPayCallback constructor(
        private val dialog: PopupDialog,
        private val coinPrice: CoinPriceVo,
    ) :
        BasePresenter.Callback<OrderVo> {
        override fun onLoaded(result: OrderVo) {
            dialog.getViewModel().loadingLiveData.value = false
            // identify must be non-null or this throws. After PayActivity starts, the dialog
            // closes as not cancelled.
            dialog.startActivity(PayActivity.createCoinIntentWithIds(dialog.binding.webView.context,  result, coinPrice.identify!!,coinPrice.id,dialog.novelId,dialog.chapterId))
            dialog.closeDialog(false)
        }

        /**
         * Failures are also shown through ErrorHandler and close the dialog, so the user is not
         * left on a loading state.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            dialog.getViewModel().loadingLiveData.value = false
            ErrorHandler.handle(t)
            dialog.closeDialog(false)
        }
    }

    /**
     * 关闭当前activity
     *
     */
    fun closeDialog(isCancelED:Boolean) {
        finish()
        if (requestCode != null) setResult(RESULT_CANCELED)

            dialogInfo?.id?.let { id ->
                dialogViewModel.purchaseCoins(id.toLong(),isCancelED,chapterId)
            }
    }

    /**
     * Asks the page's isDialogClosable before closing. A result string ending in false keeps the
     * dialog open, and any other result, including null, closes it as cancelled. Older SDKs ask
     * through an alert instead, which onJsAlert handles.
     */
    fun tryCloseDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.evaluateScript("javascript:isDialogClosable()",
                object : ValueCallback<String> {
                    override fun onReceiveValue(result: String?) {
                        if (result?.endsWith("false")==true) {
                            //不关闭
                        } else {
                            //合法关闭
                            closeDialog(true)
                        }
                    }
                })
        } else {
            // Posting runs loadUrl on the view's UI thread.
            binding.webView.post {
                binding.webView.loadUrl("javascript:alert(isDialogClosable())")
            }
        }
 }

    protected fun getPayInfo(): ChapterPayInfoVo? {
        return payInfo
    }

    /**
     * Back goes through the page check instead of finishing directly.
     */
    override fun onBackPressed() {
        tryCloseDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent.hasExtra("dialog_data")){
            dialogInfo = PopupDialogLauncher.parseDialogInfo(intent.getStringExtra("dialog_data").toString())
        }
        if(intent.hasExtra("pay_data")){
            payInfo = PopupDialogLauncher.parseChapterPayInfo(intent.getStringExtra("pay_data").toString())
        }

        if(intent.hasExtra("requestCode")){
            // The -1 default is never used, because the extra was checked first.
            requestCode = intent.getIntExtra("requestCode", -1)
        }


        // With nothing to show, it finishes before binding exists, so parseIntent never runs.
        if(dialogInfo ==null && payInfo ==null){
            if (requestCode != null) setResult(RESULT_CANCELED)
            finish()
            return
        }

        // In pay mode the page comes from priceSelectDialogInfo. If that is null, the !! below
        // throws.
        if(payInfo!=null)dialogInfo = payInfo!!.priceSelectDialogInfo

        if (dialogInfo!!.showStyle != null && dialogInfo!!.showStyle == 0) {
            window.setGravity(Gravity.CENTER)
        } else {
            window.setGravity(Gravity.BOTTOM)
        }

        // Zero padding, wrap-content height and full width let the window hug the WebView, whose
        // height parseIntent then sets.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp

        binding = WebPopupDialogBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.activity = this
        binding.presenter = getViewModel()
        // Both close buttons go through the page check rather than closing outright.
        binding.ivCloseDialogOne.setOnClickListener(closeClickListener)
        binding.ivCloseDialog.setOnClickListener(closeClickListener)
        observeViewModel()
            // Registered here and removed in onDestroy.
            ActivityStack.addActivity(this)
            // Runs last because it needs binding and dialogInfo set above.
            parseIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity2(this)
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onCreate attaches
     * it.
     */
    private val closeClickListener = View.OnClickListener{ tryCloseDialog() }
}
