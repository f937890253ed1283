/*
 * Checks that an ACTION_DATE_CHANGED broadcast, delivered to the receiver the manifest registers,
 * resets the reading minutes in ReadingSettings to 0, stamps them with today's date, and fires
 * AppStateHolder's read signal exactly once.
 */
package com.zenrivo.blackpearl.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.zenrivo.blackpearl.reader.settings.ReadingSettings;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's date-change receiver resets today's reading minutes and sends the read signal. */
@RunWith(RobolectricTestRunner.class)
public class DateBroadcastReceiverTest {

    @Test
    public void dateChangeResetsReadingMinutes() {
        ReadingSettings settings = ReadingSettings.getInstance();
        // An old stamp and a non-zero count make both the reset and the new stamp visible:
        // 20000101 must become today's date and 42 must become 0.
        settings.setReadTimeStamp("20000101");
        settings.setReadTimeMinutes(42);
        AtomicInteger signals = new AtomicInteger();
        // observeForever needs no lifecycle owner, but it may deliver the signal's current value
        // at once. The count after registering is therefore used as the baseline.
        AppStateHolder.getReadSignal().observeForever(v -> signals.incrementAndGet());
        int before = signals.get();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Robolectric queues the broadcast on the main looper, so idling the looper is what runs
        // the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, settings.getReadTimeMinutes());
        // The expected stamp uses the same yyyyMMdd pattern, applied to today's date in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), settings.getReadTimeStamp());
        assertEquals(before + 1, signals.get());
    }
}
