/*
 * Checked exception with a fixed message; it carries no response data.
 */
package app.api.exception;

/**
 * A successful response without a result.
 */
public class EmptyResultException extends Exception {
    public EmptyResultException() {
        super("EmptyResultException");
    }
}
