package com.videogo.exception;

/**
 * A failure of the LAN device SDK (login, settings over the local network).
 */
public class HCNetSDKException extends BaseException {
    public HCNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public HCNetSDKException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }
}
