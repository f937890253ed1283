/*
 * Checked exception with no fields of its own; the no-argument constructor fills the message with
 * the class name, and the remaining constructors forward message and cause to Exception.
 */
package com.zenrivo.baselib.exception;

public class ForceUpgradeRequiredException extends Exception {
    public ForceUpgradeRequiredException() {
        super("ForceUpgradeRequiredException");
    }

    public ForceUpgradeRequiredException(String message) {
        super(message);
    }

    public ForceUpgradeRequiredException(String message, Throwable cause) {
        super(message,cause);
    }

    public ForceUpgradeRequiredException(Throwable cause) {
        super(cause);
    }
}
