/*
 * Per-event task that appends the event to the tracker's store and then asks the upload scheduler
 * whether a batch is due. The store must get the event first, or an upload started here would miss
 * it.
 */
package app.analytics.core.task;

import app.analytics.core.DataBrainTracker;
import app.analytics.core.UploadScheduler;

import com.zenrivo.databrain.lib.bean.Event;

/**
 * Stores one event and lets the scheduler decide whether a batch is due.
 */
public class EventTask implements Runnable {
    private final Event event;

    public EventTask(Event event) {
        this.event = event;
    }

    @Override
    public void run() {
        DataBrainTracker.getInstance().getStorage().add(event);
        UploadScheduler.getInstance().scheduleUpload();
    }
}
