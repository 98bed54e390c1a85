package com.videogo.log.flow.biz;

import com.videogo.util.LogUtil;

import java.util.ArrayDeque;

/**
 * 业务流：the latest business events (action ids), oldest first, kept for the logs.
 */
public class BizFlowManager {
    private static final String TAG = "BizFlowManager";
    private static final int MAX_EVENTS = 50;

    private static final BizFlowManager INSTANCE = new BizFlowManager();

    private final ArrayDeque<String> flow = new ArrayDeque<>();
    private boolean initialized;

    public static BizFlowManager getInstance() {
        return INSTANCE;
    }

    /** Starts a new flow; events logged before init are not kept. */
    public synchronized void init() {
        flow.clear();
        initialized = true;
    }

    public synchronized void log(int event) {
        if (!initialized) {
            return;
        }
        if (flow.size() >= MAX_EVENTS) {
            flow.removeFirst();
        }
        flow.addLast(System.currentTimeMillis() + ":" + event);
        LogUtil.debugLog(TAG, "biz event " + event);
    }

}
