/*
 * Lets each module receive the app's lifecycle calls through one shared container. The container
 * is a static field of this interface, so every implementation and the dispatching application see
 * the same list.
 */
package com.videogo.applicationlike;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 模块的 Application 生命周期接口。各模块实现后注册到 {@link #container}，
 * 由 CustomApplication 将应用的生命周期按 level 从小到大逐个分发。
 */
public interface IApplicationLike {

    /**
     * 所有模块的容器
     */
    ApplicationLikeList container = new ApplicationLikeList();

    void attachBaseContext(Context base);

    void onCreate();

    /**
     * 应用基础库初始化完成
     */
    void onApplicationInit();

    /**
     * 必需权限已授予
     */
    void onPermissionsGranted();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * 分发顺序，小的先执行
     */
    default int getLevel() {
        // Modules that don't override this run at level 0.
        return 0;
    }
}
