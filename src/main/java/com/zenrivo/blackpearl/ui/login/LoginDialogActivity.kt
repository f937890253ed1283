/*
 * Offers the same Facebook and Google sign-in in a dialog-sized window and reports the outcome to
 * its caller through setResult. createIntent marks the launch with "isForLoginOnlyAndForResult".
 * onCreate copies that flag into isForLoginOnly and copies "key_from" into sourceFrom. Both
 * sign-in paths end in a LoginViewModel call, and a non-null user on finishEvent finishes with
 * RESULT_OK. Only launches without the flag also signal a refresh and may log the
 * visitor-to-normal event. Closing sets RESULT_CANCELED explicitly only in login-only mode.
 */
package com.zenrivo.blackpearl.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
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
import com.zenrivo.blackpearl.binding.FacebookLoginBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DisplayUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.GoogleSignInHelper
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.ToastHelper
import app.logging.Logger
import app.common.ActivityViewModels
import app.common.TrackingKeys
import id.lovenovel.R

class LoginDialogActivity : BaseActivity() {

    companion object LoginDialogLauncher {
        // Opens the dialog only to log in and report the outcome as the activity result
        fun createIntent(ctx: Context) : Intent {
            var intent = Intent(ctx, LoginDialogActivity::class.java)
            intent.putExtra("isForLoginOnlyAndForResult",true)
            intent.flags = 0
            return intent
        }

    }

    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: LoginViewModel by lazy {
        ActivityViewModels.get(this, LoginViewModel::class.java)
    }

    /**
     * Created on first use. The Facebook button registers with it in onCreate, and
     * onActivityResult feeds it every result so that the Facebook callback fires.
     */
    private val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Identifies the Google sign-in result in onActivityResult.
     */
    private val googleRequestCode = 1000


    /**
     * Stays false unless the launch intent carries the flag that createIntent sets.
     */
    private var isForLoginOnly=false

    fun isForLoginOnly() = this.isForLoginOnly

    private lateinit var binding: FacebookLoginBinding

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().finishEvent.observe(this, Observer { user ->
            if (user != null) {
                // Login-only callers receive just RESULT_OK, with no refresh signal and no
                // tracking event.
                if(isForLoginOnly()) {
                    setResult(RESULT_OK)
                    finish()

                }
                else {
                    AppStateHolder.getRefreshSignal().setValue(null)

                    // Runs only with a non-empty sourceFrom, which guards its !!. The view model's
                    // token must also be non-null once a user arrives.
                    if (!PrefsUtil.getBoolean2(this@LoginDialogActivity, "isVisitor") && !TextUtils.isEmpty(sourceFrom)) {
                        EventTracker.logTwoValueEvent(TrackingKeys.eventVistorToNormal, getViewModel().token!!, sourceFrom!!)
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })

    }

    override fun getViewModel(): LoginViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 40 dp of horizontal padding on the decor view, together with full width and wrapped
        // height, gives the window its dialog shape.
        window.decorView.setPadding(DisplayUtils.dpToPx(this@LoginDialogActivity, 40f), 0, DisplayUtils.dpToPx(this@LoginDialogActivity, 40f), 0)
        val lp = window.attributes
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        this.binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_login_dialog) as FacebookLoginBinding



        if (this.intent.hasExtra("key_from")) {
            this.sourceFrom = this.intent.getStringExtra("key_from")
        }
        // Defaults to false, so launches not made through createIntent take the full branch in
        // finishEvent.
        this.isForLoginOnly = this.intent.getBooleanExtra("isForLoginOnlyAndForResult", false)

        binding.btnFacebookLogin.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        binding.btnFacebookLogin.registerCallback(this@LoginDialogActivity.callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Logger.log("==========Facebook login success")
                handleLoadingState(true)
                this@LoginDialogActivity.showLoading()
                // The token and user id go to the view model; the outcome arrives later through
                // finishEvent, not here.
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

    /**
     * Without login-only mode, no result is set before finishing.
     */
    fun close(view: View) {
        if(isForLoginOnly()) {
            setResult(RESULT_CANCELED)
        }
        finish()

    }


    /**
     * Only logs and shows loading. The Facebook callback's cancel and error handlers hide that
     * loading again.
     */
    fun facebookLogin(view: View) {
        Logger.log("==========start Facebook login")


        this@LoginDialogActivity.showLoading()
    }

    fun googleLogin(view: View) {
        Logger.log("==========start Google login")

        this@LoginDialogActivity.showLoading()
        // Runs before the sign-in intent is built from the same helper client.
        GoogleSignInHelper.getGoogleClient(this).clearDefaultAccountAndReconnect()
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.getGoogleClient(this))
        startActivityForResult(signInIntent, googleRequestCode)
    }


    /**
     * Set in onCreate from "key_from"; when it is null or empty, the tracking event in finishEvent
     * is skipped.
     */
    private var sourceFrom: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback manager sees every result before the Google request code is checked.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleRequestCode) {
            // Missing data or an unsuccessful result leads to the toast and hides the loading
            // shown in googleLogin.
            val result: GoogleSignInResult? = if (data == null) null else Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null && result.isSuccess) {
                Logger.log("==========Google login success")
                // The !! throws if the successful result has no account or no id token.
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
