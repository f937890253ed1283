/*
 * Shows the welcome screen, then after 1500 ms opens either the login or the index screen and
 * finishes itself. A WelcomeHandler message with what = 1 drives the delay. onCreate posts it,
 * onStart posts it again only if none is pending, and onStop removes it. Navigation therefore
 * fires only while the activity is started, and the wait restarts in full after returning. On
 * creation the activity also asks WelcomeViewModel to send the auto-buy setting when the user is
 * not a visitor and the stored version code differs from the current one.
 */
package com.zenrivo.blackpearl.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import app.common.ActivityViewModels
import com.zenrivo.baselib.net.TokenManager
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.login.LoginActivity
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.PrefsUtil
import id.lovenovel.R
import java.lang.ref.WeakReference

class WelcomeActivity : BaseActivity() {

    private var extras: Bundle? = null

    private val handler = WelcomeHandler(this)

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: WelcomeViewModel by lazy {
        ActivityViewModels.obtain(this, WelcomeViewModel::class.java)
    }

    override fun isTransparentStatusBar() = true

    /**
     * Goes to login only when there is no token and "firstSkip" is unset, and to the index screen
     * otherwise. Either way the launch extras are forwarded as "push_data", and finish() keeps
     * back navigation from returning here.
     */
    fun navigateToNext() {
        if (TextUtils.isEmpty(TokenManager.getToken(this)) &&
            !PrefsUtil.getBoolean2(this, "firstSkip")
        ) {
            val intent = Intent(this, LoginActivity::class.java)
            if (this.intent.extras != null) {
                intent.putExtra("push_data", this.intent.extras)
            }
            startActivity(intent)
        } else {
            val intent = Intent(this, IndexActivity::class.java)
            extras?.let { intent.putExtra("push_data", it) }
            startActivity(intent)
        }
        overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        val imgWelcome = findViewById<ImageView>(R.id.img_welcome)
        extras = intent.extras

        handler.sendEmptyMessageDelayed(1, 1500)

        val savedVersionCode = PrefsUtil.getInt2(this, "version_code")
        val currentVersionCode = DeviceUtils.getVersionCode()
        val isVisitor = PrefsUtil.getBoolean2(this, "isVisitor")
        if (!isVisitor && savedVersionCode != currentVersionCode) {
            val enable = PrefsUtil.getBoolean2(this, "auto_buy_enable")
            viewModel.autoBuy(this, enable)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1500)
        }
    }

    override fun onStop() {
        handler.removeMessages(1)
        super.onStop()
    }
    /**
     * Holds the activity weakly so a pending message does not keep it alive. If the activity has
     * been collected, the message is ignored.
     */
    class WelcomeHandler(service: WelcomeActivity) : Handler() {
        private val activityRef: WeakReference<WelcomeActivity> = WeakReference(service)

        override fun handleMessage(msg: Message) {
            activityRef.get()?.navigateToNext() ?: return
        }
    }
}
