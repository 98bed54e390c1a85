/*
 * Tinker application shell that loads through com.tencent.tinker.loader.TinkerLoader and hands
 * startup to com.videogo.main.CustomApplication by class name.
 */
package com.videogo.main;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 由 Tinker 加载后代理启动 CustomApplication
 */
public class VideoGoApplication extends TinkerApplication {

    public VideoGoApplication() {
        super(15, "com.videogo.main.CustomApplication", "com.tencent.tinker.loader"+
                ".TinkerLoader", false, false);
    }

}
