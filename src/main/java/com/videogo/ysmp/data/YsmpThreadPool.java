/*
 * One shared cached pool: threads start as needed, and idle ones are reused.
 */
package com.videogo.ysmp.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mini programs' background threads.
 */
public class YsmpThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService get() {
        return POOL;
    }
}
