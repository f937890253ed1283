/*
 * Checked exception for a response with a non-zero code. The code stays readable through getCode,
 * and the server's message becomes the exception message.
 */
package app.api.exception;

/**
 * A response whose code is not 0, with the server's code and message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
