package com.zenrivo.blackpearl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.blackpearl.ui.novelgift.NovelGiftDetailActivity;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;
import com.zenrivo.novel.server.api.vo.UserInfoVo;
import id.lovenovel.R;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/** Issue 16 on the stand-in server: votes (J30) and gifts paid with coins (J31). */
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

    private static CharSequence text(android.app.Activity a, int id) {
        CharSequence t = ((TextView) a.findViewById(id)).getText();
        return t == null ? "" : t;
    }

    private static UserInfoVo signIn(String facebookId) {
        StandInSession.signIn(facebookId);
        return profile();
    }

    private static UserInfoVo profile() {
        Object got = call(cb -> new UserProfileRepository().getUserInfo(cb));
        if (!(got instanceof UserInfoVo)) throw new AssertionError("profile failed: " + got);
        return (UserInfoVo) got;
    }

    /** Lets io work run while the main looper's clock moves on (layout passes are frame callbacks). */
    private static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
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
