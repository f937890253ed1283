/*
 * A plain mutable holder with no defaults: timestamp starts at 0 and reqId and param at null until
 * set, so a caller must set each field it needs sent.
 */
package com.zhexinit.ov.common.bean;

/**
 * Envelope of every request body: send time in ms, a request id the response echoes, and the call's parameter.
 */
public class RequestBean<T> {
    private long timestamp;
    private String reqId;
    private T param;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
