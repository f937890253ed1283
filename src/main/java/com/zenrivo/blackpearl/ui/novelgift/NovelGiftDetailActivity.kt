/*
 * A bottom-anchored screen where the reader picks one of up to six reward props for a novel and
 * pays with coins or through an IDR order. onCreate reads the extras and asks the view model for
 * the novel info and the prop list. Observers then fill the gift slots, follow the stored user's
 * coin balance, and open PayActivity when an order arrives. Gift clicks and the two pay-way
 * handlers update the shared selectedProp and useCoin state, and next acts on them. After a
 * payment screen closes, onResume starts the view model's refresh timer once.
 */
package com.zenrivo.blackpearl.ui.novelgift

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.ActivityGiftDetailBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.GiftView
import com.zenrivo.blackpearl.ui.index.IndexActivity
import com.zenrivo.blackpearl.ui.pay.PayActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.EventTracker
import com.zenrivo.blackpearl.util.NumberFormatter
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.RewardPropVo
import id.lovenovel.R

class NovelGiftDetailActivity : BaseActivity(), GiftView.OnGiftClickListener {

    private lateinit var binding: ActivityGiftDetailBinding
    private val viewModelLazy = lazy { ActivityViewModels.obtain(this, NovelGiftViewModel::class.java) }
    /**
     * Stays null until the prop list arrives; the handlers check it before they force-unwrap its
     * price and id.
     */
    private var selectedProp: RewardPropVo? = null
    /**
     * True means the gift is paid from coinBalance; false means next creates an order paid in IDR.
     */
    private var useCoin: Boolean = true
    private var lightMode: Boolean = true
    private var from = TrackingKeys.defaultFrom
    /**
     * Stays 0 until the user row loads, so until then every prop with a positive price shows the
     * recharge label in coin mode.
     */
    private var coinBalance = 0
    /**
     * Set from whether the stored user has a non-empty phone.
     */
    private var hasPassword = false
    /**
     * Set together with returnedFromPay when an order arrives; onResume clears each flag under its
     * own condition.
     */
    private var awaitingPayment = false
    private var returnedFromPay = false
    /**
     * identify and selectedPropId are captured in next, so PayActivity gets the prop chosen when
     * the order was requested, even if the selection changes before the order arrives.
     */
    private var identify: String? = null
    private var selectedPropId: Long = 0
    private var novelId: Long = 0
    private var chapterId: Long = 0

    /**
     * Preselects the first prop and starts in coin mode only if the balance covers its price. For
     * example, a price of 50 with a balance of 30 starts in IDR mode. With n props, slots gift1 to
     * gift n are shown and bound in index order; props beyond the sixth are ignored.
     */
    private fun showRewardProps(props: List<RewardPropVo>?) {
        if (props == null) return
        useCoin = props[0].price!! <= coinBalance
        selectedProp = props[0]

        if (props.size >= 6) {
            binding.gift6.visibility = View.VISIBLE
            binding.gift6.setData(props[5])
            binding.gift6.itemClickCallback = this
            binding.gift6.setTextWhite(lightMode)
        }
        if (props.size >= 5) {
            binding.gift5.visibility = View.VISIBLE
            binding.gift5.setData(props[4])
            binding.gift5.itemClickCallback = this
            binding.gift5.setTextWhite(lightMode)
        }
        if (props.size >= 4) {
            binding.gift4.visibility = View.VISIBLE
            binding.gift4.setData(props[3])
            binding.gift4.itemClickCallback = this
            binding.gift4.setTextWhite(lightMode)
        }
        if (props.size >= 3) {
            binding.gift3.visibility = View.VISIBLE
            binding.gift3.setData(props[2])
            binding.gift3.itemClickCallback = this
            binding.gift3.setTextWhite(lightMode)
        }
        if (props.size >= 2) {
            binding.gift2.visibility = View.VISIBLE
            binding.gift2.setData(props[1])
            binding.gift2.itemClickCallback = this
            binding.gift2.setTextWhite(lightMode)
        }
        if (props.size >= 1) {
            binding.gift1.visibility = View.VISIBLE
            binding.gift1.setData(props[0])
            binding.gift1.itemClickCallback = this
            binding.gift1.setTextWhite(lightMode)
        }
        refreshPayOptions()
        updateSendButton()
    }

    /**
     * Only dark mode needs changes here; light mode keeps the colors and icons the layout already
     * has.
     */
    private fun applyThemeColors() {
        if (!lightMode) {
            binding.rootLayout.setBackgroundResource(R.color.colorBlack)
            binding.imgGiftTime.setImageResource(R.drawable.icon_gift_times_dark_mode)
            binding.imgGiftMoney.setImageResource(R.drawable.icon_gift_money_dark_mode)
            binding.divider1.setBackgroundResource(R.color.colorPureBlack)
            binding.divider2.setBackgroundResource(R.color.colorPureBlack)
            binding.tvTipGiftMoney.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvTipGiftTime.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvTimes.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvMoney.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvPayWay.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvPayWayCoin.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.tvPayWayIdr.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
            binding.imgIconIdr.setImageResource(R.drawable.icon_pay_unselect_dark_mode)
            binding.imgIconCoin.setImageResource(R.drawable.icon_pay_unselect_dark_mode)
        }
    }

