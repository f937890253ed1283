/*
 * Base for app screens. In onCreate it applies status-bar styling, registers the activity with
 * ActivityStack and calls observeViewModel. On resume and pause it reports page start and end to
 * the analytics tracker under the class's simple name. Subclasses supply a view model by
 * overriding getViewModel, and it must be obtainable by the time super.onCreate runs.
 * observeViewModel then routes that view model's loading flag to showLoading or hideLoading, and
 * its postcard to navigate. On API 26, translucent or floating screens get their orientation
 * handling changed through reflection.
 */
package com.zenrivo.blackpearl.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.core.DataBrainTracker
import app.common.ActivityStack
import com.alibaba.android.arouter.facade.Postcard
import com.zenrivo.blackpearl.ui.customview.LoadingDialog
import com.zenrivo.blackpearl.util.CommonUtils
import id.lovenovel.R

abstract class BaseActivity: AppCompatActivity() {
    /**
     * Never assigned here, so the default getViewModel returns null and observeViewModel wires
     * nothing unless a subclass overrides it.
     */
    private var viewModel: BaseViewModel? = null
    private var loadingDialog: LoadingDialog? = null
    private var isActive = false

    /**
     * Reads the Activity's private mActivityInfo field reflectively and sets its orientation to
     * unspecified; returns false when the reflection throws.
     */
    private fun unlockOrientation(): Boolean {
        try {
            val mActivityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
            mActivityInfo.isAccessible = true
            var o =
                mActivityInfo[this] as ActivityInfo
            // 通过反射将方向设为未指定
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            mActivityInfo.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    protected open fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    private val statusBarDefaultColor: Int
        get() = CommonUtils.getColorCompat(R.color.colorWhite)

    /**
     * 判断activity 是否透明或者悬浮
     */
    private val isTranslucent: Boolean
        get() {
            // Reads the internal Window styleable attributes and passes them to the hidden
            // ActivityInfo.isTranslucentOrFloating; any reflection failure leaves the result
            // false, so the screen is treated as opaque.
            var translucent = false
            try {
                @SuppressLint("PrivateApi") val styleableClass =
                    Class.forName("com.android.internal.R\$styleable")
                val field = styleableClass.getField("Window")
                val ints = field[null] as IntArray
                val typedArray: TypedArray = obtainStyledAttributes(ints)
                val activityInfoClass = ActivityInfo::class.java
                val method = activityInfoClass.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                method.isAccessible = true
                translucent = method.invoke(null, typedArray) as Boolean
                method.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return translucent
        }



    /**
     * isTranslucent is recomputed through reflection on every call that reaches this check on API
     * 26.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // API 26 上透明或悬浮的 activity 不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    open fun isTransparentStatusBar(): Boolean {
        return false
    }

    protected open fun isLightStatusBar(): Boolean {
        return true
    }

    open fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * A null value carries no state and is ignored; true shows and false hides the dialog.
     */
    protected fun handleLoadingState(dialogStatus: Boolean?) {
        if (dialogStatus != null) {
            if (dialogStatus) {
                Log.i("PAY", "onPurchasesUpdated dialogStatus showLoading start")
                showLoading()
                Log.i("PAY", "onPurchasesUpdated dialogStatus showLoading end")
            } else hideLoading()
        }
    }

    private fun handleRoutePostcard(routeData: Postcard?) {
        if (routeData != null) navigate(routeData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 26 上透明或悬浮的 activity 需解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent) {
            unlockOrientation()
        }
        super.onCreate(savedInstanceState)
        // Transparent screens lay out under the status bar with a clear bar; others get the white
        // default, which later steps may override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isTransparentStatusBar()) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.statusBarColor = statusBarDefaultColor
            }
            if (isLightStatusBar() && !isTransparentStatusBar()) {
                // This assigns rather than ORs the flag, replacing whatever visibility flags were
                // set before.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // The light-status-bar flag only takes effect from API 23, so on API 21 and 22 the
                // bar is colored colorLightGray instead of white.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    window.statusBarColor = CommonUtils.getColorCompat(R.color.colorLightGray)
                }
            }
            // Applied last so a subclass color wins over every default; 0 means no override, so 0
            // itself cannot be requested here.
            if (getStatusBarColor() != 0) {
                window.statusBarColor = getStatusBarColor()
            }
        }
        isActive = true
        ActivityStack.addActivity(this)
        // Runs inside super.onCreate for subclasses, before the rest of their own onCreate body.
        observeViewModel()
    }

    protected fun setActive(active: Boolean) {
        isActive = active
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity2(this)
    }

    open fun navigate(postcard: Postcard) {
        postcard.navigation(this)
    }

    open fun observeViewModel() {
        // The activity is the lifecycle owner, so these observers are removed when it is
        // destroyed.
        getViewModel()?.loadingLiveData?.observe(this, this::handleLoadingState)
        getViewModel()?.routeLiveData?.observe(this, this::handleRoutePostcard)
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        DataBrainTracker.getInstance().trackPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        DataBrainTracker.getInstance().trackPageStart(javaClass.simpleName)
    }

    /**
     * Requests made while paused are dropped, not deferred; only one dialog is shown at a time.
     */
    open fun showLoading() {
        if (!isActive) {
            Log.i("PAY", "showLoading isShowing:" + true)
            return
        }
        if (loadingDialog?.isShowing == true) return
        // A leftover dialog that is not showing is dismissed and discarded so a fresh one is built
        // below.
        if (loadingDialog != null) hideLoading()

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (loadingDialog != null && !isFinishing) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Dropping the reference makes the next showLoading create a new dialog.
     */
    open fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Takes a View so it can be used as an onClick handler for a back button.
     */
    open fun back(view: View) {
        finish()
    }
}
