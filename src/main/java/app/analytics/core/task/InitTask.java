/*
 * Asks the scheduler for an upload without storing anything, so it can only send events already in
 * the store.
 */
package app.analytics.core.task;

import app.analytics.core.UploadScheduler;

/**
 * Runs after init: nothing has been uploaded yet, so the scheduler starts the first upload,
 * carrying the app_launch event.
 */
public class InitTask implements Runnable {
    @Override
    public void run() {
        UploadScheduler.getInstance().scheduleUpload();
    }
}
