/*
 * Runs the full-screen sign-in screen. Facebook sign-in comes back through the callback registered
 * on the binding's Facebook button, Google sign-in comes back through startActivityForResult and
 * onActivityResult, and guest mode calls the view model directly. Every path ends in a
 * LoginViewModel call, and the activity reacts only when finishEvent delivers a non-null user: it
 * sets "firstSkip", opens IndexActivity with any forwarded "push_data" bundle, signals a refresh
 * and finishes. The "firstSkip" flag, read in onCreate, decides whether the screen offers the
 * close icon or the visitor row.
 */
package com.zenrivo.blackpearl.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.zenrivo.blackpearl.binding.LoginBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.GoogleSignInHelper
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.ToastHelper
import app.logging.Logger
import app.common.ActivityViewModels
import app.common.TrackingKeys
import id.lovenovel.R

class LoginActivity : BaseActivity() {

    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: LoginViewModel by lazy {
        ActivityViewModels.get(this, LoginViewModel::class.java)
    }

    /**
     * Created on first use and shared by two steps: the Facebook button registers with it in
     * onCreate, and onActivityResult hands it every result so that the registered callback can
     * fire.
     */
    private val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Marks the Google sign-in result in onActivityResult; Facebook results reach callbackManager
     * whatever their request code.
     */
    private val googleRequestCode = 1000

    private lateinit var binding: LoginBinding
    /**
     * Filled from the "key_from" extra and left null when it is absent, which suppresses the
     * visitor-to-normal event.
     */
    private var sourceFrom: String? = null

    override fun getStatusBarColor() = CommonUtils.getColorCompat(R.color.colorWhite)

    override fun observeViewModel() {
        super.observeViewModel()
        // A null user is ignored, so only a completed login navigates away.
        getViewModel().finishEvent.observe(this, Observer { user ->
            if (user != null) {
                // After this is set, later openings of this screen show the close icon instead of
                // the visitor row (see onCreate).
                PrefsUtil.putBoolean(this@LoginActivity, "firstSkip", true)
                val intent = Intent(this@LoginActivity, IndexActivity::class.java)

                // Passes the notification payload on, so IndexActivity still receives it after the
                // login step.
                if (this@LoginActivity.intent.getBundleExtra("push_data") != null) {
                    intent.putExtra("push_data", this@LoginActivity.intent.getBundleExtra("push_data"))
                }
                startActivity(intent)
                AppStateHolder.getRefreshSignal().setValue(null)

                // Logged only for a non-visitor with a non-empty source. The view model's token
                // must be non-null here, or the !! throws.
                if (!PrefsUtil.getBoolean2(this@LoginActivity, "isVisitor") && !TextUtils.isEmpty(sourceFrom)) {
                    EventTracker.logTwoValueEvent(TrackingKeys.eventVistorToNormal, getViewModel().token!!, sourceFrom!!)
                }

                finish()
            }
        })

    }

    override fun getViewModel(): LoginViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_login) as LoginBinding
        // If "firstSkip" is unset, guest entry is offered and closing is hidden; once it is set,
        // the reverse applies.
        if (!PrefsUtil.getBoolean2(this, "firstSkip")) {
            this.findViewById<ImageView>(R.id.img_close).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.view_visitor).visibility = View.VISIBLE
        } else {
            this.findViewById<ImageView>(R.id.img_close).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.view_visitor).visibility = View.GONE
        }

        if (this.intent.hasExtra("key_from")) {
            this.sourceFrom = this.intent.getStringExtra("key_from")
        }

        // Uses the installed Facebook app when it is available and falls back to another login
        // route otherwise.
        binding.fbButton.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        binding.fbButton.registerCallback(this@LoginActivity.callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Logger.log("==========Facebook login success")
                handleLoadingState(true)
                this@LoginActivity.showLoading()
                // The access token and user id go to the view model, whose finishEvent then drives
                // navigation; cancel and error instead hide loading and show the same failure
                // toast.
                getViewModel().loginWithFacebook(loginResult.accessToken.token, loginResult.accessToken.userId)
            }

            override fun onCancel() {
                hideLoading()
                Logger.log("==========Facebook login onCancel")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.login_failed))
            }

            override fun onError(error: FacebookException) {
                hideLoading()
                Logger.log("==========Facebook login onError" + error.message)
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.login_failed))
            }

        })
    }

    fun webToAgreement(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", "https://privacy.readerapp.example/terms.html")
        startActivity(intent)
    }

    fun webToPrivacy(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", "https://privacy.readerapp.example/privacy.html")
        startActivity(intent)
    }


    /**
     * Only logs, tracks the click and shows loading; this method does not start a sign-in itself.
     */
    fun facebookLogin(view: View) {
        Logger.log("==========start Facebook login")
        EventTracker.logValueEvent(TrackingKeys.eventLoginClick, TrackingKeys.valueFailed)

        this@LoginActivity.showLoading()
    }

    fun googleLogin(view: View) {
        Logger.log("==========start Google login")
        EventTracker.logValueEvent(TrackingKeys.eventLoginClick, TrackingKeys.valueInstagram)

        this@LoginActivity.showLoading()
        // Runs before the sign-in intent is built from the same GoogleSignInHelper client.
        GoogleSignInHelper.getGoogleClient(this).clearDefaultAccountAndReconnect()
        // The request code routes this result back to onActivityResult.
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.getGoogleClient(this))
        startActivityForResult(signInIntent, googleRequestCode)
    }

    /**
     * Shows no loading; navigation still happens through finishEvent, as with the other logins.
     */
    fun guestMode(view: View) {
        EventTracker.logValueEvent(TrackingKeys.eventLoginClick, TrackingKeys.valueVisitor)
        getViewModel().loginAsVisitor()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager first, before the Google check.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleRequestCode) {
            // A null data intent gives a null result and takes the failure branch, which hides the
            // loading shown in googleLogin.
            val result: GoogleSignInResult? = if (data == null) null else Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null && result.isSuccess) {
                Logger.log("==========Google login success")
                // The !! throws if a successful result carries no account or no id token.
                getViewModel().loginWithGoogle(result.signInAccount?.idToken!!)
            } else {
                Logger.log("==========Google login failed")
                ToastHelper.showMessage(CommonUtils.getStringRes(R.string.login_failed))
                hideLoading()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
