package com.netease.nimlib.nos.core.common;

/** The query parameters of a download address. */
public class UrlParamsHelper {

    /**
     * The time-to-live parameter ("?survivalTime=..." or "&survivalTime=..." after other
     * parameters); "" when the file does not expire.
     */
    public static String build(long ttl, boolean first) {
        if (ttl <= 0) {
            return "";
        }
        return (first ? "?" : "&") + "survivalTime=" + ttl;
    }
}
