/*
 * Drives the pay screen's payment flows: it creates UniPin charges and Xendit invoices through
 * OrderRepository, loads payment methods, and runs Google Play in-app purchases through
 * BillingManager. initBilling must run before purchaseSku or consumePurchase, because it creates
 * both orderPayLoads and the billing manager. purchaseSku queries SKU details, and
 * handleSkuDetails then records the order number under the SKU and launches the purchase flow.
 * Updated purchases go to consumePurchase, which looks up the order number, notifies the server
 * and consumes the purchase on success. Results reach the UI through LiveData fields, and
 * showingDialog gates reloads, toasts and delayed chapter notifications.
 */
package com.zenrivo.blackpearl.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.billing.BillingManager
import com.zenrivo.blackpearl.repository.BasePresenter
import com.zenrivo.blackpearl.repository.OrderRepository
import com.zenrivo.blackpearl.repository.PaymentRepository
import com.zenrivo.blackpearl.repository.VipRepository
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.ui.webview.WebViewActivity
import com.zenrivo.blackpearl.util.AppStateHolder
import com.zenrivo.blackpearl.util.CommonUtils
import com.zenrivo.blackpearl.util.ErrorHandler
import com.zenrivo.blackpearl.util.ToastHelper
import com.zenrivo.novel.server.api.vo.PaymentMethodVo
import com.zenrivo.novel.server.api.vo.XenditFPCBean
import app.logging.Logger
import id.lovenovel.R

class PaymentViewModel : BaseViewModel() {
    // region Fields & Properties
    private val giftRepository: PaymentRepository by lazy { PaymentRepository().also { requests.add(it) } }
    private val vipRepository: VipRepository by lazy { VipRepository().also { requests.add(it) } }
    private val paymentRepository: OrderRepository by lazy { OrderRepository().also { requests.add(it) } }
    val paymentResult = MutableLiveData<Boolean>()
    val paymentUrl = MutableLiveData<String>()
    val paymentMethods = MutableLiveData<List<PaymentMethodVo>>()
    /**
     * Maps a SKU id to a two-element list holding the order number and its SkuDetails.
     * handleSkuDetails writes entries and consumePurchase removes them; reading it before
     * initBilling throws UninitializedPropertyAccessException.
     */
    private lateinit var orderPayLoads: MutableMap<String, List<Any>>
    /**
     * Set from outside; the delayed chapter notification in consumePurchase runs only when both
     * orderId and transactionId are non-null.
     */
    var orderId: Long? = null
    var transactionId: Long? = null
    private var billingHelper: BillingManager? = null
    val purchases = MutableLiveData<ArrayList<Purchase>>()

    fun payOrder(orderNo: String, payment: String, urlReturn: String) {
        showLoading()
        paymentRepository.createUniPinCharge(orderNo,
            payment,
            urlReturn,
            object : BasePresenter.Callback<String> {
                override fun onLoaded(result: String) {
                    hideLoading()
                    // Observers receive the charge result string from createUniPinCharge, which
                    // the screen can treat as the payment URL.
                    paymentUrl.setValue(result)
                }

                override fun onError(e: Throwable?) {
                    hideLoading()
                    ErrorHandler.handle(e)
                }

            })
    }

    // region 方法
    fun startInvoice(orderNo: String, invoiceType: String, activity: Activity) {
        showLoading()
        paymentRepository.createXenditFpc(orderNo,
            object : BasePresenter.Callback<XenditFPCBean> {
                override fun onLoaded(result: XenditFPCBean) {
                    hideLoading()
                    Logger.info("====startToInvoice====success" + result.invoiceUrl)
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // invoiceType is appended to the invoice URL by plain string concatenation,
                    // with no separator added.
                    intent.putExtra("url", result.invoiceUrl + invoiceType)
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from the calling activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApplication.instance.startActivity(intent)
                    paymentResult.setValue(true)
                }

                override fun onError(e: Throwable?) {
                    hideLoading()
                    Logger.d("====startToInvoice====failed====msg=" + e?.message)
                    ErrorHandler.handle(e)
                    ToastHelper.showMessage("Transaction Finished with failure.")
                    // paymentResult is set to true on failure as well as on success, so observers
                    // learn that the flow ended, not that it succeeded.
                    paymentResult.setValue(true)
                }

            })
    }

    fun loadPaymentMethods(amount: Long, giftType: String) {
        // Unlike the other requests, this one shows no loading indicator, and a failure only
        // reaches ErrorHandler, leaving paymentMethods unchanged.
        giftRepository.getPaymentMethods(amount,
            giftType,
            object : BasePresenter.Callback<List<PaymentMethodVo>> {
                override fun onLoaded(result: List<PaymentMethodVo>) {
                    paymentMethods.setValue(result)
                }

                override fun onError(e: Throwable?) {
                    ErrorHandler.handle(e)
                }
            })
    }

