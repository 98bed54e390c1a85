package com.videogo.exception;

/**
 * Error code ranges. The server's result codes become app codes from 100000 up, so that they do
 * not meet the local codes (99991 network, 99994 bad parameter ...).
 */
public class ErrorCode {
    public static final int WEB_ERROR_BASE = 100000;

    public static int convertWebErrorCode(int resultCode) {
        if (resultCode > 0 && resultCode < WEB_ERROR_BASE) {
            return WEB_ERROR_BASE + resultCode;
        }
        return resultCode;
    }
}
