package com.oblatix.ezvizlog;

/**
 * How soon an event goes to the log server: NORMAL waits for the next batch (enough events or the
 * timer), INSTANT sends the queue at once.
 */
public enum LogType {
    NORMAL,
    INSTANT
}
