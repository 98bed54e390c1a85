/*
 * Thread factory that names each thread after its pool with a running number starting at 1, for
 * example NIM#1 and then NIM#2.
 */
package com.netease.nimlib.analyze.common.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Threads named after their pool, numbered, in the background. */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private String poolName = "NIM";

    /**
     * Package-private. NamedExecutor sets it in its constructor, before any thread is created.
     */
    void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, poolName + "#" + count.incrementAndGet());
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
