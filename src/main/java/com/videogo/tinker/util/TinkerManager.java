/*
 * Static holder for the application-like object that the crash handler reads, for the switch that
 * retries a failed merge, and for a guard so that TinkerInstaller.install runs at most once per
 * process. getTinkerApplicationLike returns null until setTinkerApplicationLike has run, and the
 * crash protection does nothing until then.
 */
package com.videogo.tinker.util;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker 安装管理，保证只安装一次
 */
public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";

    private static DefaultApplicationLike applicationLike;
    private static boolean isInstalled = false;
    private static boolean upgradeRetryEnable = false;

    public static void setTinkerApplicationLike(DefaultApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static DefaultApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * 补丁合成失败后是否在下次启动时重试
     */
    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static boolean isUpgradeRetryEnable() {
        return upgradeRetryEnable;
    }

    public static void installTinker(DefaultApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.i(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        // The flag is set only after install returns. If install throws, the flag stays false and
        // a later call tries again.
        isInstalled = true;
    }
}
