/*
 * Pages order records from OrderRepository into records, advancing pageIndex only on success and
 * posting null on failure. It also runs a BillingManager whose purchase updates are sent to the
 * server one by one. A purchase is acknowledged through the manager only after the server call
 * succeeds. onCleared destroys the manager, so startBilling has to run first for any purchase to
 * be handled.
 */
package com.zenrivo.blackpearl.ui.record

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrivo.blackpearl.billing.BillingManager
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.OrderRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.novel.server.api.vo.OrderRecordVo

class RechargeRecordViewModel : BaseViewModel() {

    private val repository: OrderRepository by lazy {
        OrderRepository().also { requests.add(it) }
    }
    /**
     * Null until startBilling and again after onCleared. Acknowledging goes through a safe call,
     * so a server reply that arrives after clearing acknowledges nothing.
     */
    private var billingHelper: BillingManager? = null

    var pageIndex = 1
    val records: MutableLiveData<List<OrderRecordVo>> = MutableLiveData()

    fun loadRecords() {
        repository.getOrderRecords(pageIndex, object : BasePresenter.Callback<List<OrderRecordVo>?> {
            override fun onLoaded(data: List<OrderRecordVo>?) {
                pageIndex++
                records.value = data
            }

            override fun onError(e: Throwable?) {
                records.value = null
                ErrorHandler.handle(e)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        billingHelper?.destroy()
        billingHelper = null
    }

    fun startBilling(activity: Activity) {
        // Only onPurchasesUpdated does work; the other callbacks are left empty.
        billingHelper = BillingManager(activity, object : BillingManager.Listener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onSetupFinished(responseCode: Int) {
            }

            override fun onConnected() {
            }

            override fun onDisconnected() {
            }

            override fun onQueryFinished(skuDetailsType: String?, responseCode: BillingResult?) {
            }

            // pending purchases are reported to the server again
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                // Each purchase gets its own server call, so one failing does not stop the rest.
                for (purchase in purchases!!) {
                    verifyPurchase(purchase)
                }
            }
        })
    }

    private fun verifyPurchase(purchase: Purchase) {
        repository.notifyGooglePlayPurchase("", purchase, object : BasePresenter.Callback<Void?> {
            override fun onLoaded(data: Void?) {
                // Reached only after the server has accepted the purchase; on error the purchase
                // stays unacknowledged.
                billingHelper?.acknowledgePurchase(purchase)
            }

            override fun onError(e: Throwable?) {
                ErrorHandler.handle(e)
            }
        })
    }
}
