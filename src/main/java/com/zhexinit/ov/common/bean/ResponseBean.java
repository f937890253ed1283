/*
 * It has getters only, so whatever builds it must set the fields reflectively; a code that is
 * never set stays 0, which reads as success.
 */
package com.zhexinit.ov.common.bean;

/**
 * Envelope of every response: the echoed request id, a result code (0 = success) with its message, and the result.
 */
public class ResponseBean<T> {
    private String reqId;
    private int code;
    private String message;
    private T result;

    public String getReqId() {
        return reqId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