    /**
     * Redraws the pay-way icons, the button label and every slot's price mode from useCoin. In
     * coin mode, a price of 100 with a balance of 80 shows the recharge label. IDR mode always
     * shows the send label and hides the coin balance.
     */
    private fun refreshPayOptions() {
        if (useCoin) {
            if (lightMode) {
                binding.imgIconIdr.setImageResource(R.drawable.icon_pay_unselect)
                binding.imgIconCoin.setImageResource(R.drawable.icon_pay_select)
            } else {
                binding.imgIconIdr.setImageResource(R.drawable.icon_pay_unselect_dark_mode)
                binding.imgIconCoin.setImageResource(R.drawable.icon_pay_select_dark_mode)
            }
            if (selectedProp!!.price!! <= coinBalance) {
                binding.btnNextStep.text = CommonUtils.getStringRes(R.string.go_to_send_gift)
            } else {
                binding.btnNextStep.text = CommonUtils.getStringRes(R.string.go_to_recharge)
            }
            binding.tvCoin.visibility = View.VISIBLE
        } else {
            if (lightMode) {
                binding.imgIconCoin.setImageResource(R.drawable.icon_pay_unselect)
                binding.imgIconIdr.setImageResource(R.drawable.icon_pay_select)
            } else {
                binding.imgIconCoin.setImageResource(R.drawable.icon_pay_unselect_dark_mode)
                binding.imgIconIdr.setImageResource(R.drawable.icon_pay_select_dark_mode)
            }
            binding.btnNextStep.text = CommonUtils.getStringRes(R.string.go_to_send_gift)
            binding.tvCoin.visibility = View.GONE
        }

        binding.gift1.setMoneyMode(useCoin)
        binding.gift2.setMoneyMode(useCoin)
        binding.gift3.setMoneyMode(useCoin)
        binding.gift4.setMoneyMode(useCoin)
        binding.gift5.setMoneyMode(useCoin)
        binding.gift6.setMoneyMode(useCoin)
    }

    /**
     * Indexes 0 to 5 map to gift1 to gift6; any other index does nothing.
     */
    private fun setPropSelected(index: Int, selected: Boolean) {
        when (index) {
            0 -> binding.gift1.setSelectedState(selected)
            1 -> binding.gift2.setSelectedState(selected)
            2 -> binding.gift3.setSelectedState(selected)
            3 -> binding.gift4.setSelectedState(selected)
            4 -> binding.gift5.setSelectedState(selected)
            5 -> binding.gift6.setSelectedState(selected)
        }
    }

    /**
     * Returns early until both the selection and the list exist, because the user observer can
     * call this before the props load.
     */
    private fun updateSendButton() {
        if (selectedProp == null || getViewModel().rewardPropsLiveData.value == null) return

        // The label only depends on the balance in coin mode; in IDR mode it keeps what
        // refreshPayOptions set.
        if (useCoin) {
            if (selectedProp!!.price!! <= coinBalance) {
                binding.btnNextStep.text = CommonUtils.getStringRes(R.string.go_to_send_gift)
            } else {
                binding.btnNextStep.text = CommonUtils.getStringRes(R.string.go_to_recharge)
            }
        }

        // Highlights every slot whose prop id matches the selection and clears the others, so
        // exactly the clicked slot looks selected.
        for (i in 0 until getViewModel().rewardPropsLiveData.value!!.size) {
            setPropSelected(i, selectedProp!!.id == getViewModel().rewardPropsLiveData.value!![i].id)
        }
    }

    override fun getViewModel(): NovelGiftViewModel = viewModelLazy.value

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().rewardPropsLiveData.observe(this, Observer { props ->
            showRewardProps(props)
            // Overrides the mode that showRewardProps picked, so each new list is shown with coins
            // selected even when the balance is too low.
            useCoin = true
            refreshPayOptions()
        })

        // Only a non-null order with a captured identify opens PayActivity. Both flags are set
        // first, so onResume on the return runs the refresh.
        getViewModel().orderLiveData.observe(this, Observer { order ->
            if (order != null) {
                awaitingPayment = true
                returnedFromPay = true
                val id = identify
                if (id != null) {
                    startActivity(PayActivity.createGiftIntent(this, order, id, selectedPropId))
                }
            }
        })

        // Each change to the stored user updates the balance text, for example "(1,200 unit)", and
        // re-evaluates the send or recharge label.
        BPDatabase.getInstance().userDao().loadUser().observe(this, Observer { user ->
            hasPassword = !TextUtils.isEmpty(user?.phone)
            if (user != null) {
                coinBalance = user.coin!!
                binding.tvCoin.text = "(" + NumberFormatter.formatDecimal(coinBalance.toDouble()) + " " + CommonUtils.getStringRes(R.string.book_money_unit) + ")"
                updateSendButton()
            }
        })

        // Reloads the novel info only when the app-wide selected id equals this screen's novel.
        AppStateHolder.selectedId.observe(this, Observer { id ->
            if (id == null) return@Observer
            if (id == novelId) {
                getViewModel().updateNovelInfo(novelId)
            }
        })

