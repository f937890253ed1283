package com.zenrivo.seedsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zenrivo.seedsdk.data.SeedConfigVo
import com.zenrivo.seedsdk.data.ThrowableWithReqId
import com.zenrivo.seedsdk.download.DownloadListener
import com.zenrivo.seedsdk.download.DownloadUtil
import com.zenrivo.seedsdk.repo.BaseRepository
import com.zenrivo.seedsdk.repo.SeedRepo
import com.zenrivo.seedsdk.ui.UpdateDialog
import com.zenrivo.seedsdk.ui.WebViewActivity
import com.zenrivo.seedsdk.util.CommonUtil
import com.zenrivo.seedsdk.util.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zenrivo.baselib.AndroidBase
import app.logging.Logger

class SeedSdk(activity: Activity) {

    companion object {
        private var mSeedSdk: SeedSdk? = null

        /**
         * Caches the first instance; later calls return it with its Activity replaced by the
         * activity argument.
         */
        fun getInstance(activity: Activity) : SeedSdk{
            if (mSeedSdk == null) {
                mSeedSdk = SeedSdk(activity)
            } else {
                mSeedSdk!!.mActivity = activity
            }
            return mSeedSdk!!
        }
    }

    private val OPEN_GOOGLE_PLAY = 1
    private val DOWNLOAD_APK = 2
    private val OPEN_BROWSERS = 3

    val SP_DOWNLOAD_FINISHED = "DOWNLOAD_FINISHED"

    private var OS_TYPE = 0

    private val TEST_BASE_URL = "http://config-test.example:15010/"
    private val PRODUCT_BASE_URL = "https://config.example/"

    private val seedRepo: SeedRepo by lazy {
        SeedRepo()
    }

    // The system property lovenovel.seedUrl, else lovenovel.baseUrl, points the SDK at another server.
    private var baseUrl: String = System.getProperty("lovenovel.seedUrl", System.getProperty("lovenovel.baseUrl", PRODUCT_BASE_URL))

    var mActivity: Activity = activity

    private var mSeedConfigVo: SeedConfigVo? = null

    private var dialog: UpdateDialog? = null

    var downloadUtil: DownloadUtil? = null

    var mHandler: Handler? = null

    private fun downloadApk(){
        downloadUtil = DownloadUtil()
        // The flag is reset before each download so a stale true from an earlier run is not read
        // as a finished download.
        SPUtils.putBoolean(mActivity, SP_DOWNLOAD_FINISHED, false)
        downloadUtil!!.downloadFile(
            mActivity,
            mSeedConfigVo?.apkUrl,
            object : DownloadListener {
                override fun onFinish(localPath: String) {
                    Log.e("SeedSdk", "onFinish: $localPath")
                    SPUtils.putBoolean(mActivity, SP_DOWNLOAD_FINISHED, true)
                    // Listener callbacks may arrive off the main thread, and dialogs must be shown
                    // on the UI thread.
                    mActivity.runOnUiThread {
                        showUpdateDialog()
                    }
                }

                override fun onProgress(progress: Int) {
                    Log.e("SeedSdk", "onLoading: $progress")
                }

                override fun onFailure(erroInfo: String) {
                    Log.e("SeedSdk", "onFailure: $erroInfo")
                    mActivity.runOnUiThread {
                        showUpdateDialog()
                    }
                }

                override fun onStart() {
                    Log.e("SeedSdk", "onStart: ")
                }

            })
    }

    private fun initAndroidBase(context: Context, url: String) {
        val builder = AndroidBase.Builder(context, url, url)
        builder.setCollectException(true)
        builder.build().sync()
    }

    private fun openBrowsers(context: Context, url: String) {
        val uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openWebView(context: Context, url: String?) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        intent.putExtra("url", url)

        mActivity.startActivity(intent)
    }

