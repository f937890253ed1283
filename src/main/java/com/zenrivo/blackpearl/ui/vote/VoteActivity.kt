/*
 * Runs a bottom-anchored sheet where the user spends vote tickets on one novel. onCreate reads the
 * intent extras and the stored ticket count, then asks VoteViewModel to load the vote options and
 * the novel's star total. The three LiveData observers refresh the labels, the dimming dividers
 * and the button text. Remaining tickets are always computed as ticketCount minus the view model's
 * voteCount. A vote result shows a reward overlay with a zoom animation, and WeakHandler hides it
 * 700 ms after the animation ends.
 */
package com.zenrivo.blackpearl.ui.vote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.VoteActivityBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.image.ImageLoader
import com.zenrivo.novel.server.api.vo.VoteConfigVo
import id.lovenovel.R
import java.lang.ref.WeakReference

class VoteActivity : BaseActivity() {
    private lateinit var binding: VoteActivityBinding
    /**
     * Created on the first getViewModel() call; every later call returns the same instance.
     */
    private val viewModelLazy = lazy { ActivityViewModels.activityViewModel(this, VoteViewModel::class.java) }

    private var lightMode = true
    private var novelId = 0L
    /**
     * Values 0 to 2 index into the loaded vote configs; 3 means spending all remaining tickets. It
     * starts at 0, so setSelectedOption(0) returns at once until another option has been chosen.
     */
    private var selectedOption = 0
    /**
     * The `what` code that WeakHandler matches before hiding the reward overlay.
     */
    private val dismissMessage = 1
    private val handler = WeakHandler(this)
    private lateinit var zoomOutAnimation: Animation
    private var source = TrackingKeys.defaultSource
    /**
     * A snapshot taken in onCreate that is never reassigned, so votes cast here are subtracted
     * through voteCount instead. For example, 10 stored tickets and a voteCount of 3 leave 7.
     */
    private var ticketCount = 0
    /**
     * Zero means no vote has been submitted since this activity was created, so the first vote
     * logs no click interval.
     */
    private var lastClickTime: Long = 0

    override fun getViewModel(): VoteViewModel {
        return viewModelLazy.value
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Registered once; each observer redraws from the view model's current values rather than
        // keeping its own copy.
        getViewModel().voteConfigs.observe(this) { onVoteConfigLoaded(it) }
        getViewModel().stars.observe(this) { onVotedCountChanged(it) }
        getViewModel().voteResult.observe(this) { onVoteResultChanged(it) }
    }

    /**
     * Closing is ignored while the reward overlay is VISIBLE. After hideOverlay sets it to
     * INVISIBLE, the sheet can be closed again.
     */
    fun dismiss(view: View) {
        if (binding.rewardLayout.visibility != View.VISIBLE) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the bottom slide-out applies to every exit, including the
        // jump to the task center.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pins the window to the bottom at full width and content height, with no decor padding,
        // so the activity looks like a bottom sheet.
        window.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }

