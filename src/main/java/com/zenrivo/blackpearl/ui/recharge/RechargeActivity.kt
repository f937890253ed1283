/*
 * Lists coin packages, turns the chosen one into a coin order, and opens the payment screen for
 * that order. The view model loads prices into the adapter, and the adapter's footer reports the
 * chosen package. The listener records the package's identify and id before asking the view model
 * for an order. The order observer needs identify to launch payment, so it relies on the listener
 * having run first. A bus subscription closes the screen on the close-recharge event when a
 * chapterId was passed.
 */
package com.zenrivo.blackpearl.ui.recharge

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ActivityViewModels
import app.common.TrackingKeys
import com.zenrivo.blackpearl.binding.RechargeActivityBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.pay.PayActivity
import com.zenrivo.blackpearl.util.RxBus
import com.zenrivo.novel.server.api.query.ChapterPayInfoQuery
import com.zenrivo.novel.server.api.vo.CoinPriceVo
import id.lovenovel.R
import io.reactivex.disposables.Disposable

class RechargeActivity : BaseActivity() {

    private lateinit var binding: RechargeActivityBinding
    private val coinAdapter = CoinPriceAdapter()
    private var novelId: Long? = null
    private var chapterId: Long? = null
    private var coinId: Long = 0
    var payInfoQuery: ChapterPayInfoQuery? = null
        private set
    private var orderCreated = false
    private var hasBoundPhone = false
    private var identify: String? = null
    private var busSubscription: Disposable? = null
    private val viewModelLazy = lazy { ActivityViewModels.obtain(this, RechargeViewModel::class.java) }

    override fun getViewModel() = viewModel
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel: RechargeViewModel
        get() = viewModelLazy.value

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.coinPriceData.observe(this) { list ->
            if (list != null) {
                // Falls back to the first package when none is marked as default, and the first
                // marked package wins if several are.
                var selectedIndex = 0
                for ((index, coinPriceVo) in list.withIndex()) {
                    if (coinPriceVo.defaultSelected) {
                        selectedIndex = index
                        break
                    }
                }
                coinAdapter.coinPrices = list
                // Set after the list because only the selectedIndex setter refreshes the adapter.
                coinAdapter.selectedIndex = selectedIndex
            }
        }
        viewModel.orderData.observe(this) {
            it?.also { order ->
                orderCreated = true
                // identify is set by the listener, so without a chosen package no payment screen
                // opens.
                identify?.also {
                    startActivity(PayActivity.createCoinIntentWithIds(this,order,it,coinId,novelId,chapterId))
                }
            }
        }
        BPDatabase.getInstance().userDao().observeUser().observe(this) {
            // True only when the stored user has a non-empty phone; a null user gives false.
            hasBoundPhone = !TextUtils.isEmpty(it?.phone)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RechargeActivityBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        setContentView(binding.root)
        // Defaults to 0 when the extra is absent, so novelId is never null after this line and 0
        // means no novel.
        novelId = intent.getLongExtra("novelId",0)
        binding.recyclerView.adapter = coinAdapter
        // The cast requires the layout to attach a GridLayoutManager to the list; any other
        // manager throws here.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // The footer row spans both grid columns.
        layoutManager.setSpanSizeLookup(object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if (coinAdapter.getItemViewType(position)== R.layout.item_recharge_foot){
                    2
                }else{
                    1
                }
            }
        })
        if (intent.hasExtra("payInfoQuery")){
            payInfoQuery = intent.getSerializableExtra("payInfoQuery") as ChapterPayInfoQuery?
        }
        // Stays null unless the extra is present, and that decides whether the close event
        // finishes this screen.
        if (intent.hasExtra("chapterId")){
            chapterId = intent.getLongExtra("chapterId",0)
        }

        viewModel.loadCoinPrices()

        coinAdapter.listener = object: CoinPriceAdapter.OnCoinSelectedListener{
            override fun onCoinSelected(coinPriceVo: CoinPriceVo) {
                identify = coinPriceVo.identify
                coinId = coinPriceVo.id
                coinPriceVo.id
                // Type 1 orders carry the novel id and the pay-info query; without a novel id, a
                // plain type 0 order is requested.
                if (novelId!=null && novelId!=0L){
                    com.orhanobut.logger.Logger.i("dddddddddss"+payInfoQuery?.chapterId)
                    viewModel.requestOrder(coinPriceVo,1,novelId,payInfoQuery)
                }else{
                    viewModel.requestOrder(coinPriceVo,0)
                }
            }
        }
        busSubscription = RxBus.getInstance().toObservable(String::class.java).subscribe {
            if (it == TrackingKeys.closeRechargeEvent){
                chapterId?.let {
                    finish()
                }
            }

        }
    }

    override fun onDestroy() {
        // Disposing stops the bus from calling finish on this activity after it is destroyed.
        busSubscription?.dispose()
        super.onDestroy()
    }


}
