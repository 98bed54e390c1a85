package com.videogo.stable;

/**
 * A crash while drawing a frame, which may have left the screen black, as reported.
 */
public class BlackScreenException extends RuntimeException {
    public BlackScreenException(Throwable cause) {
        super(cause);
    }
}
