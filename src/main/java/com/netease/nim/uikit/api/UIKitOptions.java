package com.netease.nim.uikit.api;

/** How the chat kit is set up: where it caches, the bubble backgrounds of received and sent messages. */
public class UIKitOptions {
    public String appCacheDir;
    public int messageLeftBackground;
    public int messageRightBackground;
}
