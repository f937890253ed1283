/*
 * Drives BillingManager through the billing client's test double inside a Robolectric activity and
 * records every listener callback, in order, as a string in one list. Each call is followed by
 * idling the main looper, so the callbacks it causes are recorded before the next step. Two
 * launches are refused and one approved launch is consumed, and the whole sequence is checked at
 * the end.
 */
package com.zenrivo.blackpearl.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A purchase through BillingManager is answered unpaid by the billing stand-in unless the test itself approves it. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Test
    public void purchaseIsUnpaidUnlessTheTestApprovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        final List<Purchase> paid = new ArrayList<>();
        // Each callback appends a short tag, so the final assertEquals checks both which callbacks
        // ran and their exact order; paid keeps the Purchase objects so one can be consumed later.
        BillingManager manager = new BillingManager(activity, new BillingManager.BillingManagerListener() {
            public void onConsumeFinished(String token, BillingResult result) { events.add("consumed " + result.getResponseCode()); }
            public void onPurchasesUpdated(List<Purchase> purchases) {
                events.add("purchases " + purchases.size());
                for (Purchase purchase : purchases) events.add("paid " + purchase.getSku());
                paid.addAll(purchases);
            }
            public void onError(int resultCode) { events.add("error " + resultCode); }
            public void onPurchaseCancelled() { events.add("cancelled"); }
            public void onServiceDisconnected() { events.add("disconnected"); }
            public void onSetupFinished() { events.add("setup"); }
        });
        // Runs what the construction queued on the main looper, which is where the "setup" entry
        // comes from.
        shadowOf(Looper.getMainLooper()).idle();

        final List<SkuDetails> skus = new ArrayList<>();
        // The callback copies the returned details into skus, and the purchase flow reuses that
        // element.
        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("coins_100"), (result, list) -> skus.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("coins_100", skus.get(0).getSku());

        // No approval was set, so the test double answers this launch as cancelled.
        manager.launchPurchaseFlow(skus.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("setup", "purchases 0", "cancelled"), events);

        // The approval covers only the next launch: the launch after the consume is cancelled
        // again.
        BillingClient.approveNextPurchaseForTest();
        manager.launchPurchaseFlow(skus.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        manager.consumePurchase(paid.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        manager.launchPurchaseFlow(skus.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Approved launch gives "purchases 1" plus its SKU, the consume reports response code 0,
        // and the last launch is back to "cancelled".
        assertEquals(java.util.Arrays.asList("setup", "purchases 0", "cancelled", "purchases 1", "paid coins_100", "consumed 0", "cancelled"), events);
    }
}
