/*
 * Drives the wallet screens end to end, with a fresh sign-in in most tests, by tapping views,
 * building each started activity from its intent and then checking results through repository
 * calls. Helpers share three steps: buyCoins orders a price and pays it by HTTP, open taps a label
 * and builds the screen that tap started, and find and text walk the view tree. Polling with await
 * is used wherever a screen or server answers later. Several tests store the started intent in a
 * one-slot array, because getNextStartedActivity removes an intent from the queue the first time
 * it is read.
 */
package com.zenrivo.blackpearl.ui;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.call;
import static com.zenrivo.blackpearl.StandInSession.idleFor;
import static com.zenrivo.blackpearl.StandInSession.texts;
import static com.zenrivo.blackpearl.StandInSession.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.repository.ChapterPurchaseRepository;
import com.zenrivo.blackpearl.repository.DialogRepository;
import com.zenrivo.blackpearl.repository.RewardRepository;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.blackpearl.ui.customview.LoadMoreAdapter;
import com.zenrivo.blackpearl.ui.myaccount.MyAccountActivity;
import com.zenrivo.blackpearl.ui.myinfo.MyInfoActivity;
import com.zenrivo.blackpearl.ui.pay.PayActivity;
import com.zenrivo.blackpearl.ui.popupdialog.PopupDialog;
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity;
import com.zenrivo.blackpearl.ui.record.CostRecordActivity;
import com.zenrivo.blackpearl.ui.record.RechargeRecordActivity;
import com.zenrivo.novel.server.api.vo.DialogInfoVo;
import com.zenrivo.novel.server.api.vo.OrderVo;
import com.zenrivo.novel.server.api.vo.UserInfoVo;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Wallet, records, recharge, payment and the pop-up's pay path, through the views a user taps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest extends StandInSession {

    @Test
    public void renamingChangesTheNameOnTheServer() throws Exception {
        StandInSession.signIn("fb-rename");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // With a null label, find returns the first EditText in a depth-first walk of the screen.
        find(info.getWindow().getDecorView(), EditText.class, null).setText("Rain Reader");
        info.saveProfile();
        // The server may not have the new name at once, so await keeps reading the profile until
        // it does.
        assertTrue(await(() -> "Rain Reader".equals(((UserInfoVo) call(cb -> new UserProfileRepository().getUserInfo(cb))).getName())));
    }

    @Test
    public void avatarChooserOffersTheGallery() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        View choose = info.findViewById(id("img_choose_avatar"));
        texts(info.getWindow().getDecorView());
        // A width above zero shows the chooser was laid out after setup, so it can be clicked.
        assertTrue(choose.getWidth() > 0);
        choose.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from gallery");
        // The gallery choice must start a pick intent; getNextStartedActivity returns it and takes
        // it off the queue.
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivity().getAction());
    }

    @Test
    public void recordsListTheServersRecords() throws Exception {
        StandInSession.signIn("fb-records");
        buyCoins(1L);
        // The purchase needs coins on the account, which buyCoins(1L) provides first.
        assertEquals(true, call(cb -> new ChapterPurchaseRepository().buyChapter(100104L, cb)));

        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RecyclerView costs = open(wallet, "Spending records", CostRecordActivity.class).findViewById(id("recycler_view"));
        // A spending row is expected to show a minus sign somewhere in its text.
        assertTrue(await(() -> text(costs).contains("-")));
        RecyclerView recharges = open(wallet, "Recharge records", RechargeRecordActivity.class).findViewById(id("rcv_content"));
        // Price id 1 is expected to appear as a 100 coins row.
        assertTrue(await(() -> text(recharges).contains("100 coins")));
    }

    @Test
    public void spendingRecordsStartAgainFromTheNewestWhenTheScreenIsMadeAgain() throws Exception {
        StandInSession.signIn("fb-record-pages");
        buyCoins(2L);
        assertEquals(true, call(cb -> new ChapterPurchaseRepository().buyChapter(100104L, cb))); // the oldest, alone on page 2
        // One chapter plus 30 gifts gives 31 spending rows, so the oldest row falls on page 2.
        for (int i = 0; i < 30; i++) assertEquals(true, call(cb -> new RewardRepository().rewardNovel(1001L, null, 1L, cb)));

        assertNewestShownAfterPageTwoAndRemake(CostRecordActivity.class, "recycler_view", "Gift Rose");
    }

    @Test
    public void rechargeRecordsStartAgainFromTheNewestWhenTheScreenIsMadeAgain() throws Exception {
        StandInSession.signIn("fb-recharge-pages");
        buyCoins(2L); // the oldest, alone on page 2
        // One recharge at price 2 plus 30 at price 1 gives 31 rows, the first alone on page 2.
        for (int i = 0; i < 30; i++) buyCoins(1L);

        assertNewestShownAfterPageTwoAndRemake(RechargeRecordActivity.class, "rcv_content", "100 coins");
    }

    @Test
    public void rechargeOrdersTheChosenCoinsAndOpensPayment() throws Exception {
        StandInSession.signIn("fb-recharge");
        RechargeActivity recharge = open(Robolectric.buildActivity(MyAccountActivity.class).setup().get(), "Recharge", RechargeActivity.class);
        RecyclerView prices = recharge.findViewById(id("rcv_content"));
        assertTrue(await(() -> text(prices).contains("Rp.49")));
        tap(recharge.getWindow().getDecorView(), "Buy");
        Intent[] next = new Intent[1];
        // The first poll that finds an intent keeps it in next[0]; the short-circuit then stops
        // later polls from reading the queue again and getting null.
        assertTrue(await(() -> next[0] != null || (next[0] = shadowOf(recharge).getNextStartedActivity()) != null));
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        // The price tapped first must be the one whose identify is coins_350.
        assertEquals("coins_350", next[0].getStringExtra("identify"));
    }

    @Test
    public void googlePlayPaysOnlyWhenTheBillingStandInApproves() throws Exception {
        StandInSession.signIn("fb-pay");
        OrderVo order = (OrderVo) call(cb -> new ChapterPurchaseRepository().fetchCoinOrder(2L, 0, null, null, cb));
        Activity pay = Robolectric.buildActivity(PayActivity.class,
                PayActivity.PayIntentLauncher.createCoinIntent(RuntimeEnvironment.getApplication(), order, "coins_350", 2L)).setup().get();
        RecyclerView methods = pay.findViewById(id("recycler_view"));
        assertTrue(await(() -> text(methods).contains("Google Play")));
        // The click goes to the clickable row around the Google Play label, not the label itself.
        find(methods, View.class, "Google Play").performClick();
        // Pending work runs for a while, so a payment that was not approved has had time to end
        // the screen if it were going to.
        idleFor(300);
        assertFalse(pay.isFinishing());
        assertEquals(Integer.valueOf(50), coins()); // unpaid: nothing credited

        BillingClient.approveNextPurchaseForTest();
        find(methods, View.class, "Google Play").performClick();
        assertTrue(await(pay::isFinishing));
        // The balance is checked against the sign-in start of 50: after approval the screen
        // finishes and 400 coins are added.
        assertEquals(Integer.valueOf(50 + 400), coins());
    }

    @Test
    public void popUpPayOpensPaymentForTheServersOrder() throws Exception {
        StandInSession.signIn("fb-popup");
        DialogInfoVo dialog = (DialogInfoVo) call(cb -> new DialogRepository().fetchDialogById(1L, cb));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PopupDialog.PopupDialogLauncher.launchDialog(host, dialog, null);
        // launchDialog starts the pop-up as an activity from the host; that intent is used to
        // build it.
        PopupDialog popup = Robolectric.buildActivity(PopupDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // openPay is called straight on the bridge with a JSON order.
        popup.new JsBridge().openPay("{\"id\":2,\"identify\":\"coins_350\",\"price\":49000,\"coin\":350}");
        Intent[] next = new Intent[1];
        assertTrue(await(() -> next[0] != null || (next[0] = shadowOf(popup).getNextStartedActivity()) != null));
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        // Only the presence of an order id is checked, not its value.
        assertTrue(next[0].getStringExtra("orderId") != null);
    }

    /** Orders the coin price and pays it on the web payment page. */
    private static void buyCoins(long priceId) throws Exception {
        OrderVo order = (OrderVo) call(cb -> new ChapterPurchaseRepository().fetchCoinOrder(priceId, 0, null, null, cb));
        // The POST goes to the server's pay path with the new order id, and it must answer 200.
        HttpURLConnection pay = (HttpURLConnection) new URL(server.baseUrl() + "pay/" + order.getOrderId()).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
    }

    /** Opens the records screen, loads its second page as the footer asks, remakes the screen (a turned phone) and expects the newest row. */
    private static <T extends Activity & LoadMoreAdapter.LoadMoreListener> void assertNewestShownAfterPageTwoAndRemake(
            Class<T> records, String list, String newest) {
        // setup runs the screen through create, start and resume, which starts loading the first
        // page.
        ActivityController<T> screen = Robolectric.buildActivity(records).setup();
        RecyclerView rows = screen.get().findViewById(id(list));
        assertTrue(await(() -> text(rows).contains(newest)));
        // onLoadMore is called as the list footer would call it, asking for page 2.
        screen.get().onLoadMore();
        // With 31 records and the oldest alone on page 2, the adapter holds 31 items only after
        // page 2 has arrived.
        assertTrue(await(() -> ((LoadMoreAdapter<?>) rows.getAdapter()).getData().size() == 31));
        // recreate rebuilds the activity as a turned phone would, so the list is looked up again
        // on the new instance.
        screen.recreate();
        RecyclerView again = screen.get().findViewById(id(list));
        // The newest row must be on screen again, showing the remade screen starts from page 1.
        assertTrue(await(() -> text(again).contains(newest)));
    }

    private static Integer coins() throws Exception {
        // Reads the current balance from the server's profile.
        return ((UserInfoVo) call(cb -> new UserProfileRepository().getUserInfo(cb))).getCoin();
    }

    /** Taps the label on the screen and builds the screen it starts, which must be the given one. */
    private static <T extends Activity> T open(Activity on, String label, Class<T> screen) {
        tap(on.getWindow().getDecorView(), label);
        // The intent is taken from the queue once, so the tap must start exactly the screen named.
        Intent next = shadowOf(on).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name; views without an id have -1, so an unknown
        // name matches nothing in find.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "id.lovenovel");
    }

    private static String text(View v) {
        // Each TextView, including buttons and edit fields, adds its text plus a newline, so
        // contains checks cannot join the words of two views.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        // Child groups are walked depth-first in child order; views that are neither a TextView
        // nor a group add nothing.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** The first view of the type whose id is tv_NAME or whose text is NAME (any, when null); a label gives its clickable container. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String idOrText) {
        // A match needs the type and then either no label, an id of tv_ plus the label, or a
        // TextView whose text equals the label exactly.
        if (type.isInstance(v) && (idOrText == null || v.getId() == id("tv_" + idOrText)
                || v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()))) {
            View c = v;
            while (idOrText != null && !c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
            // When no parent has a listener, the matched view itself is returned.
            return (T) (c.hasOnClickListeners() ? c : v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are searched before siblings later in the tree, so the first match in
                // pre-order wins.
                T t = find(((ViewGroup) v).getChildAt(i), type, idOrText);
                if (t != null) return t;
            }
        }
        // Null means nothing in this subtree matched.
        return null;
    }
}
