/*
 * Sets up the application's process-wide services once, when the app starts. The init block
 * publishes this object through the companion, so AppHolder and get() hand out the same instance.
 * onCreate then runs a fixed sequence: logging off, the WebView provider lookup, optional
 * analytics, AndroidBase with a network listener, the tracker, the Facebook and ads SDKs, activity
 * tracking, an RxJava error handler, and finally uncaught-exception handlers. The CrashHandler
 * callbacks mostly show one crash toast, and two of them also log.
 */
package com.zenrivo.blackpearl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.zenrivo.baselib.AndroidBase
import com.zenrivo.blackpearl.app.MyApplication2
import com.zenrivo.blackpearl.util.ActivityHolder
import com.zenrivo.blackpearl.util.AnalyticsSampler
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.AppUtils
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.LogUtils
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.blackpearl.util.analytics.AnalyticsManager
import com.zenrivo.blackpearl.util.crash.CrashCallback
import com.zenrivo.blackpearl.util.crash.CrashHandler
import app.analytics.core.DataBrainTracker
import com.orhanobut.logger.Logger
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import id.lovenovel.R

class MyApplication: MyApplication2(){
    /**
     * Both companion references are set during construction, so instance, app, AppHolder and get()
     * can be read from onCreate onward; reading them before the Application object exists throws,
     * since they are lateinit.
     */
    init {
        instance = this
        app = this
    }
    private fun initAndroidBase(){
        val builder = AndroidBase.AndroidBaseBuilder(this,AppStateHolder.getBaseUrl())
        builder.setAESToken("YOUR_AES_TOKEN")
        builder.setDebug(false)
        builder.setDeviceInfo(DeviceUtils.buildDeviceInfoJson())
        builder.setSaveToLocal(true)
        builder.setTag("blackpearl")
        // Each network report from AndroidBase goes to onNetworkStatus, which passes url, method
        // and time to AnalyticsSampler.reportSampled and drops the status value.
        builder.setNetworkStatusInfoListener {url, method, status, time ->
            onNetworkStatus(url, method, status, time)
        }
        builder.setPackageName(packageName)
        // The builder settings only take effect through createAndroidBase().init(), so any new
        // setter call must come before this line.
        builder.createAndroidBase().init()
    }

    private fun disableLogging() {
        LogUtils.enabled = false
    }
    private fun installCrashHandler() {
        // The handler that is the default when this method runs is captured here, so
        // onPossibleBlackScreen can hand it a "black screen" RuntimeException for the main thread.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

         CrashHandler.install(
                applicationContext,
                 object :CrashCallback(){
                     override fun onExceptionCaught(throwable: Throwable) {
                         throwable.printStackTrace()
                         ToastHelper.showMessage(this@MyApplication.applicationContext.getString(R.string.app_crash_error))

                     }

                     override fun onSafeModeEntered() {
                         ToastHelper.showMessage(this@MyApplication.applicationContext.getString(R.string.app_crash_error))

                     }

                     override fun onPossibleBlackScreen(e: Throwable) {
                         val mainThread = Looper.getMainLooper().thread
                         LogUtils.d("AndroidRuntime", "--->onUncaughtExceptionHappened:" + mainThread + "<---", e)
                         ToastHelper.showMessage(this@MyApplication.applicationContext.getString(R.string.app_crash_error))
                         defaultHandler.uncaughtException(mainThread, RuntimeException("black screen"))
                     }

                     // This can run on whichever thread crashed, so the toast is posted to the
                     // main looper rather than shown directly.
                     override fun onUncaughtExceptionHappened(thread: Thread, e: Throwable?) {
                         LogUtils.d("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e)
                         val mainHandler = Handler(Looper.getMainLooper())
                         mainHandler.post(Runnable {
                              ToastHelper.showMessage(this@MyApplication.applicationContext.getString(R.string.app_crash_error))
                         })
                     }
                 }

        )
    }


    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // Only resumes are reported to ActivityHolder; every other lifecycle callback here
                // does nothing.
                ActivityHolder.getInstance().trackActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }
    // Reads WebViewFactory.sProviderInstance through reflection; failures are only printed.
    fun fixWebViewProvider() {
        try {
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.isAccessible = true
            val sProviderInstance: Any = field[null]
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun onCreate() {
        super.onCreate()
        disableLogging()
        fixWebViewProvider()
        // AnalyticsManager is initialised only when the app name contains "Debug". A name such as
        // "Black Pearl Debug" turns it on, while "Black Pearl" leaves it off.
        if(AppUtils.getAppName(this).contains("Debug")){
            AnalyticsManager.getInstance().init(this)
        }
        initAndroidBase()
        val sdk = DataBrainTracker.getInstance()
        sdk.init(this, "YOUR_APP_ID", "YOUR_APP_KEY")
        sdk.setDebug(false)
        sdk.setChannel("Google")
        sdk.setEnabled(false)
        // The application id is set before sdkInitialize, and AppEventsLogger.activateApp below
        // runs only after both calls.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
        FacebookSdk.sdkInitialize(applicationContext)

        registerLifecycleCallbacks()
        AppEventsLogger.activateApp(this)
        // RxJava sends errors it cannot deliver to a subscriber here. logPreloadError logs only
        // UndeliverableException and ignores every other error.
        RxJavaPlugins.setErrorHandler {
                e->logPreloadError(e)
        }

        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
        AudienceNetworkAds.initialize(this);

        // This is read before either lambda is installed. As a result, the handler set next
        // forwards each crash to whatever handler was the default before onCreate ran, after
        // printing the stack trace.
        val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler(
                { thr, ex ->
                    printStackTraceOnCrash(thr, ex)
                }
        )
        Thread.setDefaultUncaughtExceptionHandler(
                { thr, ex ->
                    printStackTraceOnDefault(thr, ex)
                    systemHandler?.uncaughtException(thr, ex)
                }
        )

        // This runs after the lambdas above. The defaultHandler captured in installCrashHandler is
        // therefore the lambda that prints the trace and forwards it to systemHandler.
        installCrashHandler()

    }
    /** The same instance for callers that reach it through a holder. */
    object AppHolder {
        /**
         * All three getters return the companion instance set in init; getContext returns the same
         * object typed as Context.
         */
        @JvmStatic fun get(): MyApplication = instance
        @JvmStatic fun getInstance(): MyApplication = instance
        @JvmStatic fun getContext(): Context = instance
    }
    companion object{
        lateinit var instance :MyApplication
        lateinit var app :MyApplication
        fun get(): MyApplication = instance
        private fun onNetworkStatus(url: String?, method: String?, status: String?, time: Long){
            AnalyticsSampler.reportSampled(url,method,time)
        }

        private fun  logPreloadError(e:Throwable){
            // Only UndeliverableException errors are logged; any other error passed here is ignored.
            if(e is UndeliverableException){
                Logger.w("Preload exception")
                Logger.w(e.message.toString())
            }
        }
        private fun printStackTraceOnCrash( t: Thread,  e: Throwable){
            e.printStackTrace()
        }
        private fun printStackTraceOnDefault( t: Thread,  e: Throwable){
            e.printStackTrace()
        }
    }

}
