package com.zenrivo.blackpearl.ui;

import static com.zenrivo.blackpearl.StandInSession.await;
import static com.zenrivo.blackpearl.StandInSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.RewardRepository;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity;
import com.zenrivo.blackpearl.ui.rewarddetail.RewardActivity;
import com.zenrivo.blackpearl.ui.rewarddetail.RewardFragment;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;
import com.zenrivo.novel.server.api.vo.UserInfoVo;
import id.lovenovel.R;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/** Issue 16 on the stand-in server: votes (J30), gifts paid with coins (J31), the reward leaderboard (J32). */
@RunWith(RobolectricTestRunner.class)
public class StarsAndGiftsTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInSession.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test // J30: a new user (10 stars) votes 5 of them for a novel
    public void votesStarsForANovel() {
        signIn("fb-vote");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class).putExtra("novelId", 1001L);
        VoteActivity a = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        assertTrue(await(() -> "x5".contentEquals(text(a, R.id.tx_bottom_call))));
        a.findViewById(R.id.ll_rank).performClick();
        a.findViewById(R.id.btn_vote).performClick();
        assertTrue(await(() -> "5".contentEquals(text(a, R.id.vote_count))));
        assertEquals(Integer.valueOf(5), profile().getStars());
    }

    @Test // J31: a gift paid with coins (Rose, 10 of the new user's 50 coins)
    public void sendsAGiftPaidWithCoins() {
        signIn("fb-gift");
        Intent intent = NovelGiftDetailActivity.Launcher.newIntent(RuntimeEnvironment.getApplication(), 1002L, null, "test", true);
        NovelGiftDetailActivity a = Robolectric.buildActivity(NovelGiftDetailActivity.class, intent).setup().get();
        assertTrue(await(() -> text(a, R.id.tv_coin).toString().contains("50")));
        a.findViewById(R.id.btn_next_step).performClick();
        assertTrue(await(() -> "1".contentEquals(text(a, R.id.tv_times))));
        assertEquals(Integer.valueOf(40), profile().getCoin());
    }

    @Test // J32: gifts of 30 to a chapter and 10 to its novel, 10 to another novel: the three tabs sum them up
    public void showsTheRewardLeaderboard() {
        signIn("fb-board");
        String name = profile().getName();
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1001L, 100101L, 2L, cb)));
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1001L, null, 1L, cb)));
        assertEquals(Boolean.TRUE, call(cb -> new RewardRepository().rewardNovel(1002L, null, 1L, cb)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("bookId", 1001L).putExtra("chapterId", 100101L);
        RewardActivity a = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.view_tablayout);
        String[] sums = {"Rp.30", "Rp.40", "Rp.50"};
        for (int i = 0; i < 3; i++) {
            int tab = i;
            tabs.getTabAt(tab).select();
            assertTrue(sums[tab], await(() -> laidOut(a) && has(page(a, tab), name) && has(page(a, tab), sums[tab])));
        }
    }

    private static CharSequence text(Activity a, int id) {
        CharSequence t = ((TextView) a.findViewById(id)).getText();
        return t == null ? "" : t;
    }

    /** Lays the screen out by hand: pagers add their pages and lists bind their rows in a layout pass. */
    private static boolean laidOut(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return true;
    }

    private static View page(RewardActivity a, int tab) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof RewardFragment && n++ == tab) return f.getView();
        return null;
    }

    /** Whether a shown text under v contains s. */

    private static boolean has(View v, String s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static UserInfoVo profile() {
        Object got = call(cb -> new UserProfileRepository().getUserInfo(cb));
        if (!(got instanceof UserInfoVo)) throw new AssertionError("profile failed: " + got);
        return (UserInfoVo) got;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<BasePresenter.Callback> request) {
        AtomicReference<Object> got = new AtomicReference<>("pending");
        request.accept(new BasePresenter.Callback<Object>() {
            public void onLoaded(Object data) { got.set(data); }
            public void onError(Throwable t) { got.set(t); }
        });
        await(() -> !"pending".equals(got.get()));
        return got.get();
    }
}
