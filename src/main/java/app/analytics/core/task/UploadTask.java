/*
 * Upload step of the tracker. It drains the event store, wraps the events with the configured app
 * key and the time given at construction, and posts them as JSON to the configured URL. It then
 * reads the server's answer. Any failure on the way, including a refused answer, puts the same
 * batch back at the head of the store so a later run retries it.
 */
package app.analytics.core.task;

import app.analytics.core.DataBrainLog;
import app.analytics.core.DataBrainTracker;
import app.analytics.core.JsonUtil;

import com.zenrivo.databrain.lib.bean.Event;
import com.zenrivo.databrain.lib.bean.RequestBean;
import com.zenrivo.databrain.lib.bean.RequestResultBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Uploads every waiting event as one JSON batch (POST). When the upload fails or the server
 * answers a code other than 0, the events go back to the store for the next upload.
 */
public class UploadTask implements Runnable {
    /**
     * The request timestamp is fixed when the task is built, not when it runs.
     */
    private final long uploadTime;

    public UploadTask(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public void run() {
        DataBrainTracker tracker = DataBrainTracker.getInstance();
        List<Event> events = tracker.getStorage().takeAll();
        // With nothing waiting, no request is made, so an idle run never contacts the server.
        if (events.isEmpty()) {
            return;
        }
        RequestBean request = new RequestBean();
        request.setAppKey(tracker.getConfig().getAppKey());
        request.setTimestamp(uploadTime);
        request.setEvents(events);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(tracker.getConfig().getUploadUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Both limits are 15 seconds in milliseconds. Exceeding either throws and takes the
            // restore path.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JsonUtil.requestBeanToJson(request).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for HTTP error statuses, so a 4xx or 5xx answer also ends in
            // the catch and a restore.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream. The loop copies the whole body in 4 KB
                // chunks.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            RequestResultBean result = JsonUtil.parseRequestResult(body.toString("UTF-8"));
            // A body that does not parse, or any code other than 0, becomes an exception, so it
            // shares the restore path with network errors.
            if (result == null || result.getCode() != 0) {
                throw new IllegalStateException("upload refused");
            }
            DataBrainLog.debug("uploaded " + events.size() + " events");
        } catch (Exception e) {
            DataBrainLog.error("upload failed " + e.getMessage());
            // The list put back is the one taken at the start, so the batch returns whole and in
            // its original order.
            tracker.getStorage().restore(events);
        }
    }
}
