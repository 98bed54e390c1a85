package com.videogo.exception;

/**
 * A failure of the stream client; convertErrorCode puts its codes in their own range.
 */
public class EZStreamClientException extends BaseException {
    public EZStreamClientException(String message, int errorCode) {
        super(message, errorCode);
    }

    public EZStreamClientException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }

    /** Stream client codes live from 380000 up; a code already there, or 0, stays as it is. */
    public static int convertErrorCode(int errorCode) {
        if (errorCode == 0 || errorCode >= 380000) {
            return errorCode;
        }
        return 380000 + Math.abs(errorCode);
    }
}
