/*
 * Screen tests on the StandInSession base: where WelcomeActivity goes after its delay, what
 * IndexActivity loads and opens, and how a crash on another thread is handled. next() advances the
 * main looper's clock by 1.5 s and reads the class of the activity the welcome screen started.
 */
package com.zenrivo.blackpearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.zenrivo.baselib.net.TokenManager;
import com.zenrivo.blackpearl.ui.customview.AppUpdateDialog;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import com.zenrivo.blackpearl.ui.login.LoginActivity;
import com.zenrivo.blackpearl.ui.popupdialog.PopupDialog;
import com.zenrivo.blackpearl.ui.welcome.WelcomeActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.PrefsUtil;
import id.lovenovel.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the main screen and what it loads, crash handling. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInSession {


    private static String next(Activity welcome) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeOpensSignInWithoutATokenElseTheMainScreen() {
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        // Each case builds a new WelcomeActivity, so each reads the token as it stands when it
        // starts.
        TokenManager.setToken(RuntimeEnvironment.getApplication(), "t");
        assertEquals(IndexActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        // Removing the token keeps later cases starting signed out.
        TokenManager.removeToken(RuntimeEnvironment.getApplication());

        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop();
        // The stopped screen's 1.5 s pass while it is away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(left.get()).getNextStartedActivity()); // left within the 1.5 s: nothing opens
        assertEquals(LoginActivity.class.getName(), next(left.start().resume().get())); // back again: it goes on
    }

    @Test
    public void mainScreenLoadsAppInfoShowsTheUpdateAndThePopUpAndSwitchesTabs() throws Exception {
        // Set before IndexActivity is built, so its start already sees the flag.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isVisitor", true);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Each wait lasts up to about 5 s: first the app info arrives, then the update dialog
        // shows, and the loading flag must be true.
        assertTrue(StandInSession.await(() -> AppStateHolder.getAppInfo().getValue() != null));
        assertTrue(StandInSession.await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        assertTrue(AppStateHolder.getLoading().getValue());
        assertTrue(StandInSession.await(() -> shadowOf(index).peekNextStartedActivity() != null));
        // peek reads the pop-up intent without consuming it. getNextStartedActivity then removes
        // it, so the next read gets the intent the Update button starts.
        Intent popUp = shadowOf(index).peekNextStartedActivity();
        assertEquals(PopupDialog.class.getName(), popUp.getComponent().getClassName());
        shadowOf(index).getNextStartedActivity();
        // Searched in the dialog's own window; the width check shows the button was laid out.
        android.view.View update = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update");
        assertTrue(update.getWidth() > 0);
        update.performClick(); // the update dialog's button opens the store page
        assertEquals("https://play.google.com/store/apps/details?id=id.lovenovel", shadowOf(index).getNextStartedActivity().getDataString());
        // Tab 3 is the fourth page of vp_content.
        index.selectTab(3);
        assertEquals(3, ((ViewPager) index.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void aCrashOffTheMainThreadIsReportedAndSurvived() throws Exception {
        Thread worker = new Thread(() -> { throw new IllegalStateException("worker died"); });
        worker.start();
        // join returns once the worker has died and its uncaught exception was handled on that
        // thread.
        worker.join();
        // The idle runs what the crash handling posted to the main looper; exactly one toast means
        // the crash was reported and the process went on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