    fun initBilling(activity: PayActivity) {
        // 初始化支付映射表
        orderPayLoads = LinkedHashMap()
        billingHelper = BillingManager(activity, object : BillingManager.Listener {
            override fun onError(responseCode: Int) {
                hideLoading()
                setDialogVisible(false)
                ToastHelper.showMessage(
                    activity.resources.getString(R.string.title_pay_failed)
                )
            }

            override fun onConnected() {
            }

            override fun onPurchasesUpdated(updatedPurchases: List<Purchase>?) {
                if (updatedPurchases!!.isEmpty()) {
                    // An empty update publishes an empty list, so observers clear whatever
                    // purchases they were showing.
                    purchases.setValue(ArrayList())
                } else {
                    // This branch runs only after handleSkuDetails has launched a purchase flow:
                    // the page reloads and loading is shown again while consumption proceeds.
                    if (showingDialog) {
                        activity.reloadPage()
                        Log.i(
                            TAG,
                            "onPurchasesUpdated dialogStatus:" + loadingLiveData.value
                        )
                        showLoading()
                    }
                    // The purchases are copied into a new ArrayList so that consumePurchase can
                    // remove entries from the published value in place.
                    purchases.setValue(ArrayList(updatedPurchases))
                    for (purchase in updatedPurchases) {
                        consumePurchase(purchase)
                    }
                }
            }

            override fun onCancelled() {
                setDialogVisible(false)
            }

            override fun onPurchaseResult(sku: String?, result: BillingResult?) {
                if (showingDialog) {
                    // The success toast needs an OK response code, but paymentResult becomes true
                    // for any result while the dialog is showing.
                    if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                        ToastHelper.showMessage(
                            MyApplication.instance.resources.getString(R.string.title_pay_success)
                        )
                    }
                    paymentResult.setValue(true)
                }
            }

            override fun onFinished() {
                hideLoading()
            }
        })
    }

    fun setDialogVisible(visible: Boolean) {
    }

    fun consumePurchase(purchase: Purchase) {
        // Removing the entry means each stored payload is used once. A SKU that was not bought
        // through purchaseSku here has no entry, so its order number becomes an empty string.
        val payOrderPayLoads = orderPayLoads.remove(
            purchase.sku
        )
        val orderNo =
            if (payOrderPayLoads == null) "" else payOrderPayLoads[0] as String
        paymentRepository.notifyGooglePlayPurchase(
            orderNo,
            purchase,
            object : BasePresenter.Callback<Void?> {
                override fun onError(e: Throwable?) {
                    // The purchase is dropped from the current list in place, without setValue, so
                    // observers are not notified of the change.
                    val curPurchases = purchases.value
                    curPurchases?.remove(purchase)
                    ErrorHandler.handle(e)
                }

                override fun onLoaded( result: Void?) {
                    val curPurchases = purchases.value
                    curPurchases?.remove(purchase)
                    // The purchase is consumed only after the server accepts the notification, so
                    // a failed notification leaves it unconsumed in billing.
                    billingHelper?.consumePurchase(purchase)
                    if (transactionId != null && orderId != null && showingDialog) {
                        // notifyChapterChanged runs on the main looper 2000 ms later and reads
                        // transactionId and orderId at that time.
                        val delayRebind = Handler(Looper.getMainLooper())
                        delayRebind.postDelayed({
                            CommonUtils.notifyChapterChanged(
                                transactionId!!, orderId!!
                            )
                        }, 2000)
                    }
                    CommonUtils.notifyUpdate()
                    AppStateHolder.paySuccessEvent().setValue(null)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // The billing connection is released with the ViewModel, and the reference is then nulled,
        // so later billing calls become no-ops.
        billingHelper?.destroy()
        billingHelper = null
    }

    fun purchaseSku(orderNo: String, skuId: String, activity: PayActivity) {
        showLoading()
        // Only in-app (one-time) SKU details are queried. orderNo travels to handleSkuDetails as
        // extInfo.
        billingHelper?.querySkuDetailsAsync(
            BillingClient.SkuType.INAPP,
            listOf(skuId)
        ) { billingResult, list ->
            handleSkuDetails(
                orderNo, skuId, activity, billingResult, list
            )
        }
    }

    fun reportPayStart(
        orderNo: String,
        amount: Long,
        payType: Int,
        packageId: Int,
        itemName: String,
        activity: Activity
    ) {

    }

    fun reportPayEnd(
        orderNo: String,
        amount: Long,
        payType: Int,
        packageId: Int,
        itemName: String,
        activity: Activity
    ) {

    }

    fun reportOrderCreated(
        orderNo: String,
        amount: Long,
        payType: Int,
        packageId: Int,
        itemName: String,
        activity: Activity
    ) {

    }

    fun reportOrderFailed(
        orderNo: String,
        amount: Long,
        payType: Int,
        packageId: Int,
        itemName: String,
        activity: Activity
    ) {

    }

    /**
     * This class sets it to true in handleSkuDetails and never clears it; because it is public,
     * other code can.
     */
    var showingDialog = false

    // region 静态变量
    companion object {
        private const val TAG = "PAY"
    }

    private fun handleSkuDetails(
        extInfo: String,
        sku: String,
        activity: PayActivity,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        hideLoading()
        // The purchase fails here if the details list is null or empty, or if the response code is
        // not OK.
        if (skuDetailsList == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList.size <= 0) {
            ToastHelper.showMessage(activity.resources.getString(R.string.title_pay_failed_0))
            setDialogVisible(false)
            return
        }
        // The payload is stored before the flow launches so that consumePurchase can find it. A
        // second purchase of the same SKU overwrites the earlier order number.
        orderPayLoads[sku] = listOf(extInfo, skuDetailsList[0])
        showingDialog = true
        // Only the first SkuDetails entry is used, which matches the single SKU that purchaseSku
        // requested.
        billingHelper?.launchPurchaseFlow(skuDetailsList[0], null)
    }
}
