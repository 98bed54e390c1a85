package com.netease.nim.uikit.exclusive;

/** What the host app does for the chat: opening a web page in its own browser. */
public interface AbilityCallback {
    void openWeb(String url);
}
