/*
 * Drives the settings screen: it inflates a data-bound layout that is given this activity, and it
 * observes shared state to keep the views current. A visitor flag read from preferences hides the
 * account-only sections. A user row observed from the database decides whether the phone page
 * shows the number or asks to bind one. A loading flag from AppStateHolder switches the
 * version-update text and gates the store link. Logout and the confirm dialog in
 * showCancelAccountDialog both hand their work to SettingViewModel.
 */
package com.zenrivo.blackpearl.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.binding.ActivitySettingBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.ui.phonenum.PhoneNumBindActivity
import com.zenrivo.blackpearl.ui.phonenum.PhoneNumShowActivity
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DeviceUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.PrefsUtil
import app.common.ActivityViewModels
import app.common.LogoutHelper
import app.common.TrackingKeys
import id.lovenovel.R

/**
 * 设置界面
 */
class SettingActivity : BaseActivity() {

    /**
     * Created lazily, so the first getViewModel() call obtains it through ActivityViewModels.
     */
    private val settingViewModel: SettingViewModel by lazy { ActivityViewModels.get(this, SettingViewModel::class.java) }
    private lateinit var binding: ActivitySettingBinding

    /**
     * Written only by the user observer and false until that observer first fires, so a tap before
     * then opens the bind page.
     */
    private var hasPhoneNum = false

    override fun getViewModel(): SettingViewModel = settingViewModel

    /**
     * LiveData delivers values only once this activity is at least started, which comes after
     * onCreate has set binding, so these callbacks can use it.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        AppStateHolder.getLoading().observe ( this) { loading ->
            loading?.let {
                // True shows the status icon and the update-available text, false hides the icon,
                // and null leaves both unchanged.
                if (it) {
                    binding.statusImage.visibility = View.VISIBLE
                    binding.tertiaryText.text = CommonUtils.getStringRes(R.string.has_version_update)
                } else {
                    binding.statusImage.visibility = View.GONE
                    binding.tertiaryText.text = CommonUtils.getStringRes(R.string.no_version_update)
                }
            }
        }

        AppStateHolder.getRefreshSignal().observe ( this) {
            // Each refresh signal updates only titleText; contentLayout keeps the visibility that
            // onCreate gave it.
            if (PrefsUtil.getBoolean2(this, "isVisitor")) {
                binding.titleText.visibility = View.GONE
            } else {
                //正常登录账号
                binding.titleText.visibility = View.VISIBLE
            }
        }

        //观察手机号是否已绑定
        val user = BPDatabase.getInstance().userDao().observeUser()
        user.observe ( this) {
            // A null user, a null phone and an empty phone all count as no bound number.
            if (it?.phone!=null && !TextUtils.isEmpty(it.phone)) {
                binding.subtitleText.text = it.phone
                hasPhoneNum = true
            } else {
                binding.subtitleText.text = CommonUtils.getStringRes(R.string.tip_for_no_phone_num)
                hasPhoneNum = false
            }


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater)
        // Exposes this activity to the layout as its activity variable, and lifecycleOwner lets
        // bound LiveData update the views.
        binding.activity = this
        binding.lifecycleOwner = this

        setContentView(binding.root)

        binding.extraText.text = DeviceUtils.getVersionName()

        // Read once here; a later change to the flag reaches only titleText, through the
        // refresh-signal observer.
        if (PrefsUtil.getBoolean2(this,"isVisitor")) {
            //如果是游客登录 隐藏退出登录和取消注册选项
            binding.titleText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        } else {
            //正常登录账号
            binding.titleText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Option 1 calls the view model's clearCache, which resets automatic buying through
     * AccountLoginRepository; any other choice does nothing.
     */
    fun showCancelAccountDialog() {
        ConfirmDialog(this, message = CommonUtils.getStringRes(R.string.confirm_cancel),
                subtitle = CommonUtils.getStringRes(R.string.confirm),
                note = CommonUtils.getStringRes(R.string.cancel),
                listener = object : ConfirmDialog.ConfirmDialogListener {
                    override fun onOptionChosen(which: Int) {
                        when (which) {
                            1 -> {
                                getViewModel().clearCache(this@SettingActivity)
                            }
                            else -> return
                        }
                    }
                }).show()
    }

    fun showLogoutDialog() {
        ConfirmDialog(this, message = CommonUtils.getStringRes(R.string.sure_to_logout),
                subtitle = CommonUtils.getStringRes(R.string.logout),
                note = CommonUtils.getStringRes(R.string.cancel),
                listener = object : ConfirmDialog.ConfirmDialogListener {
                    override fun onOptionChosen(which: Int) {
                        when (which) {
                            1 -> {
                                // The repository logout and the tracking event run first. Then
                                // LogoutHelper.logout runs with navigateToLogin set to false, and
                                // finish() closes the settings screen.
                                getViewModel().logout()
                                EventTracker.logEvent(TrackingKeys.eventLogout)
                                LogoutHelper.logout(this@SettingActivity,navigateToLogin = false)
                                finish()
                            }
                            else -> return
                        }
                    }
                }).show()
    }

    fun openPhoneNumPage() {
        if (hasPhoneNum) {
            startActivity(Intent(this, PhoneNumShowActivity::class.java))
        } else {
            startActivity(Intent(this, PhoneNumBindActivity::class.java))
        }
    }

    fun openAppStore() {
        // Acts only when the loading flag is true, the same state that shows the update text;
        // false or no value does nothing.
        AppStateHolder.getLoading().value?.let {
            if (it) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                // When the store app is installed, the intent targets its activity directly;
                // otherwise the web address opens in whatever app handles it.
                if (CommonUtils.isPlayStoreInstalled()) {
                    intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                }
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK, and this start goes through
                // MyApplication.AppHolder.getInstance() instead of this activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                CommonUtils.startActivitySafely(MyApplication.AppHolder.getInstance(), intent)
            }

        }

    }
    fun openHelpPage(){
        // The help page address is passed to WebViewActivity under the "url" extra key.
        val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
        //进入app页面加载的是WebViewActivity页面
        intent.putExtra(
            "url",
            "https://share.readerapp.example/appHelp.html"
        )
        startActivity(intent)
    }
}
