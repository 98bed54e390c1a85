package com.videogo.exception;

/**
 * A failure that carries extra data besides its code.
 */
public class ExtraException extends BaseException {
    public ExtraException(String message, int errorCode) {
        super(message, errorCode);
    }

    public ExtraException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }
}
