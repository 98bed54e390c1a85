package com.videogo.reactnative;

/**
 * A JavaScript error of an RN page, reported to crash reporting with the page's business as the
 * cause's stack.
 */
public class OblatixRNException extends Exception {

    public OblatixRNException(String message, Throwable cause) {
        super(message, cause);
    }
}
