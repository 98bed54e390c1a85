/*
 * Holds, in a static field, the Tinker application-like object last passed to the setter, so other
 * code can read it back.
 */
package com.videogo.main;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * 持有 Tinker 代理的 ApplicationLike（即 CustomApplication），供补丁相关逻辑取用
 */
public class TinkerHelper {

    private static DefaultApplicationLike sApplicationLike;

    public static void setTinkerApplicationLike(DefaultApplicationLike applicationLike) {
        sApplicationLike = applicationLike;
    }

    /**
     * Returns null until setTinkerApplicationLike has been called.
     */
    public static DefaultApplicationLike getTinkerApplicationLike() {
        return sApplicationLike;
    }
}