        binding = VoteActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@VoteActivity
        }
        setContentView(binding.root)
        binding.activity = this

        lightMode = intent.getBooleanExtra("lightMode", true)
        // The string template turns a missing "from" extra into the text "null" instead of a null
        // value.
        source = "${intent.getStringExtra("from")}"

        // Falls back to 0 when AppStateHolder has no database, which sends every submit to the
        // task center.
        ticketCount = AppStateHolder.getDatabase()?.stars ?: 0

        EventTracker.logValueEvent(TrackingKeys.eventVoteEntrance, source)

        applyTheme()

        novelId = intent.getLongExtra("novelId", 0)
        getViewModel().loadVoteConfigs()
        getViewModel().updateNovelStars(novelId)
        // The remaining count shown here depends on voteCount at this moment. For example, 10
        // tickets with no votes yet shows 10.
        binding.voteCountView.text = NumberFormatter.formatDecimal(ticketCount - getViewModel().voteCount.toDouble())
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out)
        zoomOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                // The overlay stays up for 700 ms after the zoom finishes, then the handler hides
                // it.
                handler.sendEmptyMessageDelayed(dismissMessage, 700)
            }

            override fun onAnimationStart(p0: Animation?) {}

        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Other screens are notified only when at least one vote was cast during this session.
        if (getViewModel().voteCount > 0) {
            CommonUtils.notifyUpdate()
        }
    }

    private fun applyTheme() {
        // Dark mode recolors the sheet's texts and backgrounds; both branches load a
        // theme-specific title placeholder into imageView.
        if (!lightMode) {
            binding.shareLayout.setBackgroundResource(R.color.colorBlack)
            binding.moneyView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.timeView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tipView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.dividerCenter.setBackgroundResource(R.color.colorWhite)
            binding.voteCountView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.rankView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.nameView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.ticketView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.infoView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.statusView.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.dividerCenter.setBackgroundResource(R.color.colorPureBlack)
            val loader = ImageLoader.with(this)
            loader.placeholder(R.drawable.bg_vote_title_dark)
            loader.into(binding.imageView)
        } else {
            val loader = ImageLoader.with(this)
            loader.placeholder(R.drawable.bg_vote_title_light)
            loader.into(binding.imageView)
        }
    }

    fun onSubmitClicked() {
        // Nothing happens until the vote configs have loaded.
        getViewModel().voteConfigs.value ?: return

        // With no tickets left, every option sends the user to the task center.
        if (ticketCount - getViewModel().voteCount == 0) {
            openTaskCenter()
            return
        }

        // Option 3 spends all remaining tickets
        if (selectedOption == 3) {
            // For example, with 10 tickets and 3 already voted, this submits 7.
            submitVote(ticketCount - getViewModel().voteCount)
        } else {
            // Options 0 to 2 need their configured amount. For example, with 5 tickets left and an
            // amount of 10, the user is sent to the task center instead.
            if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![selectedOption].amount!!) {
                openTaskCenter()
            } else {
                submitVote(getViewModel().voteConfigs.value!![selectedOption].amount!!)
            }
        }
    }

    /**
     * Passes the tracking source along, then closes this sheet.
     */
    private fun openTaskCenter() {
        startActivity(Intent(this, TaskCenterActivity::class.java).apply {
            putExtra("from", source)
        })
        finish()
    }

    /**
     * Reselecting the current option is a no-op. The button label follows the same rule as
     * updateSubmitButton, and then the option backgrounds are repainted.
     */
    fun setSelectedOption(selectedOption: Int) {
        if (this.selectedOption == selectedOption) {
            return
        }
        // Without loaded configs, the selection is not recorded at all.
        getViewModel().voteConfigs.value ?: return

        this.selectedOption = selectedOption
        when (selectedOption) {
            0 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![0].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            1 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![1].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            2 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![2].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            3 -> {
                if (ticketCount - getViewModel().voteCount == 0) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
        }
        updateOptionBackgrounds()
    }

    /**
     * Logs the interval since the previous vote in tenths of a second. For example, 12,345 ms
     * gives 123, and anything over 60 s is logged as 600. The vote itself is sent to the view
     * model for novelId.
     */
    private fun submitVote(votes: Int) {
        val now = System.currentTimeMillis()
        // Track the interval since the previous vote in tenths of a second, capped at 600
        when {
            (lastClickTime != 0L && now  - lastClickTime > 60 * 1000) -> {
                EventTracker.logIntEvent(TrackingKeys.eventVoteClickFrequency, 600)
            }
            (lastClickTime != 0L && now  - lastClickTime <= 60 * 1000) -> {
                EventTracker.logIntEvent(TrackingKeys.eventVoteClickFrequency, ((now - lastClickTime) / 100).toInt())
            }
        }

        lastClickTime = System.currentTimeMillis()
        getViewModel().submitVote(novelId, votes)
    }

    private fun onVoteConfigLoaded(voteConfigs: List<VoteConfigVo>?) {
        // Assumes at least three configs with non-null amounts, and shows each as "x" plus the
        // amount, for example "x10". Option 3 has no config label.
        binding.nameView.text = "x${voteConfigs!![0].amount!!}"
        binding.ticketView.text = "x${voteConfigs[1].amount!!}"
        binding.infoView.text = "x${voteConfigs[2].amount!!}"
        updateOptionVisibility()
    }

    private fun onVotedCountChanged(voteCount: Int?) {
        // Shows the novel's star total plus this session's votes, for example 120 + 5 = 125.
        binding.moneyView.text = NumberFormatter.formatDecimal(voteCount!!.toDouble() + getViewModel().voteCount)
    }

    private fun onVoteResultChanged(result: Unit?) {
        // Uses 0 when the star total has not arrived yet; otherwise it uses the total plus the
        // session votes.
        binding.moneyView.text = NumberFormatter.formatDecimal(
                if (getViewModel().stars.value == null) 0.0
                else getViewModel().stars.value!!.toDouble() + getViewModel().voteCount)
        binding.voteCountView.text = NumberFormatter.formatDecimal(ticketCount - getViewModel().voteCount.toDouble())
        updateSubmitButton(selectedOption)
        // Lets the caller know that at least one vote succeeded.
        setResult(Activity.RESULT_OK)

        updateOptionVisibility()
        binding.titleView.text = getString(R.string.vote_num, getViewModel().voteCount)
        // On the first result the overlay appears with the zoom animation. While it is still
        // showing, the 700 ms hide countdown restarts instead, so quick repeat votes keep it open.
        if (binding.rewardLayout.visibility != View.VISIBLE) {

            binding.rewardLayout.visibility = View.VISIBLE
            binding.rewardLayout.startAnimation(zoomOutAnimation)
        } else {
            handler.removeMessages(dismissMessage)
            handler.sendEmptyMessageDelayed(dismissMessage, 700)
        }
    }

    /**
     * Reads voteConfigs with !!, so it must only run after the configs have loaded. For example,
     * option 1 with an amount of 5 and 3 tickets left reads go_to_task.
     */
    private fun updateSubmitButton(optionId: Int) {
        when (optionId) {
            0 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![0].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            1 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![1].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            2 -> {
                if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![2].amount!!) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
            3 -> {
                if (ticketCount - getViewModel().voteCount == 0) {
                    binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
                } else {
                    binding.button.text = CommonUtils.getStringRes(R.string.submit)
                }
            }
        }
    }

    private fun updateOptionVisibility() {
        getViewModel().voteConfigs.value ?: return

        // This only switches the label toward go_to_task when the first option is unaffordable; it
        // never sets it back to submit.
        if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![0].amount!!) {
            binding.button.text = CommonUtils.getStringRes(R.string.go_to_task)
        }

        // Each divider is shown over an option the remaining tickets can't cover. Option 3 only
        // needs at least one ticket.
        if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![0].amount!!) {
            binding.dividerTop.visibility = View.VISIBLE
        } else {
            binding.dividerTop.visibility = View.GONE
        }
        if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![1].amount!!) {
            binding.dividerBottom.visibility = View.VISIBLE
        } else {
            binding.dividerBottom.visibility = View.GONE
        }
        if (ticketCount - getViewModel().voteCount < getViewModel().voteConfigs.value!![2].amount!!) {
            binding.dividerLeft.visibility = View.VISIBLE
        } else {
            binding.dividerLeft.visibility = View.GONE
        }
        if (ticketCount - getViewModel().voteCount < 1) {
            binding.dividerRight.visibility = View.VISIBLE
        } else {
            binding.dividerRight.visibility = View.GONE
        }
    }

    /**
     * The selected option gets the enabled background, and the other three get the light or dark
     * disabled one to match lightMode.
     */
    private fun updateOptionBackgrounds() {
        when (selectedOption) {
            0 -> {
                binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_enable)
                if (lightMode) {
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                } else {
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                }
            }
            1 -> {
                binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_enable)
                if (lightMode) {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                } else {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                }
            }
            2 -> {
                binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_enable)
                if (lightMode) {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                } else {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                }
            }
            3 -> {
                binding.ruleLayout.setBackgroundResource(R.drawable.bg_vote_option_enable)
                if (lightMode) {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_light)
                } else {
                    binding.voteLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.rankLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                    binding.bottomLayout.setBackgroundResource(R.drawable.bg_vote_option_disable_dark)
                }
            }
        }
    }

    private fun hideOverlay() {
        // INVISIBLE keeps the overlay's layout space and makes dismiss() work again.
        binding.rewardLayout.visibility = View.INVISIBLE
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Holding the activity weakly means a pending delayed message does not keep it alive.
     */
    class WeakHandler internal constructor(host: VoteActivity) : Handler() {
        private val host = WeakReference<VoteActivity>(host)

        override fun handleMessage(msg: Message) {
            // If the activity has already been collected, the message is simply dropped.
            val activity = host.get() ?: return
            if (msg.what == activity.dismissMessage) {
                activity.hideOverlay()
            }
        }
    }
}
