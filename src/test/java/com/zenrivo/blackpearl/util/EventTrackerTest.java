package com.zenrivo.blackpearl.util;

import static org.junit.Assert.assertTrue;

import com.zenrivo.blackpearl.StandInSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events tracked through EventTracker reach the stand-in server in DataBrain batches. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest extends StandInSession {

    private static String uploads() {
        // The uploads are joined one per line while the backend object's monitor is held, so one
        // string can be searched for each event name.
        synchronized (server.backend()) {
            return String.join("\n", server.backend().analyticsUploads);
        }
    }

    @Test
    public void trackedEventsArriveInBatches() {
        // a batch goes up once more than 5 events wait (the count may carry over from earlier tests):
        // of 12 events, the first 7 are surely sent
        EventTracker.logIntEvent("t7_event_1", 3);
        // Event 1 carries an int value of 3, while events 2 to 12 are logged plain.
        for (int i = 2; i <= 12; i++) EventTracker.logEvent("t7_event_" + i);
        // Names are matched with their quotes, so "t7_event_1" cannot be satisfied by t7_event_10,
        // 11 or 12.
        assertTrue(StandInSession.await(() -> uploads().contains("\"t7_event_7\"")));
        // Once event 7 is up, event 1 must be up too, and the uploads must carry an appKey field.
        assertTrue(uploads().contains("\"t7_event_1\""));
        assertTrue(uploads().contains("\"appKey\""));
    }
}
