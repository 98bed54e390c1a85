/*
 * Tags a failure as coming from the CAS client; both constructors hand everything straight to
 * BaseException.
 */
package com.videogo.exception;

/**
 * A failure of the device-access (CAS) client.
 */
public class CASClientSDKException extends BaseException {
    /**
     * With no description, getErrorInfo falls back to this message plus the code.
     */
    public CASClientSDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public CASClientSDKException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }
}
