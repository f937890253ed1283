/*
 * Checked exception carrying only a message and cause; the no-argument constructor uses the class
 * name as the message, and the others delegate to Exception.
 */
package com.zenrivo.baselib.exception;

public class CallCanceledException extends Exception {

    public CallCanceledException() {
        super("CallCanceledException");
    }

    public CallCanceledException(String message) {
        super(message);
    }

    public CallCanceledException(String message, Throwable cause) {
        super(message, cause);
    }

    public CallCanceledException(Throwable cause) {
        super(cause);
    }
}
