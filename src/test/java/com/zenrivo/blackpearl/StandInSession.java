/*
 * Base for screen tests: one StandInServer per test class, with its baseUrl put into a system
 * property before any test runs, and so before the Application is built. Repository calls do io
 * work and answer through the main looper, so await() sleeps and idles that looper until a
 * condition holds. signIn, loadProfile and call() all wait through it. The view helpers lay a root
 * out at 480 by 854, read its visible texts, and tap or touch views directly.
 */
package com.zenrivo.blackpearl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenrivo.blackpearl.repository.AccountLoginRepository;
import com.zenrivo.blackpearl.repository.BasePresenter;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.novel.server.api.query.FacebookLoginBean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import stubs.server.StandInServer;

/**
 * For screen tests, which extend it: the stand-in server, started before the class so that the Application (created
 * before each test) talks to it, and stopped after; signing in through the app's own repositories; waiting on the main
 * looper while io work runs.
 */
public class StandInSession {
    /**
     * Shared by every test of the class; it is set in startStandInServer and stopped in
     * stopStandInServer.
     */
    protected static StandInServer server;

    protected StandInSession() {
    }

    @BeforeClass
    public static void startStandInServer() throws Exception {
        server = new StandInServer();
        server.start(0);
        System.setProperty("lovenovel.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopStandInServer() {
        server.stop();
    }

    /** Idles the main looper until done (at most about 5 s); returns done's last answer. */
    public static boolean await(BooleanSupplier done) {
        // 500 rounds of a 10 ms sleep, about 5 s plus the idles.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle and a fresh check, so a condition met during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Lets io work run for a while with the main looper idling (for checking that nothing happens). */
    public static void idleFor(long millis) {
        // The deadline is fixed once. await's cap of about 5 s ends longer waits early, so
        // idleFor(8000) returns after about 5 s.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Signs in with a Facebook account id and loads the profile, which stores the user row. */
    public static void signIn(String facebookId) {
        FacebookLoginBean login = new FacebookLoginBean();
        login.setUserId(facebookId);
        login.setAccessToken("stand-in-token");
        AtomicReference<Object> done = new AtomicReference<>();
        new AccountLoginRepository().loginWithFacebook(login, callback(done));
        // Both no answer within about 5 s and an error fail the test; an error is attached as the
        // cause.
        if (!await(() -> done.get() != null)) throw new AssertionError("sign-in did not finish");
        if (done.get() instanceof Throwable) throw new AssertionError("sign-in failed", (Throwable) done.get());
        loadProfile();
    }

    /** Loads the signed-in user's profile from the server into the user row. */
    public static void loadProfile() {
        AtomicReference<Object> done = new AtomicReference<>();
        new UserProfileRepository().getUserInfo(callback(done));
        if (!await(() -> done.get() != null)) throw new AssertionError("profile did not load");
        if (done.get() instanceof Throwable) throw new AssertionError("profile failed", (Throwable) done.get());
    }

    /** The last verification code the stand-in server sent to a phone (its SMS outbox), or null. */
    public static String sms(String baseUrl, String phone) throws java.io.IOException {
        // baseUrl must end with a slash, because sms/ and the phone are appended directly.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(baseUrl + "sms/" + phone).openConnection();
        // Any status but 200 gives null.
        if (c.getResponseCode() != 200) return null;
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // Only the first line counts, trimmed.
            return s.nextLine().trim();
        }
    }

    /** Runs a repository request with a callback and waits for its answer: the data, or the error. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object call(Consumer<BasePresenter.Callback> request) {
        // The "pending" mark, not null, stands for no answer, so a null result still ends the
        // wait.
        AtomicReference<Object> got = new AtomicReference<>("pending");
        request.accept(new BasePresenter.Callback<Object>() {
            // Only the first onLoaded is kept and later ones are dropped, while an error always
            // replaces what is there.
            public void onLoaded(Object data) { if ("pending".equals(got.get())) got.set(data); }
            public void onError(Throwable t) { got.set(t); }
        });
        await(() -> !"pending".equals(got.get()));
        // Still "pending" when no answer came within await's limit.
        return got.get();
    }

    /** Lays the view out on a phone-sized screen (lists bind their rows then) and gives its visible texts, a line each. */
    public static String texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY fixes the size at 480 by 854, whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 854);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** Appends the visible texts under the view, a line each. */
    public static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Raw text, empty ones included, one line per TextView.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A finger on the view at mid height, at fractions of its width: down at the first, moved through the middle ones, up at the last. */
    public static void touch(View v, float... xs) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN and the last UP. With a single fraction only DOWN is sent,
            // because i == 0 is tested first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 50 ms apart, and coordinates are in the view's own space. So touch(v,
            // 0.8f, 0.5f, 0.2f, 0.2f) on a 400 px wide view goes down at x 320, moves to 200 and
            // 80, and lifts at 80.
            v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, action, v.getWidth() * xs[i], v.getHeight() / 2f, 0));
        }
    }

    /** Lays the screen out and taps the row that shows the label, as a user would. */
    public static void tap(View root, String label) {
        // Layout comes first, so list rows exist before the search.
        texts(root);
        View v = viewWithText(root, label);
        assertNotNull(label, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // A clickable view of zero size could not be seen on screen, and the assertion rejects it.
        assertTrue(label + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /** The first visible view that shows the text, or null. */
    public static View viewWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Exact match, case included; a hidden parent hides its children from the search.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Stores TRUE on success and the error on failure; null still means no answer, which signIn
     * and loadProfile wait on.
     */
    private static <T> BasePresenter.Callback<T> callback(AtomicReference<Object> done) {
        return new BasePresenter.Callback<T>() {
            @Override
            public void onLoaded(T data) {
                done.set(Boolean.TRUE);
            }

            @Override
            public void onError(Throwable t) {
                done.set(t);
            }
        };
    }
}
