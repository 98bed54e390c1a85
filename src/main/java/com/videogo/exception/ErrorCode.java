package com.videogo.exception;

/**
 * Error code ranges. The server's result codes below 80000 become app codes from 100000 up, so that
 * they do not meet the local codes (99991 network, 99994 bad parameter ...). Its codes from 80000
 * up (89999 cloud space not opened, 89986 ...) are compared as the server gives them.
 */
public class ErrorCode {
    public static final int WEB_ERROR_BASE = 100000;

    public static int convertWebErrorCode(int resultCode) {
        if (resultCode > 0 && resultCode < 80000) {
            return WEB_ERROR_BASE + resultCode;
        }
        return resultCode;
    }
}
