/*
 * Checked exception with a fixed message and no cause or status attached.
 */
package app.api.exception;

/**
 * The server refused the session (HTTP 401 or 403).
 */
public class AuthException extends Exception {
    public AuthException() {
        super("AuthException");
    }
}
