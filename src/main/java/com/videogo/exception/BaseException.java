package com.videogo.exception;

import android.text.TextUtils;

/**
 * A failure with a numeric error code, the text to show for it (resultDes) and optionally the
 * object that came with it (a server reply).
 */
public class BaseException extends Exception {
    private final int errorCode;
    private String resultDes;
    private Object object;

    public BaseException() {
        this("", 0);
    }

    public BaseException(int errorCode) {
        this("", errorCode);
    }

    public BaseException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public BaseException(int errorCode, String message) {
        this(message, errorCode, null);
    }

    public BaseException(String message, int errorCode, String resultDes) {
        super(message);
        this.errorCode = errorCode;
        this.resultDes = resultDes;
    }

    public BaseException(String message, int errorCode, String resultDes, Object object) {
        this(message, errorCode, resultDes);
        this.object = object;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    public void setResultDes(String resultDes) {
        this.resultDes = resultDes;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The text to show: the description when there is one, else the message, with the code. */
    public String getErrorInfo() {
        String text = TextUtils.isEmpty(resultDes) ? getMessage() : resultDes;
        return (text == null ? "" : text) + " (" + errorCode + ")";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + errorCode + "]: " + getMessage()
                + (TextUtils.isEmpty(resultDes) ? "" : " " + resultDes);
    }
}
