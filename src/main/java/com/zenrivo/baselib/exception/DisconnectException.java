/*
 * Checked exception with the four standard Exception constructors, where the no-argument form
 * falls back to the class name as its message text.
 */
package com.zenrivo.baselib.exception;

public class DisconnectException extends Exception {
    public DisconnectException() {
        super("DisconnectException");
    }

    public DisconnectException(String message) {
        super(message);
    }

    public DisconnectException(String message, Throwable cause) {
        super(message,cause);
    }

    public DisconnectException(Throwable cause) {
        super(cause);
    }
}
