/*
 * Attaches ProfileFragment to a bare FragmentActivity with no user yet. Tapping "Sign in" must
 * start LoginDialogActivity. The test then signs in, supplies the app info, waits for the coin
 * balance, and taps each row, checking the started activity and, for web pages, a part of the url
 * extra.
 */
package com.zenrivo.blackpearl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.profile.ProfileFragment;
import com.zenrivo.blackpearl.repository.AppPresenter;
import com.zenrivo.blackpearl.ui.feedback.FeedbackActivity;
import com.zenrivo.blackpearl.ui.history.HistoryActivity;
import com.zenrivo.blackpearl.ui.login.LoginDialogActivity;
import com.zenrivo.blackpearl.ui.myaccount.MyAccountActivity;
import com.zenrivo.blackpearl.ui.setting.SettingActivity;
import com.zenrivo.blackpearl.ui.taskcenter.TaskCenterActivity;
import com.zenrivo.blackpearl.ui.webview.WebViewActivity;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.ShareUrls;
import com.zenrivo.novel.server.api.vo.AppVo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab against the stand-in server: its sign-in prompt and rows, tapped as a user does. Its own class: it needs a start with no user yet. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends StandInSession {

    @Test
    public void meTabRowsOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        // commitNow creates the fragment's views before the first tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        View me = host.getWindow().getDecorView();
        tap(me, "Sign in");
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        StandInSession.signIn("fb-profile");
        // The app info the rows read is put into AppStateHolder directly from the server response.
        AppStateHolder.getAppInfo().setValue((AppVo) call(cb -> new AppPresenter().getInitialInfo(cb)));
        // A new user's balance is 50 coins; its display shows that the profile has loaded.
        assertTrue(await(() -> "50".contentEquals(profile.getBinding().coinText.getText())));
        // Each row gives a label to tap, the activity it must start, and a url part to look for,
        // or null when no url is checked.
        Object[][] rows = {{"Settings", SettingActivity.class, null}, {"My wallet", MyAccountActivity.class, null},
                {"Invite", WebViewActivity.class, ShareUrls.vipCodeUrl()}, {"Task center", TaskCenterActivity.class, null},
                {"Reading history", HistoryActivity.class, null}, {"Become an author", WebViewActivity.class, "becomeAuthor"},
                {"Feedback", FeedbackActivity.class, null}, {"Privacy Policy", WebViewActivity.class, "privacy.html"},
                {"Terms of Service", WebViewActivity.class, "terms.html"}, {"Refund policy", WebViewActivity.class, "refundPolicy"}};
        for (Object[] row : rows) {
            tap(me, (String) row[0]);
            // Pops the started intent, so each row sees only its own start; the label is the
            // failure message.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[2] != null) assertTrue(next.getStringExtra("url").contains((String) row[2]));
        }
    }
}
