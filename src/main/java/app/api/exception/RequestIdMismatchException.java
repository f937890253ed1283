/*
 * Checked exception with a fixed message; neither the request id nor the response id is kept.
 */
package app.api.exception;

/**
 * A response that does not echo the request's id.
 */
public class RequestIdMismatchException extends Exception {
    public RequestIdMismatchException() {
        super("RequestIdMismatchException");
    }
}
