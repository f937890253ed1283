/*
 * A mutable holder with one setter per field and no getters or checks. Every field stays null or
 * zero until its setter is called.
 */
package com.zenrivo.databrain.lib.bean;

import java.util.Map;

/**
 * One analytics event with the device, session and user it was sent from.
 */
public class Event {
    private String event;
    private String label;
    private String label1;
    private String label2;
    /**
     * Keeps the caller's map object as given, without copying it, so later changes to that map
     * show in the event.
     */
    private Map<String, String> payload;
    private long value;
    /**
     * Stores the given SystemInfoBean object itself, so one instance can be shared by many events.
     */
    private SystemInfoBean sysInfo;
    private long timestamp;
    private String sessionId;
    private String userId;
    private String channel;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setSysInfo(SystemInfoBean sysInfo) {
        this.sysInfo = sysInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
