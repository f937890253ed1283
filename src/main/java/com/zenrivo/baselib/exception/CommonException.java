/*
 * Checked exception that RxUtil.wrapRestCall raises for a non-zero response code. It keeps the
 * code for getCode and uses the server's message as the exception message.
 */
package com.zenrivo.baselib.exception;

/**
 * A response whose code is not 0: carries the server's code and message.
 */
public class CommonException extends Exception {
    private final int code;

    public CommonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
