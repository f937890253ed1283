/*
 * Values go in only through setters, and the events list is kept as the same list object the
 * caller passed.
 */
package com.zenrivo.databrain.lib.bean;

import java.util.List;

/**
 * One upload: the app key, the time of the upload and the events in it.
 */
public class RequestBean {
    private String appKey;
    private long timestamp;
    private List<Event> events;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
