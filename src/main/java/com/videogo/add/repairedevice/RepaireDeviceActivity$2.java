/*
 * Second callback given to SearchDeviceThread. It only writes a fixed debug log line and keeps no
 * reference to the activity.
 */
package com.videogo.add.repairedevice;

import com.videogo.util.LogUtil;

public class RepaireDeviceActivity$2 implements Runnable
{
    public RepaireDeviceActivity$2(final RepaireDeviceActivity activity) {
    }

    @Override
    public void run() {
        LogUtil.debugLog(RepaireDeviceActivity.className, "\u8d85\u65f6\u4ece\u670d\u52a1\u5668\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u5931\u8d25");
    }
}
