/*
 * Checked exception with a fixed message; the original I/O failure is not attached.
 */
package app.api.exception;

/**
 * A call failed while the device has no network.
 */
public class NoNetworkException extends Exception {
    public NoNetworkException() {
        super("NoNetworkException");
    }
}
