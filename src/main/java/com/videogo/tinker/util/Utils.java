/*
 * Debugging aid. It toasts the BuildInfo fields and whether Tinker has loaded a patch, and returns
 * that same loaded flag so the caller can act on it.
 */
package com.videogo.tinker.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tinker.lib.tinker.Tinker;
import com.videogo.tinker.app.BuildInfo;

/**
 * Tinker 调试工具
 */
public class Utils {

    /**
     * 显示当前包与补丁的信息
     */
    public static boolean showInfo(Context context) {
        Tinker tinker = Tinker.with(context);
        StringBuilder sb = new StringBuilder();
        sb.append(BuildInfo.MESSAGE).append('\n');
        sb.append("TINKER_ID: ").append(BuildInfo.TINKER_ID).append('\n');
        sb.append("PLATFORM: ").append(BuildInfo.PLATFORM).append('\n');
        sb.append("patch loaded: ").append(tinker.isTinkerLoaded());
        // LENGTH_LONG is used because the text spans four lines.
        Toast.makeText(context, sb.toString(), Toast.LENGTH_LONG).show();
        return tinker.isTinkerLoaded();
    }
}
