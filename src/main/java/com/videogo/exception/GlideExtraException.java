package com.videogo.exception;

import com.bumptech.glide.load.engine.GlideException;

import java.io.IOException;

/**
 * Thrown by the picture loaders when a picture came but could not be used as it is (a wrong or
 * missing decryption password); hasExtraError finds it among a Glide failure's causes.
 */
public class GlideExtraException extends IOException {
    private final int errorCode;

    public GlideExtraException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static boolean hasExtraError(Exception e) {
        if (e instanceof GlideException) {
            for (Throwable cause : ((GlideException) e).getRootCauses()) {
                if (cause instanceof GlideExtraException) {
                    return true;
                }
            }
            return false;
        }
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof GlideExtraException) {
                return true;
            }
        }
        return false;
    }
}
