package com.netease.nimlib.concurrent.handler;

import android.os.Handler;
import android.os.HandlerThread;

/** Makes handlers that each run on a thread of their own, named for what they serve. */
public class HandlerFactory {
    private static final HandlerFactory INSTANCE = new HandlerFactory();

    public static HandlerFactory getInstance() {
        return INSTANCE;
    }

    public Handler newHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
