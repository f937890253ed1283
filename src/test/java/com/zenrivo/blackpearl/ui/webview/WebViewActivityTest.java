package com.zenrivo.blackpearl.ui.webview;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.zenrivo.baselib.net.TokenManager;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.ui.customview.dialogs.ShareDialog;
import com.zenrivo.blackpearl.util.DeviceUtils;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app web page loads its URL with ver= and answers the AndroidWebView JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends StandInSession {

    @Test
    public void loadsItsUrlAndAnswersTheBridge() throws InterruptedException {
        StandInSession.signIn("fb-web");
        Application app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "files/img/popup.png";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", url)).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page must be loaded with ?ver= and the version name appended. The base URL has no
        // query, so ? starts the query.
        assertEquals(url + "?ver=" + DeviceUtils.getVersionName(), shadowOf(web).getLastLoadedUrl());

        // The bridge object is fetched by the name it was registered under.
        WebViewActivity.JsBridge js = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("AndroidWebView");
        assertEquals(TokenManager.getToken(app), js.getToken());
        // The device token is a JSON object string, and only its opening brace is checked.
        assertTrue(js.getDeviceToken().startsWith("{"));
        assertFalse(js.jsIsNightMode());
        assertEquals("" + DeviceUtils.getVersionCode(), js.getVersionCode());
        // sendEvent leaves nothing visible to check; it only has to accept a JSON label and source
        // without throwing.
        js.sendEvent("web_event", "{\"label\":\"a\",\"from\":\"web\"}");
        js.showShareDialog("Share", "https://share.example/1001");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing()));

        // A novelDetail deep link must open BookDetailActivity with novelId carried as the long
        // extra bookId, and the web page must finish itself.
        js.openUri("lovenovel://lovenovel.id/novelDetail?novelId=1001");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenrivo.blackpearl.ui.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("bookId", 0));
        assertTrue(page.isFinishing());

        // A promotion link must pass its url parameter on as the started screen's url extra.
        js.openUri("lovenovel://lovenovel.id/promotion?from=web&url=https://promo.example/p");
        assertEquals("https://promo.example/p", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // jsOpenActivity takes JSON naming a package and a class, and must return true after
        // starting that class.
        assertTrue(js.jsOpenActivity("{\"pkgName\":\"id.lovenovel\",\"activityClsName\":\"com.zenrivo.blackpearl.ui.feedback.FeedbackActivity\"}"));
        assertEquals("com.zenrivo.blackpearl.ui.feedback.FeedbackActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // openPay may start PayActivity only after some work, so the intent is peeked until it
        // appears, without consuming it.
        js.openPay("{\"id\":1,\"price\":15000,\"coin\":100,\"giftCoin\":0,\"identify\":\"coins_100\",\"type\":1}");
        assertTrue(await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PayActivity");
        }));
        // The first PayActivity intent is consumed here, so the next wait can only pass on a new
        // start.
        shadowOf(app).getNextStartedActivity();
        // The second call runs on its own thread, and join waits for it to return. The await that
        // follows allows for a start that is handed to the main thread.
        Thread bridge = new Thread(() -> js.openPay("{\"id\":1,\"price\":15000,\"coin\":100,\"giftCoin\":0,\"identify\":\"coins_100\",\"type\":1}"));
        bridge.start(); // as a page's script calls it, off the main thread
        bridge.join();
        assertTrue(await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PayActivity");
        }));
    }
}
