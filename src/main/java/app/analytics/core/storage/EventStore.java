/*
 * Thread-safe queue of pending events. EventTask adds to it, and UploadTask takes everything at
 * once and puts the batch back on failure. All three methods lock the same instance, so none sees
 * a half-applied change.
 */
package app.analytics.core.storage;

import com.zenrivo.databrain.lib.bean.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Events waiting for upload, in the order they were sent. Kept in memory: events not uploaded
 * when the process ends are lost.
 */
public class EventStore {
    private final List<Event> events = new ArrayList<>();

    public synchronized void add(Event event) {
        events.add(event);
    }

    /** Removes and returns every waiting event. */
    public synchronized List<Event> takeAll() {
        // The list is copied before clearing, so the caller owns the returned list and later adds
        // cannot change it. An empty store returns an empty list, never null.
        List<Event> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /** Puts back events whose upload failed, ahead of those sent since. */
    public synchronized void restore(List<Event> failed) {
        // Index 0 keeps the failed batch older than events that arrived during the upload.
        events.addAll(0, failed);
    }
}
