package com.videogo.ysmp.core;

import com.videogo.ysmp.data.model.MiniAppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The running mini-program pages: each gets an identity (its biz and a running number) that its
 * bridge calls carry, released when the page ends.
 */
public class MiniAppManager {
    private static final AtomicInteger counter = new AtomicInteger();
    private static final Map<String, MiniAppInfo> running = new HashMap<>();

    public static synchronized String generateAppIdentify(MiniAppInfo miniAppInfo) {
        String appIdentify = miniAppInfo.biz + "#" + counter.incrementAndGet();
        running.put(appIdentify, miniAppInfo);
        return appIdentify;
    }

    public static synchronized void destroyAppIdentify(String appIdentify) {
        running.remove(appIdentify);
    }

    /** The mini program running under that identity; null once it ended. */
    public static synchronized MiniAppInfo getMiniAppInfo(String appIdentify) {
        return running.get(appIdentify);
    }
}
