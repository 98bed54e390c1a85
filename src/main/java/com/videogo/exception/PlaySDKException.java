package com.videogo.exception;

/**
 * A failure of the local player (ports, files).
 */
public class PlaySDKException extends BaseException {
    public PlaySDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public PlaySDKException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }
}
