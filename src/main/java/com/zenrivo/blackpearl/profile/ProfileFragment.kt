/*
 * Shows the profile screen: it inflates the binding with the fragment as both the layout's account
 * variable and its lifecycle owner, then observes app-wide flags, the stored user and the app info
 * to toggle views. The public open methods start other activities. Entries that need an account
 * first check the visitor flag in prefs and send visitors to LoginDialogActivity, with a key_from
 * tracking value that tells which entry they came from.
 */
package com.zenrivo.blackpearl.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.ProfileBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseFragment
import com.zenrivo.blackpearl.ui.feedback.FeedbackActivity
import com.zenrivo.blackpearl.ui.history.HistoryActivity
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity
import com.zenrivo.blackpearl.ui.myaccount.MyAccountActivity
import com.zenrivo.blackpearl.ui.myinfo.MyInfoActivity
import com.zenrivo.blackpearl.ui.setting.SettingActivity
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.DateFormatter
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.PrefsUtil
import com.zenrivo.blackpearl.util.ShareUrls
import com.zenrivo.blackpearl.util.autoCleared
import com.zenrivo.novel.server.api.vo.AppVo
import id.lovenovel.R

class ProfileFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every observer callback below writes through it, so they depend on
     * that assignment having happened.
     */
    var binding: ProfileBinding by autoCleared()

    override fun getPageName(): String {
        return "ProfileFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment is bound as the account variable and as lifecycle owner, so LiveData-backed
        // binding expressions refresh while it is active.
        binding = ProfileBinding.inflate(inflater).apply {
            account = this@ProfileFragment
            lifecycleOwner = this@ProfileFragment
        }
        return binding.root
    }

    /**
     * All four sources are observed with the fragment as owner, and each callback writes straight
     * into the binding.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        AppStateHolder.getLoading().observe(this, ::onFirstFlagChanged)
        AppStateHolder.getDialogVisible().observe(this, ::onSecondFlagChanged)
        BPDatabase.get().userDao().observeUser().observe(this, ::onUserStatsChanged)
        AppStateHolder.getAppInfo().observe(this, ::onInviteConfigChanged)
    }

    /**
     * A null value leaves vipIcon as it was; only true or false change it.
     */
    private fun onFirstFlagChanged(visible: Boolean?) {
        visible?.let {
            if (it) {
                binding.vipIcon.visibility = View.VISIBLE
            } else {
                binding.vipIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the first flag, null hides editIcon.
     */
    private fun onSecondFlagChanged(showIcon: Boolean?) {
        if (showIcon != null) {
            binding.editIcon.visibility = if (showIcon) View.VISIBLE else View.GONE
        } else {
            binding.editIcon.visibility = View.GONE
        }
    }

    private fun onUserStatsChanged(user: User?) {
        updateUserStats(user)
    }

    /**
     * Acts only when inviteModuleEnable is true; false or null leave the invite views unchanged,
     * so once shown they stay visible.
     */
    private fun onInviteConfigChanged(appInfo: AppVo?) {
        if (appInfo?.inviteModuleEnable != null) {
            val enable = appInfo.inviteModuleEnable
            if (enable == true) {
                binding.infoLayout.visibility = View.VISIBLE
                binding.infoDivider.visibility = View.VISIBLE
                binding.nameText.text = appInfo.inviteMoudleName
                val list = appInfo.redIconList
                // coinIcon is visible only when an entry with identify "invite" exists and its
                // status is true; a missing list, a missing entry or a null status all hide it.
                val icon = list?.firstOrNull { "invite" == it.identify }
                if (icon != null) {
                    val ic = icon.status
                    if (ic != null) {
                        if (ic) {
                            binding.coinIcon.visibility = View.VISIBLE
                        } else {
                            binding.coinIcon.visibility = View.GONE
                        }
                    } else {
                        binding.coinIcon.visibility = View.GONE
                    }
                } else {
                    binding.coinIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Logged out: the account rows are hidden, the id text is shown, coins read "0" and the avatar
     * background is cleared; followText and fansText are not touched. binding.user is set last in
     * both branches, so layout expressions see null when logged out.
     */
    private fun updateUserStats(user: User?) {
        // user not logged in.
        if (user == null) {
            binding.actionLayout.visibility = View.GONE
            binding.idText.visibility = View.VISIBLE
            binding.actionDivider.visibility = View.GONE
            binding.logoutLayout.visibility = View.GONE
            binding.coinText.text = "0"
            binding.avatarImage.setBackgroundResource(0)
            // user logged in.
        } else {
            binding.actionLayout.visibility = View.VISIBLE
            binding.idText.visibility = View.GONE
            binding.actionDivider.visibility = View.VISIBLE
            binding.logoutLayout.visibility = View.GONE
            // coin and stars are widened to Double for formatting; a null count passes null to the
            // formatter.
            binding.coinText.text = NumberFormatter.formatDecimal(user.coin?.toDouble())
            binding.followText.text = NumberFormatter.formatDecimal(user.stars?.toDouble())
            // Only vip equal to 1 shows the badge background, the arrow and the formatted expireAt
            // in fansText; any other value, including null, hides them.
            if (user.vip != 1) {
                binding.avatarImage.setBackgroundResource(0)
                binding.arrowIcon.visibility = View.GONE
                binding.fansText.visibility = View.GONE
            } else {
                binding.avatarImage.setBackgroundResource(R.drawable.bg_avatar)
                binding.arrowIcon.visibility = View.VISIBLE
                binding.fansText.visibility = View.VISIBLE
                binding.fansText.text = DateFormatter.formatDate(user.expireAt)
            }
        }
        binding.user = user
    }

    /**
     * WebViewActivity reads the page to show from the "url" extra; the legal-page methods below
     * use the same pattern.
     */
    fun openAuthorPage() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://share.readerapp.example/becomeAuthor.html")
        startActivity(intent)
    }

    fun openFeedback() {
        startActivity(Intent(activity, FeedbackActivity::class.java))
    }

    fun openHistory() {
        startActivity(Intent(activity, HistoryActivity::class.java))
    }

    /**
     * Visitors go to the login dialog tagged with the invite key; signed-in users first clear the
     * invite red icon, then open the URL from ShareUrls.vipCodeUrl.
     */
    fun openHelpCenter() {
        if (PrefsUtil.getBoolean2(context, "isVisitor")) {
            val intent = Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueProfileInvite)
            startActivity(intent)
        } else {
            CommonUtils.clearInviteRedIcon()
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", ShareUrls.vipCodeUrl())
            startActivity(intent)
        }
    }

    /**
     * Same visitor check as openHelpCenter, with the wallet key; signed-in users go to
     * MyAccountActivity.
     */
    fun openMyAccount() {
        if (PrefsUtil.getBoolean2(context, "isVisitor")) {
            val intent = Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueProfileWallet)
            startActivity(intent)
        } else {
            startActivity(Intent(activity, MyAccountActivity::class.java))
        }
    }

    /**
     * Same visitor check, with the edit key; signed-in users go to MyInfoActivity.
     */
    fun openMyInfo() {
        if (PrefsUtil.getBoolean2(context, "isVisitor")) {
            val intent = Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueProfileEdit)
            startActivity(intent)
        } else {
            startActivity(Intent(activity, MyInfoActivity::class.java))
        }
    }

    fun openSettings() {
        startActivity(Intent(activity, SettingActivity::class.java))
    }

    /**
     * The tracking event is logged before navigation; context!! throws if the fragment is not
     * attached.
     */
    fun openStarDetail() {
        EventTracker.logValueEvent(TrackingKeys.eventStarDetail, TrackingKeys.valueProfileDetail)
        startActivity(Intent(context!!, StarDetailActivity::class.java))
    }

    /**
     * Same visitor check, with the task key; signed-in users open the task center with a "from"
     * extra naming this profile entry.
     */
    fun openTaskCenter() {
        if (PrefsUtil.getBoolean2(context, "isVisitor")) {
            val intent = Intent(context, LoginDialogActivity::class.java)
            intent.putExtra("key_from", TrackingKeys.valueProfileTask)
            startActivity(intent)
        } else {
            val intent = Intent(activity, TaskCenterActivity::class.java)
            intent.putExtra("from", TrackingKeys.valueProfile)
            startActivity(intent)
        }
    }

    fun openTermsPage() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://privacy.readerapp.example/terms.html")
        startActivity(intent)
    }

    fun openPrivacyPage() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://privacy.readerapp.example/privacy.html")
        startActivity(intent)
    }

    fun openRefundPolicyPage() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://privacy.readerapp.example/refundPolicy.html")
        startActivity(intent)
    }

    /**
     * Opens the login dialog without checking the visitor flag, tagged with the login key.
     */
    fun openLoginDialog() {
        val intent = Intent(context, LoginDialogActivity::class.java)
        intent.putExtra("key_from", TrackingKeys.valueProfileLogin)
        startActivity(intent)
    }
}
