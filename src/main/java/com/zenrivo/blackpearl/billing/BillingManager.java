package com.zenrivo.blackpearl.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;

import java.util.List;

/**
 * 描述:　谷歌支付管理器
 */
public class BillingManager implements j_2 {

    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final BillingManagerListener listener;
    private com.android.billingclient.api.a billingClient;
    private boolean connected;
    private int setupResultCode;

    public BillingManager(Activity activity, BillingManagerListener listener) {
        Log.d(TAG, "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        com.android.billingclient.api.a.a_2 builder = com.android.billingclient.api.a.f(activity);
        builder.b();
        builder.c(this);
        billingClient = builder.a();
        Log.d(TAG, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                BillingManager.this.listener.onSetupFinished();
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // By now the connected flag is already true, so this query runs at once and does
                // not open a second connection.
                queryPurchases();
            }
        });
    }

    /**
     * While disconnected, each call starts its own connection attempt. The runnable then runs only
     * if that attempt succeeds. On failure it is dropped and only onError reports it.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    private void onQueryPurchasesFinished(i_2.a result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.c() != 0) {
            Log.w(TAG, "Billing client was null or result code (" + result.c()
                    + ") was bad - quitting");
            return;
        }
        Log.d(TAG, "Query inventory was successful.");
        // Goes through the same path as pushed updates, so the listener sees both in one form.
        a(result.a(), result.b());
    }

    @Override
    public void a(e_2 billingResult, List<i_2> list) {
        // Only code 0 reaches onPurchasesUpdated. Code 1 is reported as a cancellation, and any
        // other code goes to onError unchanged.
        if (billingResult.a() == 0) {
            listener.onPurchasesUpdated(list);
        } else if (billingResult.a() == 1) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            listener.onPurchaseCancelled();
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.a());
            listener.onError(billingResult.a());
        }
    }

    public boolean areSubscriptionsSupported() {
        e_2 responseCode = billingClient.c("subscriptions");
        if (responseCode.a() != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode.a());
        }
        // Returns true only for code 0. Any other code is logged and gives false.
        return responseCode.a() == 0;
    }

    /**
     * Handle a consumption.
     *
     * @param purchase
     */
    public void consumePurchase(i_2 purchase) {
        final g_2 listener1 = new g_2() {
            @Override
            public void a(e_2 result, String purchaseToken) {
                BillingManager.this.listener.onConsumeFinished(purchaseToken, result);
            }
        };

        // Deferred through executeServiceRequest, so it may run later from the connection
        // callback. The consume result comes back through onConsumeFinished.
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                f_2.a builder = f_2.b();
                builder.b(purchase.b());
                f_2 params = builder.a();
                billingClient.a(params, listener1);
            }
        };

        executeServiceRequest(queryRequest);
    }

    public void destroy() {
        Log.d(TAG, "Destroying the manager.");
        // The field is cleared only when both checks pass. Otherwise the client stays set, and
        // later queries still use it.
        if (billingClient != null && billingClient.d()) {
            billingClient.b();
            billingClient = null;
        }
    }

    public void launchPurchaseFlow(k_2 purchase, String accountId) {
        launchBillingFlow(purchase, null, accountId);
    }

    public void launchBillingFlow(final k_2 skuDetails, final String oldSku, final String accountId) {
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Launching in-app purchase flow. Replace old SKU? " + (oldSku != null));
                d_2.a purchaseParamsBuilder = d_2.e();
                purchaseParamsBuilder.b(skuDetails);
                d_2 params = purchaseParamsBuilder.a();
                billingClient.e(activity, params);
            }
        };

        executeServiceRequest(purchaseFlowRequest);
    }

    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                i_2.a purchasesResult = billingClient.g("inapp");

                // Times only the in-app query. The next log line covers both queries.
                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported()) {
                    i_2.a subscriptionResult
                            = billingClient.g("subs");
                    Log.i(TAG, "Querying purchases and subscriptions elapsed time: "
                            + (System.currentTimeMillis() - time) + "ms");
                    Log.i(TAG, "Querying subscriptions result code: "
                            + subscriptionResult.c()
                            + " res: " + subscriptionResult.b().size());

                    // Subscription items are merged only on code 0. On failure the result keeps
                    // just the in-app items.
                    if (subscriptionResult.c() == 0) {
                        purchasesResult.b().addAll(
                                subscriptionResult.b());
                    } else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.c() == 0) {
                    Log.i(TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w(TAG, "queryPurchases() got an error response code: " +
                            purchasesResult.c());
                }
                // The in-app code decides the outcome. A failed in-app query drops the merged
                // subscription items too.
                onQueryPurchasesFinished(purchasesResult);
            }
        };

        executeServiceRequest(queryToExecute);
    }

    public void querySkuDetailsAsync(
            final String itemType,
            final List<String> skuList, final m listener) {
        // The parameter named listener hides the manager's field. Results go to the caller's
        // handler, not to BillingManagerListener.
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                l.a params = l.c();
                params.b(skuList);
                params.c(itemType);
                billingClient.h(params.a(), new m() {
                    @Override
                    public void a(e_2 response, List<k_2> skuDetailsList) {
                        // 商品详细信息列表返回
                        listener.a(response, skuDetailsList);
                    }
                });
            }
        };

        executeServiceRequest(queryRequest);
    }

    public void startServiceConnection(final Runnable executeOnSuccess) {
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        billingClient.i(new c_2() {
            @Override
            public void a(e_2 billingResult) {
                Log.d(TAG, "Setup finished. Response code: " +
                        billingResult.a());

                if (billingResult.a() == 0) {
                    // Set before the runnable runs, so any request it makes goes straight through
                    // instead of reconnecting.
                    connected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    if (null != BillingManager.this.listener) {
                        BillingManager.this.listener.onError(billingResult.a());
                    }
                }
                // Written after either branch, so during executeOnSuccess it still holds the
                // previous attempt's code.
                setupResultCode = billingResult.a();
            }

            @Override
            public void b() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startServiceConnection() method.
                connected = false;
                if (null != BillingManager.this.listener) {
                    BillingManager.this.listener.onServiceDisconnected();
                }
            }
        });
    }

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingManagerListener {

        /**
         * Receives the token and result straight from the consume callback, whatever the result
         * code.
         */
        void onConsumeFinished(String token, e_2 result);

        /**
         * 成功回调
         *
         * @param purchases
         */
        void onPurchasesUpdated(List<i_2> purchases);

        /**
         * Receives the raw non-zero code, either from a failed setup or from a purchase update
         * that is neither success nor cancellation.
         */
        void onError(int resultCode);

        /**
         * 支付取消
         */
        void onPurchaseCancelled();

        /**
         * 服务断开
         */
        void onServiceDisconnected();

        /**
         * 初始化
         */
        void onSetupFinished();
    }

}