    fun showUpdateDialog() {
        // Only one dialog is visible at a time: download finish, failure and the timeout can each
        // call this, and later calls are ignored while the dialog is up.
        if (dialog != null) {
            if (dialog!!.isShowing) return
        }
        // Assumes mSeedConfigVo was set by onLoaded; calling this before the config arrives
        // throws.
        dialog = UpdateDialog(mActivity, mSeedConfigVo!!)
        dialog!!.mButtonClickCallback = object : UpdateDialog.ButtonClickCallback {
            override fun onClicked() {
                if (mSeedConfigVo != null && mSeedConfigVo!!.downloadType == OPEN_GOOGLE_PLAY) {
                    startGooglePlay(mActivity, mSeedConfigVo?.appPlayUrl)
                } else if (mSeedConfigVo != null && mSeedConfigVo!!.downloadType == OPEN_BROWSERS) {
                    openWebView(mActivity, mSeedConfigVo?.browserUrl)
                }
                dialog!!.dismiss()
            }
        }
        dialog!!.show()
    }

    private fun startGooglePlay(context: Context, url: String?) {
        if (CommonUtil.isGpInstalled(context)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Targets the Play Store activity directly so the URL does not open in a browser or
            // chooser; without Play installed, the URL opens in the in-app WebView instead.
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            CommonUtil.startActivitySafety(context, intent)
        } else {
            openWebView(context, url)
        }
    }

    private fun startToDownloadApk() {
        // Throws ClassCastException unless the Activity is a FragmentActivity, which RxPermissions
        // requires.
        RxPermissions(mActivity as FragmentActivity).request(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ).subscribe { granted: Boolean ->
            if (granted) {
                //成功授权
                //step2: 下载apk
                downloadApk()
                mHandler = Handler()
                mHandler!!.postDelayed({
                    downloadUtil?.cancelDownloadFile()
                    showUpdateDialog()
                },mSeedConfigVo!!.timeOut * 1000L)
            } else {
                //拒绝授权
                showUpdateDialog()
            }
        }
    }

    /**
     * Passing false does not reset baseUrl, so test mode cannot be turned off on the same
     * instance.
     */
    fun setTestMode(testMode: Boolean) {
        if (testMode) {
            this.baseUrl = TEST_BASE_URL
        }
    }

    fun startSeedSdk() {
        // AndroidBase is built with baseUrl, so setTestMode must be called before this to take
        // effect.
        initAndroidBase(mActivity.applicationContext, baseUrl)

        seedRepo.getSeedConfig(
            mActivity.packageName,
            OS_TYPE,
            object : BaseRepository.CommonCallback<SeedConfigVo> {
                override fun onLoaded(result: SeedConfigVo) {
                    mSeedConfigVo = result
                    //step1:如果存在应用，则打开APP
                    if (CommonUtil.checkAppInstalled(
                            mActivity,
                            mSeedConfigVo?.packageName
                        )
                    ) {
                        // Launching the installed app does not stop the code below, so the update
                        // dialog may still be shown.
                        CommonUtil.doStartApplicationWithPackageName(
                            mActivity,
                            mSeedConfigVo?.packageName!!
                        )
                    }
                    // For Play downloads the dialog is shown only when Play is installed; an APK
                    // download shows it when the download ends, fails or times out.
                    if (mSeedConfigVo?.downloadType == OPEN_GOOGLE_PLAY) {
                        if (CommonUtil.isGpInstalled(mActivity)) {
                            showUpdateDialog()
                        }
                    } else if (mSeedConfigVo?.downloadType == DOWNLOAD_APK) {
                        startToDownloadApk()
                    } else if (mSeedConfigVo?.downloadType == OPEN_BROWSERS) {
                        showUpdateDialog()
                    }
                }

                override fun onError(error: ThrowableWithReqId) {
                    // Failures are only logged; no dialog is shown and mSeedConfigVo stays unset.
                    Logger.d("====getSeedConfig====failed====msg=" + error.throwable?.message)
                }
            })
    }
}
