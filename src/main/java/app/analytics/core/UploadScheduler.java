/*
 * Decides when to queue an upload of stored events by counting calls. Each UploadTask runs on one
 * dedicated background thread, so uploads execute one after another and never overlap. getInstance
 * creates the shared scheduler lazily, checking the instance again inside the lock.
 */
package app.analytics.core;

import app.analytics.core.task.UploadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadScheduler
{
    private static UploadScheduler instance;
    private AtomicInteger eventCount = new AtomicInteger(0);
    private long lastUploadTime = 0L;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static UploadScheduler getInstance()
    {
        if (instance == null) {
            synchronized (UploadScheduler.class)
            {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    // Uploads once more than 5 events piled up or a minute has passed since the last upload
    public void scheduleUpload()
    {
        this.eventCount.incrementAndGet();
        // Example: the sixth call since the last reset makes the count 6, which exceeds 5 and
        // triggers an upload. The very first call always triggers, because lastUploadTime starts
        // at 0.
        if ((this.eventCount.get() > 5) || (System.currentTimeMillis() - this.lastUploadTime > 60000L))
        {
            this.lastUploadTime = System.currentTimeMillis();
            this.eventCount.set(0);
            DataBrainLog.info("add upload task");

            // The task receives the same timestamp just stored in lastUploadTime.
            UploadTask task = new UploadTask(this.lastUploadTime);
            this.executor.execute(task);
        }
    }
}
