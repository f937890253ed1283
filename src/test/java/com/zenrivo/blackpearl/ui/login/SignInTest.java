/*
 * Exercises the sign-in screens against the server from StandInSession. It covers the full-screen
 * login and the on-demand dialog, each through the Facebook button and the Google sign-in hub, as
 * well as visitor mode, the terms and privacy links, and the handling of a token the server
 * rejects. Full-screen sign-ins are judged by the next activity started, and the on-demand dialog
 * by its result code when it finishes. The Google flow is replayed in two hops: the for-result
 * intent is captured, the hub activity is built from it, and its result is fed back to the caller.
 */
package com.zenrivo.blackpearl.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.google.android.gms.auth.api.SignInHubActivity;
import com.zenrivo.baselib.net.TokenManager;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import com.zenrivo.blackpearl.util.PrefsUtil;
import id.lovenovel.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Signing in with the Facebook and Google stand-ins (full screen and on demand) against the stand-in server, visitor mode, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInSession {


    @Test
    public void facebookSignInStoresTheUserAndOpensTheMainScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_fblogin).performClick();
        // Sign-in completes asynchronously, so the test polls until an activity is queued; peek
        // leaves it there for the checks below.
        assertTrue(StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).peekNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // Both the token and the Room user row must be stored after a successful sign-in.
        assertFalse(TextUtils.isEmpty(TokenManager.getToken(login)));
        assertNotNull(Single.fromCallable(() -> BPDatabase.Companion.getInstance().userDao().getUser())
                .subscribeOn(Schedulers.io()).blockingGet().getId());
    }

    @Test
    public void googleSignInOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), "Continue with Google");
        // The Google button starts the hub for a result; its intent is captured here and used to
        // build the hub.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        // Empties the queue so the await below only sees an activity started after the result is
        // delivered.
        shadowOf(login).clearNextStartedActivities();
        // Hands the hub's result code and intent back to the login screen as the system would
        // deliver an activity result.
        shadowOf(login).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertTrue(StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).peekNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorModeGoesOnWithoutTheServer() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), "Continue as visitor");
        assertTrue(StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).peekNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // Visitor mode is recorded in preferences, with no server call involved.
        assertTrue(PrefsUtil.getBoolean2(login, "isVisitor"));
    }

    @Test
    public void signInOnDemandAnswersOk() throws Exception {
        Activity dialog = Robolectric.buildActivity(LoginDialogActivity.class,
                LoginDialogActivity.LoginDialogLauncher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        dialog.findViewById(R.id.btn_fblogin).performClick();
        // The dialog reports success by finishing with RESULT_OK rather than by starting a new
        // screen.
        assertTrue(StandInSession.await(dialog::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void googleSignInOnDemandAnswersOk() throws Exception {
        Activity dialog = Robolectric.buildActivity(LoginDialogActivity.class,
                LoginDialogActivity.LoginDialogLauncher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(dialog.getWindow().getDecorView(), "Continue with Google");
        ShadowActivity.IntentForResult signIn = shadowOf(dialog).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        // No queue clearing here, because success is judged by the dialog finishing and not by a
        // started activity.
        shadowOf(dialog).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertTrue(StandInSession.await(dialog::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void closingSignInOnDemandAnswersCanceled() {
        Activity dialog = Robolectric.buildActivity(LoginDialogActivity.class,
                LoginDialogActivity.LoginDialogLauncher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(dialog.getWindow().getDecorView(), "Close");
        // Asserted without await: closing finishes the dialog during the click itself.
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), "Terms of Service");
        // Each link starts an activity that carries its page address in the url extra; consuming
        // the intent lets the second tap be checked on its own.
        assertEquals("https://privacy.readerapp.example/terms.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        tap(login.getWindow().getDecorView(), "Privacy Policy");
        assertEquals("https://privacy.readerapp.example/privacy.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anExpiredSessionSignsOutAndAsksToSignInAgain() throws Exception {
        // Stores a token the server never issued before any request is made.
        TokenManager.setToken(RuntimeEnvironment.getApplication(), "expired");
        new LoginViewModel().getUserInfo(); // the server answers 401 to a token it does not know
        assertTrue(StandInSession.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On rejection the on-demand sign-in dialog is started from the application context, the
        // token is cleared and visitor mode is switched on.
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(TokenManager.getToken(RuntimeEnvironment.getApplication())));
        assertTrue(PrefsUtil.getBoolean2(RuntimeEnvironment.getApplication(), "isVisitor"));
    }
}
