package app.api.exception;

/**
 * An error the response handler drops silently: the call never emits.
 */
public class IgnoredException extends Exception {
}
