/*
 * Checked exception holding just message and cause; without arguments the message becomes the
 * class name, otherwise the values pass through to Exception.
 */
package com.zenrivo.baselib.exception;

public class ReqIdMatchException extends Exception {

    public ReqIdMatchException() {
        super("ReqIdMatchException");
    }

    public ReqIdMatchException(String message) {
        super(message);
    }

    public ReqIdMatchException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReqIdMatchException(Throwable cause) {
        super(cause);
    }
}