        // Reads the current value of novelLiveData rather than the observer argument; the reward
        // count and amount may be null before formatting.
        getViewModel().novelLiveData.observe(this, Observer { novel ->
            binding.tvTimes.text = NumberFormatter.formatDecimal(getViewModel().novelLiveData.value!!.rewardTimes?.toDouble())
            binding.tvMoney.text = "Rp." + NumberFormatter.formatDecimal(getViewModel().novelLiveData.value!!.rewardMoney?.toDouble())
        })

        // Any emission opens IndexActivity and posts the shield refresh event; this screen is not
        // finished here.
        getViewModel().errorLiveData.observe(this, Observer { error ->
            val intent = Intent(this, IndexActivity::class.java)
            startActivity(intent)
            RxBus.getInstance().post(TrackingKeys.shieldRefreshStore)
        })
    }

    /**
     * Does nothing when coin mode is already active or nothing is selected yet.
     */
    fun chooseCoin(view: View) {
        if (!useCoin && selectedProp != null) {
            useCoin = true
            refreshPayOptions()
        }
    }

    /**
     * Does nothing when IDR mode is already active or nothing is selected yet.
     */
    fun chooseIdr(view: View) {
        if (useCoin && selectedProp != null) {
            useCoin = false
            refreshPayOptions()
        }
    }

    /**
     * The transition is applied after super.finish so the screen slides out downward.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
    }

    /**
     * There are three outcomes: send the gift with coins, open recharge when the balance is short,
     * or request an IDR order whose arrival opens PayActivity. RESULT_OK is set in all three.
     */
    fun next(view: View) {
        if (selectedProp == null) return
        if (useCoin) {
            if (coinBalance >= selectedProp!!.price!!) {
                getViewModel().sendGift(novelId, chapterId, selectedProp!!.id!!)
            } else {
                startActivity(Intent(this, RechargeActivity::class.java))
            }
        } else {
            identify = selectedProp!!.identify
            selectedPropId = selectedProp!!.id!!
            getViewModel().createOrder(selectedProp!!.id!!, chapterId)
        }
        setResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is pinned to the bottom edge, spans the full width and wraps its height, so
        // it looks like a sheet.
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)

        val params = window.attributes
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params

        binding = ActivityGiftDetailBinding.inflate(layoutInflater)
        binding.setActivity(this)
        setContentView(binding.root)

        // Missing extras fall back to light mode and ids of 0.
        lightMode = intent.getBooleanExtra("lightMode", true)
        novelId = intent.getLongExtra("novelId", 0)
        chapterId = intent.getLongExtra("chapterId", 0)
        applyThemeColors()
        from = "${intent.getStringExtra("from")}"
        EventTracker.logValueEvent(TrackingKeys.eventReward, from)

        getViewModel().updateNovelInfo(novelId)
        getViewModel().loadRewardProps()
        CommonUtils.notifyUpdate()
    }

    override fun onResume() {
        super.onResume()
        // awaitingPayment is cleared only when the user has no phone and
        // CommonUtils.shouldShowBindTip() returns true.
        if (awaitingPayment && !hasPassword && CommonUtils.shouldShowBindTip()) {
            awaitingPayment = false
        }
        // This runs once per return from PayActivity, because the flag is reset before the refresh
        // timer starts.
        if (returnedFromPay) {
            returnedFromPay = false
            getViewModel().startRefreshTimer(novelId)
        }
    }

    override fun onGiftClick(prop: RewardPropVo) {
        selectedProp = prop
        updateSendButton()
    }

    companion object Launcher {
        fun newIntent(context: Context, novelId: Long, chapterId: Long?, from: String, lightMode: Boolean): Intent {
            val intent = Intent(context, NovelGiftDetailActivity::class.java)
            intent.putExtra("novelId", novelId)
            intent.putExtra("from", from)
            intent.putExtra("lightMode", lightMode)
            // When chapterId is omitted, onCreate reads the default of 0.
            if (chapterId != null) {
                intent.putExtra("chapterId", chapterId)
            }
            intent.flags = 0
            return intent
        }

        fun newShieldIntent(context: Context, novelId: Long, from: String, shieldFrom: String): Intent {
            val intent = Intent(context, NovelGiftDetailActivity::class.java)
            intent.putExtra("novelId", novelId)
            intent.putExtra("from", from)
            // This stores an Int, but onCreate reads chapterId with getLongExtra and a default of
            // 0, so the screen gets 0 either way.
            intent.putExtra("chapterId", 0)
            intent.putExtra("lightMode", true)
            intent.putExtra("shield_from", shieldFrom)
            intent.flags = 0
            return intent
        }

        /**
         * The same id is written to both novelId and chapterId.
         */
        fun newChapterIntent(context: Context, chapterId: Long, from: String, lightMode: Boolean): Intent {
            val intent = Intent(context, NovelGiftDetailActivity::class.java)
            intent.putExtra("novelId", chapterId)
            intent.putExtra("from", from)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("lightMode", lightMode)
            intent.flags = 0
            return intent
        }
    }
}
