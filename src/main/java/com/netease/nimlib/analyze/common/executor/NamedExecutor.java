package com.netease.nimlib.analyze.common.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A small pool whose threads carry its name; idle threads end after a minute. */
public class NamedExecutor extends ThreadPoolExecutor {

    public NamedExecutor(String name, NamedThreadFactory threadFactory) {
        super(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        threadFactory.setPoolName(name);
        allowCoreThreadTimeOut(true);
    }
}
