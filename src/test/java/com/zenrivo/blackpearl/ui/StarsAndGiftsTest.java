package com.zenrivo.blackpearl.ui;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.call;
import static com.zenrivo.blackpearl.StandInSession.signIn;
import static com.zenrivo.blackpearl.StandInSession.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.repository.BookshelfPresenter;
import com.zenrivo.blackpearl.repository.NovelRepository;
import com.zenrivo.blackpearl.repository.RewardRepository;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog;
import com.zenrivo.blackpearl.ui.download.DownloadActivityTest;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity;
import com.zenrivo.blackpearl.ui.rewarddetail.RewardActivity;
import com.zenrivo.blackpearl.ui.rewarddetail.RewardFragment;
import com.zenrivo.blackpearl.ui.stardetail.StarDetailActivity;
import com.zenrivo.blackpearl.ui.stardetail.pages.StarDetailFragment;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;
import com.zenrivo.blackpearl.ui.webview.WebViewActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.DeviceUtils;
import com.zenrivo.blackpearl.util.ShareUrls;
import com.zenrivo.novel.server.api.vo.UserInfoVo;
import id.lovenovel.R;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** On the stand-in server: votes, gifts, the reward leaderboard, the task tab, star history and invites. */
@RunWith(RobolectricTestRunner.class)
public class StarsAndGiftsTest extends StandInSession {

