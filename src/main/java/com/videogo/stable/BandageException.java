package com.videogo.stable;

/**
 * A crash caught by the main thread's safe-mode loop, as reported.
 */
public class BandageException extends RuntimeException {
    public BandageException(Throwable cause) {
        super(cause);
    }
}
