/*
 * Supplies the one executor shared by the tracker's tasks. With a single thread, tasks run one at
 * a time in submission order, so an EventTask's store write finishes before a later UploadTask
 * drains the store.
 */
package app.analytics.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the tracker's work, so events are stored in the order they were
 * sent. The thread is a daemon and does not keep the process alive.
 */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        // The thread name makes this worker easy to find in thread dumps and logs.
        Thread thread = new Thread(runnable, "DataBrain");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
