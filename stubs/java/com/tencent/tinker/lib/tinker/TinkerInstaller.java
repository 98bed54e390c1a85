/*
 * Stand-in for Tinker's installer (hot-patch framework, not served here): sets the log and
 * installs the runtime object for the application-like; it installs no patch listener or
 * service, since no patch is applied.
 */
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerInstaller {

    public static Tinker install(DefaultApplicationLike applicationLike) {
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        tinker.install();
        return tinker;
    }

    public static void setLogIml(TinkerLog.TinkerLogImp imp) {
        TinkerLog.setTinkerLogImp(imp);
    }
}
