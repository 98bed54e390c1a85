package com.videogo.main;

/**
 * 页面自己报告是否处于前台（onResume 之后、onPause 之前）
 */
public interface ActivityLifecycleListener {
    boolean isOnResumed();
}
