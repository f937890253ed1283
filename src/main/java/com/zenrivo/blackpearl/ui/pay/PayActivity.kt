/*
 * Shows the payment methods available for an order and starts the chosen payment through
 * PaymentViewModel. Callers build the launch Intent with the companion functions, and onCreate
 * reads those extras, sets up billing and the adapter, and only then asks the view model for
 * methods by skuId and chargeType. The activity reacts to the view model's LiveData: it finishes
 * on a true payment result, refreshes the list, and opens WebViewActivity for a payment URL. It
 * also finishes on a closePayPage event from RxBus, and when both novel and chapter ids were given
 * it sends a chapter-changed notice on close and on destroy.
 */
package com.zenrivo.blackpearl.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.common.ActivityStack
import app.common.TrackingKeys
import app.common.activityViewModel
import com.zenrivo.blackpearl.binding.PayActivityBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.vo.OrderVo
import com.zenrivo.novel.server.api.vo.PaymentMethodVo
import io.reactivex.disposables.Disposable

class PayActivity : BaseActivity() {

	private lateinit var adapter: PaymentMethodAdapter
	private lateinit var binding : PayActivityBinding
	private lateinit var orderId : String
	private lateinit var chargeType : String
	private lateinit var identify : String
	private var skuId : Long = 0
	private var amount : Int = 0
	/**
	 * Null unless the launch Intent carried the extra; readable from outside but set only in
	 * readIntentExtras.
	 */
	var novelId : Long? = null
		private set
	var chapterId : Long? = null
		private set
	/**
	 * Disposed in onDestroy so the bus no longer calls into a finished activity.
	 */
	private var busSubscription: Disposable? = null

	private val viewModelLazy: PaymentViewModel by lazy {
		this.activityViewModel(PaymentViewModel::class.java)
	}

	companion object PayIntentLauncher {

		/**
		 * Every launcher funnels here, with chargeType "coin" or "gift" coming from the wrappers;
		 * null ids are left out of the Intent, so readIntentExtras can tell them apart by
		 * hasExtra.
		 */
		fun createIntent(ctx: Context, vo : OrderVo, identify: String, skuId: Long, giftType: String, novelId: Long?, chapterId: Long?) : Intent {
			val intent =  Intent(ctx, PayActivity::class.java)
			intent.putExtra("amount", vo.grossAmount)
			intent.putExtra("orderId", vo.orderId)
			intent.putExtra("identify", identify)
			intent.putExtra("skuId", skuId)
			intent.putExtra("chargeType", giftType)

			if (novelId != null) {
				intent.putExtra("novelId", novelId)
			}

			if (chapterId != null) {
				intent.putExtra("chapterId", chapterId)
			}

			return intent
		}

		fun createCoinIntent(ctx: Context, vo : OrderVo, identify: String, skuId: Long): Intent {

			return createIntent(ctx, vo, identify, skuId, "coin", null, null)
		}

		fun createCoinIntentWithIds(ctx: Context, vo : OrderVo, identify: String, skuId: Long, novelId: Long?, chapterId: Long?) : Intent {
			return  createIntent(ctx, vo ,identify, skuId, "coin", novelId, chapterId)
		}

		fun createGiftIntent(ctx: Context, vo: OrderVo, identify: String, skuId: Long): Intent {
			return createIntent(ctx, vo, identify, skuId, "gift", null, null)
		}
	}