    @Test // a new user (10 stars) votes 5 of them for a novel on the x5 row (the reader's night mode); x10 is then more than is left
    public void votesStarsForANovel() {
        signIn("fb-vote");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class).putExtra("novelId", 1001L).putExtra("lightMode", false);
        VoteActivity a = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        // The row label appears only once the vote screen has loaded.
        assertTrue(await(() -> "x5".contentEquals(text(a, R.id.tx_bottom_call))));
        View root = a.getWindow().getDecorView();
        tap(root, "x5");
        tap(root, "Submit");
        assertTrue(await(() -> "5".contentEquals(text(a, R.id.vote_count))));
        // Of the 10 stars, 5 were spent and 5 are left.
        assertEquals(Integer.valueOf(5), profile().getStars());
        tap(root, "x10");
        // x10 is more than the 5 stars left, so the button offers tasks instead and the screen
        // stays open.
        assertEquals("Get votes from tasks", text(a, R.id.btn_vote).toString());
        assertFalse(a.isFinishing());
    }

    @Test // a gift paid with coins (Rose, 10 of the new user's 50 coins); the main screen loads the user again
    public void sendsAGiftPaidWithCoins() {
        // The database is shared, so user rows from earlier tests are removed before this user
        // signs in.
        DownloadActivityTest.io(() -> { BPDatabase.Companion.getInstance().userDao().deleteUser(); return true; }); // earlier tests' user rows
        signIn("fb-gift");
        Robolectric.buildActivity(IndexActivity.class).setup();
        Intent intent = NovelGiftDetailActivity.Launcher.newIntent(RuntimeEnvironment.getApplication(), 1003L, null, "test", true);
        NovelGiftDetailActivity a = Robolectric.buildActivity(NovelGiftDetailActivity.class, intent).setup().get();
        assertTrue(await(() -> text(a, R.id.tv_coin).toString().contains("50") && "Send gift".contentEquals(text(a, R.id.btn_next_step))));
        a.findViewById(R.id.btn_next_step).performClick();
        assertTrue(await(() -> "1".contentEquals(text(a, R.id.tv_times))));
        // 50 coins minus the Rose's 10 gives 40, in the screen and in the stored user.
        assertTrue(await(() -> text(a, R.id.tv_coin).toString().contains("40")));
        assertEquals(Integer.valueOf(40), AppStateHolder.getDatabase().getCoin()); // the balance the reader checks before buying
    }

    @Test // paid in rupiah, chosen on its row: the gift's order opens the payment screen
    public void sendsAGiftPaidInRupiah() {
        signIn("fb-gift-idr");
        Intent intent = NovelGiftDetailActivity.Launcher.newIntent(RuntimeEnvironment.getApplication(), 1004L, null, "test", true);
        NovelGiftDetailActivity a = Robolectric.buildActivity(NovelGiftDetailActivity.class, intent).setup().get();
        assertTrue(await(() -> "Send gift".contentEquals(text(a, R.id.btn_next_step))));
        StandInSession.texts(a.getWindow().getDecorView());
        View rupiah = viewWithText(a.getWindow().getDecorView(), "Rupiah (IDR)");
        // A width above 0 shows that the row was laid out before it is clicked.
        assertTrue(rupiah.getWidth() > 0);
        rupiah.performClick();
        a.findViewById(R.id.btn_next_step).performClick();
        assertTrue(await(() -> {
            // peek leaves the intent queued, so polling does not consume it.
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PayActivity");
        }));
    }

    @Test // gifts of 30 to a chapter and 10 to its novel, 10 to another novel: the three tabs sum them up
    public void showsTheRewardLeaderboard() {
        signIn("fb-board");
        String name = profile().getName();
        // Traced sums: the chapter tab shows only the chapter gift, 30. The novel tab adds the
        // novel gift, 30 + 10 = 40. The last tab adds the other novel's 10, giving 50.
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1001L, 100101L, 2L, cb)));
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1001L, null, 1L, cb)));
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1002L, null, 1L, cb)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("bookId", 1001L).putExtra("chapterId", 100101L);
        RewardActivity a = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.view_tablayout);
        String[] sums = {"Rp.30", "Rp.40", "Rp.50"};
        for (int i = 0; i < 3; i++) {
            // A copy of i, because the lambda needs an effectively final value.
            int tab = i;
            tabs.getTabAt(tab).select();
            assertTrue(sums[tab], await(() -> laidOut(a) && has(page(a, RewardFragment.class, tab), name) && has(page(a, RewardFragment.class, tab), sums[tab])));
        }
        viewWithText(a.getWindow().getDecorView(), "Send gift").performClick(); // the leaderboard's own gift button
        assertEquals(NovelGiftDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // the task tab checks a new user in (day 1, 1 star); the shelf task done before is claimed (2 stars)
    public void checksInAndClaimsAFinishedTask() {
        signIn("fb-tasks");
        // addBook's callback returns null on success; this shelf add finishes the shelf task
        // claimed below.
        assertNull(call(cb -> new BookshelfPresenter().addBook(1001L, cb)));
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("fragmentPos", 2)).setup().get();
        View tab = a.getWindow().getDecorView();
        assertTrue(await(() -> laidOut(a) && has(tab, "Signed in for 1 days") && has(tab, "Claim")));
        viewWithText(tab, "Claim").performClick();
        assertTrue(await(() -> laidOut(a) && has(tab, "Received")));
        // 10 welcome stars, plus 1 for check-in, plus 2 for the claimed task, gives 13.
        assertEquals(Integer.valueOf(13), profile().getStars());
    }

    @Test // the share task's button opens the share dialog; back from sharing, the task's 5 stars are claimed
    public void sharesFromTheTaskTabAndClaimsItsStars() {
        signIn("fb-share");
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("fragmentPos", 2)).setup();
        View tab = c.get().getWindow().getDecorView();
        assertTrue(await(() -> laidOut(c.get()) && has(tab, "Signed in for 1 days") && has(tab, "Invite friends") && has(tab, "Share a book")));
        viewWithText(tab, "Go").performClick(); // the first task's button: sharing
        ((ShareDialog) ShadowDialog.getLatestDialog()).shareToFacebook();
        // Pausing and resuming is the return from sharing that lets the task be claimed.
        c.pause().resume();
        assertTrue(await(() -> laidOut(c.get()) && has(tab, "Received")));
        // 10 welcome stars, plus 1 for check-in, plus 5 for sharing, gives 16.
        assertEquals(Integer.valueOf(16), profile().getStars());
    }

    @Test // the star history lists income (the welcome gift) and spending (a vote) on its two tabs; its rule page
    public void showsTheStarHistory() {
        signIn("fb-history");
        assertEquals(Boolean.TRUE, call(cb -> new NovelRepository().voteNovel(1001L, 3, cb)));
        StarDetailActivity a = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        // The date is formatted as the list formats it, in the default locale, so it must match
        // today's row.
        String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        assertTrue(await(() -> laidOut(a) && has(page(a, StarDetailFragment.class, 0), "Welcome gift") && has(page(a, StarDetailFragment.class, 0), today)));
        ((TabLayout) a.findViewById(R.id.view_tablayout)).getTabAt(1).select();
        assertTrue(await(() -> laidOut(a) && has(page(a, StarDetailFragment.class, 1), "Vote for")));
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals(ShareUrls.starRuleUrl(), rule.getStringExtra("url"));
    }

    @Test // with the invite module on, the task tab's invite row opens the VIP code page in the web view
    public void opensTheInvitePage() {
        signIn("fb-invite");
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("fragmentPos", 2)).setup().get();
        View tab = a.getWindow().getDecorView();
        String row = "Invite friends, both get VIP days";
        assertTrue(await(() -> laidOut(a) && has(tab, row)));
        while (shadowOf(a).getNextStartedActivity() != null) ; // the start's own pop-ups
        ((View) viewWithText(tab, row).getParent()).findViewById(R.id.btn_go).performClick();
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareUrls.vipCodeUrl(), invite.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, invite).setup().get();
        // The web view adds the app's version name as a query to the url it was given.
        assertEquals(ShareUrls.vipCodeUrl() + "?ver=" + DeviceUtils.getVersionName(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static CharSequence text(Activity a, int id) {
        CharSequence t = ((TextView) a.findViewById(id)).getText();
        return t == null ? "" : t;
    }

    /**
     * Lets a frame's time pass (bindings apply their values in frame callbacks) and lays the screen out by hand (pagers
     * add their pages and lists bind their rows then), tall enough for the task tab's rows.
     */
    private static boolean laidOut(Activity a) {
        // Always returns true, so it can lead each && chain in an await condition and run on every
        // poll before the checks.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View d = a.getWindow().getDecorView();
        d.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The view of a pager's page: the tab-th fragment of the given type. */
    private static View page(FragmentActivity a, Class<? extends Fragment> type, int tab) {
        int n = 0;
        // n counts only fragments of the given type, in the manager's order. If there are fewer
        // than tab + 1 of them, the result is null, and has(null, s) is false.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && n++ == tab) return f.getView();
        return null;
    }

    /** Whether a shown text under v contains s. */
    private static boolean has(View v, String s) {
        // isShown skips hidden views and views with hidden parents, so text in a gone or invisible
        // subtree does not count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static UserInfoVo profile() {
        Object got = call(cb -> new UserProfileRepository().getUserInfo(cb));
        // The callback may deliver something other than a profile, such as an error, which then
        // fails the test with its value.
        if (!(got instanceof UserInfoVo)) throw new AssertionError("profile failed: " + got);
        return (UserInfoVo) got;
    }
}
