package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 可视门锁模块
 */
public interface VideoLockNavigator {
    //路由跳转：模块组名
    String GROUP = "/videolock/";

    //模块名
    String _VideoDoorLockMainActivity = GROUP + "VideoDoorLockMainActivity";                                       //可视门锁

    /**
     * 可视门锁
     */
    @Route(path = _VideoDoorLockMainActivity)
    void toVideoDoorlockMainActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId);
}
