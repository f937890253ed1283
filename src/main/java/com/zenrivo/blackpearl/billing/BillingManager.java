/*
 * Wraps the billing client so an activity can launch purchases, list owned items, query SKU
 * details, and consume or acknowledge purchases, reporting outcomes to one BillingManagerListener.
 * The constructor builds the client with this object as its purchases listener and then connects;
 * on success it calls onSetupFinished and then queryPurchases. The consume, acknowledge, launch
 * and query methods each wrap their work in a Runnable for executeServiceRequest. That method runs
 * the Runnable at once while connected is true, and otherwise reconnects and runs it only if that
 * setup returns code 0. Live purchase updates and successful query results both end in
 * onPurchasesUpdated, which picks the success, cancel or error callback by response code. The
 * nested Listener gives every callback a default body and forwards several of them to other names.
 */
package com.zenrivo.blackpearl.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * 描述:　谷歌支付管理器
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    /**
     * Kept for launchBillingFlow, which needs it as the host of the purchase screen; it also
     * supplies the client's context.
     */
    private final Activity activity;
    /**
     * Set once; every callback from setup, purchases and consumption goes here, while SKU detail
     * responses go to the per-call listener instead.
     */
    private final BillingManagerListener listener;
    /**
     * Cleared by destroy; onQueryPurchasesFinished reads a null here as the manager having been
     * destroyed, and it stops.
     */
    private BillingClient billingClient;
    /**
     * True only between a setup that returned code 0 and the next disconnect callback;
     * executeServiceRequest reads it to choose between running a request now and reconnecting
     * first.
     */
    private boolean connected;
    /**
     * Holds the code of the latest setup attempt, success or failure, and is written after the
     * success runnable or onError has already run.
     */
    private int setupResultCode;

    public BillingManager(Activity activity, BillingManagerListener listener) {
        Log.d(TAG, "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        // Registering this object here routes the results of every purchase flow launched below
        // into onPurchasesUpdated.
        builder.setListener(this);
        billingClient = builder.build();
        Log.d(TAG, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            // Runs only when setup returns code 0; a failed setup reports onError and skips both
            // the listener notification and the inventory query.
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                BillingManager.this.listener.onSetupFinished();
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // connected was set to true before this runnable ran, so queryPurchases executes
                // immediately rather than opening a second connection.
                queryPurchases();
            }
        });
    }

    /**
     * When disconnected, the runnable waits for the new setup; if that setup fails, the request is
     * dropped and only onError with the setup code is reported.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    /**
     * Success is judged by the in-app result code only, because queryPurchases merges
     * subscriptions into that same result.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.getResponseCode() != 0) {
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }
        Log.d(TAG, "Query inventory was successful.");
        // Reuses the live-update path, so queried purchases reach the listener through the same
        // callback as new ones; the code is 0 here, which selects the success branch.
        onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 0 hands over the list as given and code 1 is the user cancelling; any other code,
        // for example 7, is passed to onError unchanged as 7.
        if (billingResult.getResponseCode() == 0) {
            listener.onPurchasesUpdated(list);
        } else if (billingResult.getResponseCode() == 1) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            listener.onPurchaseCancelled();
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            listener.onError(billingResult.getResponseCode());
        }
    }

    /**
     * Calls the client directly rather than through executeServiceRequest; any non-zero response
     * code counts as unsupported and is logged.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult responseCode = billingClient.isFeatureSupported("subscriptions");
        if (responseCode.getResponseCode() != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode.getResponseCode());
        }
        return responseCode.getResponseCode() == 0;
    }

    /**
     * Handle a consumption.
     *
     * @param purchase
     */
    public void consumePurchase(Purchase purchase) {
        // Forwards the token and the full result whatever the response code, so the listener must
        // check the result to know whether consumption succeeded.
        final ConsumeResponseListener listener1 = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                BillingManager.this.listener.onConsumeFinished(purchaseToken, result);
            }
        };

        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams params = builder.build();
                billingClient.consumeAsync(params, listener1);
            }
        };

        executeServiceRequest(queryRequest);
    }

    /**
     * Acknowledges a purchase that is kept rather than consumed; the result is only logged.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, result ->
                        Log.d(TAG, "Acknowledge finished. Response code: " + result.getResponseCode()));
            }
        });
    }

    public void destroy() {
        Log.d(TAG, "Destroying the manager.");
        // Only a ready client is ended and cleared; when isReady is false, the reference is left
        // as it is.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void launchPurchaseFlow(SkuDetails purchase, String accountId) {
        launchBillingFlow(purchase, null, accountId);
    }

    /**
     * The outcome of the flow is not returned here; it arrives later through onPurchasesUpdated,
     * since this object is the client's purchases listener.
     */
    public void launchBillingFlow(final SkuDetails skuDetails, final String oldSku, final String accountId) {
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Launching in-app purchase flow. Replace old SKU? " + (oldSku != null));
                BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams.newBuilder();
                purchaseParamsBuilder.setSkuDetails(skuDetails);
                BillingFlowParams params = purchaseParamsBuilder.build();
                billingClient.launchBillingFlow(activity, params);
            }
        };

        executeServiceRequest(purchaseFlowRequest);
    }

    /**
     * Queries in-app purchases, then subscriptions when they are supported, and appends the
     * subscription entries to the in-app list. For example, 2 in-app purchases and 1 subscription
     * purchase, both queries with code 0, reach the listener as one list of 3.
     */
    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");

                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult subscriptionResult
                            = billingClient.queryPurchases("subs");
                    Log.i(TAG, "Querying purchases and subscriptions elapsed time: "
                            + (System.currentTimeMillis() - time) + "ms");
                    Log.i(TAG, "Querying subscriptions result code: "
                            + subscriptionResult.getResponseCode()
                            + " res: " + subscriptionResult.getPurchasesList().size());

                    if (subscriptionResult.getResponseCode() == 0) {
                        purchasesResult.getPurchasesList().addAll(
                                subscriptionResult.getPurchasesList());
                    } else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.getResponseCode() == 0) {
                    // Reached only when subscriptions are unsupported and the in-app code is 0;
                    // the deciding check still happens in onQueryPurchasesFinished.
                    Log.i(TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w(TAG, "queryPurchases() got an error response code: " +
                            purchasesResult.getResponseCode());
                }
                onQueryPurchasesFinished(purchasesResult);
            }
        };

        executeServiceRequest(queryToExecute);
    }

    /**
     * The parameter named listener shadows the field, so the response, error codes included, goes
     * unchanged to the caller's listener and not to the manager's.
     */
    public void querySkuDetailsAsync(
            final String itemType,
            final List<String> skuList, final SkuDetailsResponseListener listener) {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList);
                params.setType(itemType);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult response, List<SkuDetails> skuDetailsList) {
                        // 商品详细信息列表返回
                        listener.onSkuDetailsResponse(response, skuDetailsList);
                    }
                });
            }
        };

        executeServiceRequest(queryRequest);
    }

    /**
     * Each call starts a new connection attempt carrying its own success runnable, which runs when
     * that setup reports code 0.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "Setup finished. Response code: " +
                        billingResult.getResponseCode());

                if (billingResult.getResponseCode() == 0) {
                    // Set before executeOnSuccess runs, so that requests it makes through
                    // executeServiceRequest execute directly instead of reconnecting again.
                    connected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // On failure, connected keeps its previous value and the pending runnable is
                    // discarded.
                    if (null != BillingManager.this.listener) {
                        BillingManager.this.listener.onError(billingResult.getResponseCode());
                    }
                }
                setupResultCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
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
         * Called for every consume attempt, successful or not, with the token the client returned.
         */
        void onConsumeFinished(String token, BillingResult result);

        /**
         * 成功回调
         *
         * @param purchases
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * Receives non-zero codes from both failed setups and failed purchase updates, with
         * nothing to tell the two sources apart.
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

    /**
     * The view models' form of the listener: every callback is optional, and each of the manager's
     * callbacks goes on to the view models' names for it.
     */
    public interface Listener extends BillingManagerListener {
        default void onConnected() {}

        default void onSetupFinished(int responseCode) {}

        default void onCancelled() {}

        default void onBillingServiceDisconnected() {}

        default void onDisconnected() {}

        default void onPurchaseResult(String token, BillingResult result) {}

        default void onQueryFinished(String skuDetailsType, BillingResult result) {}

        default void onFinished() {}

        /**
         * Empty defaults for the two methods that the bridges below do not cover let an
         * implementation override only what it needs.
         */
        @Override
        default void onError(int resultCode) {}

        @Override
        default void onPurchasesUpdated(List<Purchase> purchases) {}

        /** Called only after a successful setup, so the code is 0. */
        @Override
        default void onSetupFinished() {
            // The int form runs before onConnected, so an implementation handling both sees them
            // in this order.
            onSetupFinished(0);
            onConnected();
        }

        @Override
        default void onPurchaseCancelled() {
            onCancelled();
        }

        @Override
        default void onServiceDisconnected() {
            // Both disconnect names fire, in this order, for one service drop; an implementation
            // overriding both handles the drop twice.
            onBillingServiceDisconnected();
            onDisconnected();
        }

        @Override
        default void onConsumeFinished(String token, BillingResult result) {
            // onFinished follows onPurchaseResult for every consume response, success or failure.
            onPurchaseResult(token, result);
            onFinished();
        }
    }

}
