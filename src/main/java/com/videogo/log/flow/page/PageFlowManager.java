package com.videogo.log.flow.page;

import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面流：the pages the user is on, in the order they were opened. popPage takes the latest
 * entry of that page off the flow.
 */
public class PageFlowManager {
    private static final String TAG = "PageFlowManager";
    private static final int MAX_PAGES = 50;

    private static final PageFlowManager INSTANCE = new PageFlowManager();

    private final List<String> pages = new ArrayList<>();

    public static PageFlowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushPage(String page) {
        if (pages.size() >= MAX_PAGES) {
            pages.remove(0);
        }
        pages.add(page);
        LogUtil.debugLog(TAG, "page in: " + page);
    }

    public synchronized void popPage(String page) {
        int index = pages.lastIndexOf(page);
        if (index >= 0) {
            pages.remove(index);
            LogUtil.debugLog(TAG, "page out: " + page);
        }
    }

}
