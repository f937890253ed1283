package com.zenrivo.blackpearl.util;

import static org.junit.Assert.assertTrue;

import com.zenrivo.blackpearl.StandInSession;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/** J49: events tracked through EventTracker reach the stand-in server in DataBrain batches. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInSession.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String uploads() {
        synchronized (server.backend()) {
            return String.join("\n", server.backend().analyticsUploads);
        }
    }

    @Test
    public void trackedEventsArriveInBatches() {
        for (int i = 1; i <= 6; i++) EventTracker.logEvent("t7_event_" + i);
        EventTracker.logIntEvent("t7_int_event", 3);
        assertTrue(StandInSession.await(() -> uploads().contains("t7_event_6")));
        assertTrue(uploads().contains("t7_event_1"));
        assertTrue(uploads().contains("\"appKey\""));
    }
}
