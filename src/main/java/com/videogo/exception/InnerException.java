package com.videogo.exception;

/**
 * A failure inside the app itself (a missing player, a file that will not open).
 */
public class InnerException extends BaseException {
    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }

    public InnerException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }
}