	private fun init() {
		adapter = PaymentMethodAdapter()
		// Runs before the list is attached, so billing is initialised before any method can be
		// picked.
		viewModelLazy.initBilling(this)

		binding.recyclerView.adapter = adapter

		adapter.listener = object : PaymentMethodAdapter.OnPaymentMethodClickListener {
			override fun onPaymentMethodSelected(vo: PaymentMethodVo) {
				// Dispatch is on the method's identify string; a value that matches no branch
				// makes the click do nothing.
				when (vo.identify) {
					"google-play" -> {
						viewModelLazy.purchaseSku(orderId, identify, this@PayActivity)
					}
					"unipin" -> {
						// Without a name, a unipin pick does nothing.
						vo.name?.let {
							viewModelLazy.payOrder(orderId, it, "shttp://reader.example/bookPay")
						}
					}
					"ovo" -> {
						viewModelLazy.startInvoice(orderId, "#ovo", this@PayActivity)
					}
					"gopay" -> {
						viewModelLazy.reportOrderFailed(orderId, 1, amount, 1, "1", this@PayActivity)
					}
					"credit-card" -> {
						viewModelLazy.startInvoice(orderId, "#credit-card", this@PayActivity)
					}
					"bri-va" -> {
						viewModelLazy.startInvoice(orderId, "#bri", this@PayActivity)


					}
					"mandiri-bill" -> {
						viewModelLazy.reportPayStart(orderId, 1, amount, 1, "1", this@PayActivity)
					}
					"permata-va" -> {
						viewModelLazy.reportPayEnd(orderId, 1, amount, 1, "1", this@PayActivity)
					}
					"bni-va" -> {
						viewModelLazy.reportOrderCreated(orderId, 1, amount, 1, "1", this@PayActivity)
					}
				}


			}
		}

	}

	private fun readIntentExtras(intent: Intent) {
		amount = intent.getIntExtra("amount", 0)
		// The string template turns a missing extra into the text "null", so these lateinit fields
		// are always initialised.
		orderId = "${intent.getStringExtra("orderId")}"
		identify = "${intent.getStringExtra("identify")}"
		chargeType = "${intent.getStringExtra("chargeType")}"
		skuId = intent.getLongExtra("skuId", 1)

		// Read only when present, so a missing id stays null instead of becoming 0.
		if (intent.hasExtra("chapterId")) {
			chapterId = intent.getLongExtra("chapterId", 0)
		}

		if (intent.hasExtra("novelId")) {
			novelId = intent.getLongExtra("novelId", 0)
		}

		viewModelLazy.transactionId = novelId
		viewModelLazy.orderId = chapterId
	}

	fun reloadPage() {
		hideLoading()
		setActive(true)
	}

	override fun observeViewModel() {
		super.observeViewModel()
		viewModelLazy.paymentResult.observe(this, Observer {
			if (it == true) {
				finish()
			}
		})

		viewModelLazy.paymentMethods.observe(this, Observer {
			it?.let {
				adapter.paymentMethods = it
				adapter.notifyDataSetChanged()
			}
		})

		viewModelLazy.purchases.observe(this, Observer {
			// A null or empty purchases list hides loading, while a non-empty one leaves loading
			// as it is.
			if (it == null || it.isEmpty()) {
				hideLoading()
			}
		})

		AppStateHolder.getIdArray().observe(this, {
			// Changes to the id array are acted on only while the view model reports a dialog as
			// showing.
			if (viewModelLazy.showingDialog) {
				ActivityStack.finishUntil(this)
				finish()
			}
		})

		viewModelLazy.paymentUrl.observe(this) {
			it?.let {
				val inject = Intent(this, WebViewActivity::class.java)
				inject.putExtra("url", it)
				startActivity(inject)
			}
		}
	}

	override fun getViewModel(): PaymentViewModel {
		return viewModelLazy
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = PayActivityBinding.inflate(layoutInflater)
		binding.activity = this
		binding.lifecycleOwner = this
		setContentView(binding.root)

		val intent = intent

		readIntentExtras(intent)
		init()

		// Needs skuId and chargeType, so it must run after readIntentExtras.
		viewModelLazy.loadPaymentMethods(skuId, chargeType)

		busSubscription = RxBus.getDefault().toObservable(String::class.java).subscribe {
			if (it == TrackingKeys.closePayPage) {
				// Sends the chapter notice before finishing; onDestroy sends the same notice again
				// when both ids are set.
				if (novelId != null && chapterId != null) {
					CommonUtils.notifyChapterChanged(novelId!!, chapterId!!)
				}
				finish()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		busSubscription?.dispose()
		if (novelId != null && chapterId != null) {
			CommonUtils.notifyChapterChanged(novelId!!, chapterId!!)
		}
		// Runs on every destroy, with or without ids.
		CommonUtils.notifyUpdate()
	}
}
