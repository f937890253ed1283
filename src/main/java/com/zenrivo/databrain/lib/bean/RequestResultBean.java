/*
 * Only code can be read back; message has no accessor here.
 */
package com.zenrivo.databrain.lib.bean;

/**
 * The server's answer to an upload; code 0 means the events were taken.
 */
public class RequestResultBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }
}
