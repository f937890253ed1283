/*
 * Gathers analytics events through one shared tracker. Each trackEvent, page or request method
 * builds an Event, and sendEvent stamps it with system info, time, session, user and channel
 * before queuing an EventTask on the shared thread pool. init must run first, because every event
 * sent before it is dropped with an error log. A session id rolls over once more than 30 minutes
 * pass between events. The storage and config that init creates are exposed through getters, and
 * the debug flag, enabled flag, user id and channel are plain settable fields.
 */
package app.analytics.core;

import android.app.Application;
import android.content.Context;

import app.analytics.core.config.AnalyticsConfig;
import app.analytics.core.storage.EventStore;
import app.analytics.core.task.EventTask;
import app.analytics.core.task.InitTask;
import app.analytics.core.thread.ThreadPool;

import com.zenrivo.databrain.lib.bean.Event;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;

public class DataBrainTracker
{
    private Application application;
    private EventStore storage;
    private AnalyticsConfig config;
    private boolean debug = false;
    private boolean initialized = false;
    private String sessionId = null;
    /**
     * Zero means the first getSessionId call always sees a huge gap and creates a session id, so
     * sessionId is never returned as null after an event.
     */
    private long lastEventTime = 0L;
    private String userId = null;
    private String channel = null;
    private String appKey = null;
    private boolean enabled = false;

    /**
     * User id and channel are read when the event is sent, so setUserId or setChannel affect only
     * events tracked afterwards.
     */
    private void sendEvent(Event event)
    {
        if (!this.initialized)
        {
            DataBrainLog.error("not init");
            return;
        }
        try
        {
            event.setSysInfo(SystemInfoProvider.getSystemInfo(this.application));
            event.setTimestamp(System.currentTimeMillis());
            event.setSessionId(getSessionId());
            event.setUserId(this.userId);
            event.setChannel(this.channel);

            // The FutureTask result is never read, so failures inside EventTask do not reach this
            // catch block.
            FutureTask<Void> task = new FutureTask<>(new EventTask(event), null);

            // This runs after getSessionId has compared against the previous event's time.
            // Updating it earlier would make the gap always near zero, and sessions would never
            // roll over.
            this.lastEventTime = System.currentTimeMillis();

            ThreadPool.getExecutor().execute(task);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            DataBrainLog.error("add event error " + e.getMessage());
        }
    }

    private void sendAppLaunch()
    {
        Event event = new Event();
        event.setEvent("app_launch");
        sendEvent(event);
    }

    public static DataBrainTracker getInstance()
    {
        return SingletonHolder.instance;
    }

    // A new session starts after 30 minutes without events
    private String getSessionId()
    {
        // Example: the last event was at t=0 ms and the new one is at t=1,800,001 ms. The gap
        // exceeds 1,800,000 (30 minutes), so a fresh UUID replaces the session; at exactly
        // 1,800,000 ms the old id is kept.
        if (System.currentTimeMillis() - this.lastEventTime > 1800000L) {
            this.sessionId = UUID.randomUUID().toString();
        }
        return this.sessionId;
    }

    public void trackEvent(String event)
    {
        Event e = new Event();
        e.setEvent(event);
        sendEvent(e);
    }

    public void trackEvent(String event, int val)
    {
        Event e = new Event();
        e.setEvent(event);
        e.setValue(val);
        sendEvent(e);
    }

    public void trackEvent(String event, String label)
    {
        Event e = new Event();
        e.setEvent(event);
        e.setLabel(label);
        sendEvent(e);
    }

    public void trackEvent(String event, String label, String label1)
    {
        Event e = new Event();
        e.setEvent(event);
        e.setLabel(label);
        e.setLabel1(label1);
        sendEvent(e);
    }

    public void trackEvent(String event, String label, String label1, String label2, Map<String, String> payload)
    {
        Event e = new Event();
        e.setEvent(event);
        e.setLabel(label);
        e.setLabel1(label1);
        e.setLabel2(label2);
        e.setPayload(payload);
        sendEvent(e);
    }

    public void trackPageEnd(String id)
    {
        Event event = new Event();
        event.setEvent("page_end");
        event.setLabel(id);
        sendEvent(event);
    }

    public void trackPageStart(String id)
    {
        Event event = new Event();
        event.setEvent("page_start");
        event.setLabel(id);
        sendEvent(event);
    }

    public void trackRequestInfo(String requestId, String error, long cost)
    {
        Event event = new Event();
        event.setEvent("request_info");
        event.setLabel(requestId);
        event.setLabel1(error);
        event.setValue(cost);
        sendEvent(event);
    }

    public Context getContext()
    {
        return this.application;
    }

    public EventStore getStorage()
    {
        return this.storage;
    }

    public AnalyticsConfig getConfig()
    {
        return this.config;
    }

    public String getAppKey()
    {
        return this.appKey;
    }

    public void init(Application application, String appKey, String secret)
    {
        // Only the application and app key are required, and a null secret is accepted. There is
        // no guard against a second call, which would replace storage and config and queue another
        // launch event.
        if ((application == null) || (appKey == null)) {
            return;
        }
        this.application = application;
        this.storage = new EventStore();
        this.config = new AnalyticsConfig(appKey, secret);
        this.initialized = true;

        DataBrainLog.info("init finish");
        // The launch event goes out after initialized is set, since sendEvent would otherwise drop
        // it.
        sendAppLaunch();

        FutureTask<Void> task = new FutureTask<>(new InitTask(), null);
        ThreadPool.getExecutor().execute(task);
    }

    public boolean isDebug()
    {
        return this.debug;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, which creates the
     * instance lazily and exactly once.
     */
    private static class SingletonHolder
    {
        private static final DataBrainTracker instance = new DataBrainTracker();
    }
}
