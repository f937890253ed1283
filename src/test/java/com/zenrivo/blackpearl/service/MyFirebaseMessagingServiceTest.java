package com.zenrivo.blackpearl.service;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.PrefsUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push data messages act for the current user only; a new token reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends StandInSession {

    /**
     * Builds the data map from key, value pairs; an odd count of arguments throws on kv[i + 1].
     */
    private static RemoteMessage data(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return new RemoteMessage(m, null);
    }

    @Test
    public void dataMessagesAndNewToken() throws InterruptedException {
        StandInSession.signIn("fb-push");
        // The signed-in user's id as a string, to match the userId field of a message.
        String me = "" + PrefsUtil.getLong2(RuntimeEnvironment.getApplication(), "lastUserId");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        AtomicInteger refreshes = new AtomicInteger();
        // LiveData may hand the current value to a new observer at once, so the baseline count is
        // taken afterwards.
        AppStateHolder.getLogoutSignal().observeForever(v -> refreshes.incrementAndGet());
        int before = refreshes.get();

        service.onMessageReceived(data("type", "4", "payload", "1001", "userId", me));
        assertTrue(await(() -> Long.valueOf(1001L).equals(AppStateHolder.selectedId.getValue())));
        service.onMessageReceived(data("type", "4", "payload", "1002", "userId", "999"));
        // Gives the ignored message time to act before the value is checked again.
        StandInSession.idleFor(300);
        assertEquals(Long.valueOf(1001L), AppStateHolder.selectedId.getValue());

        Thread worker = new Thread(() -> service.onMessageReceived(data("type", "4", "payload", "1003")));
        worker.start(); // as the messaging service delivers it, off the main thread
        worker.join();
        assertTrue(await(() -> Long.valueOf(1003L).equals(AppStateHolder.selectedId.getValue())));

        service.onMessageReceived(data("type", "1"));
        // A type 1 message sends the logout signal exactly once, with no waiting needed.
        assertEquals(before + 1, refreshes.get());
        service.onMessageReceived(data("type", "5"));
        assertEquals(Boolean.TRUE, AppStateHolder.getDialogVisible().getValue());
        service.onMessageReceived(data("type", "7", "payload", "{\"novelId\":1001,\"chapterId\":100102}"));
        // The JSON payload's chapterId lands at index 1 of the id array.
        assertEquals(Long.valueOf(100102L), AppStateHolder.getIdArray().getValue()[1]);
        service.onMessageReceived(new RemoteMessage(null, "New chapters today"));
        assertTrue(await(() -> "New chapters today".equals(AppStateHolder.getMessage().getValue())));

        service.onNewToken("fcm-token-7");
        assertTrue(await(() -> "fcm-token-7".equals(server.backend().user("fb-push").fcmToken())));
    }
}
