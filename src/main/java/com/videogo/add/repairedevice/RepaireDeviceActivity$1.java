/*
 * Success callback given to SearchDeviceThread. It logs, posts a SearchDeviceInfoEvent on the
 * default EventBus, then finishes the repair screen held in activity.
 */
package com.videogo.add.repairedevice;

import com.videogo.add.event.SearchDeviceInfoEvent;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class RepaireDeviceActivity$1 implements Runnable {
    public final RepaireDeviceActivity activity;

    public RepaireDeviceActivity$1(final RepaireDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        LogUtil.debugLog(RepaireDeviceActivity.className, "SearchDeviceThread success ");
        EventBus.getDefault().post(new SearchDeviceInfoEvent());
        this.activity.finish();
    }
}
