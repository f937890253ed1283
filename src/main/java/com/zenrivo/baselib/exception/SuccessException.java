/*
 * Checked exception whose no-argument constructor puts the class name in the message; the other
 * three constructors forward to Exception.
 */
package com.zenrivo.baselib.exception;

public class SuccessException extends Exception {
	public SuccessException() {
        super("SuccessException");
    }

	public SuccessException(String message) {
		super(message);
	}

	public SuccessException(String message, Throwable cause) {
		super(message, cause);
	}

	public SuccessException(Throwable cause) {
        super(cause);
    }
}
