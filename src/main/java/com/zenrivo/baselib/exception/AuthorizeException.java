/*
 * Checked exception whose no-argument constructor sets the message to the class name, while the
 * other constructors hand message and cause straight to Exception.
 */
package com.zenrivo.baselib.exception;

public class AuthorizeException extends Exception {
    public AuthorizeException() {
        super("AuthorizeException");
    }

    public AuthorizeException(String message) {
        super(message);
    }

    public AuthorizeException(String message, Throwable cause) {
        super(message,cause);
    }

    public AuthorizeException(Throwable cause) {
        super(cause);
    }
}
