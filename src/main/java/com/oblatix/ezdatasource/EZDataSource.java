package com.oblatix.ezdatasource;

/**
 * Switches of the data-source layer, set once at start-up.
 */
public final class EZDataSource {

    /** Whether requests log what they do. */
    public static boolean loggable = false;

    /** Whether the local store keeps its data in memory between sessions. */
    public static boolean memoryCache = true;

    private EZDataSource() {
    }
}
