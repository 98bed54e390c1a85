package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 存储模块
 */
public interface StorageStateNavigator {
    //路由跳转：模块组名
    String GROUP = "/StorageState/";

    //模块名
    String _StorageStateActivity = GROUP + "StorageStateActivity";                                //存储统计之容量查看界面
    /**
     * 设备容量查看
     */
    @Route(path = _StorageStateActivity)
    void toStorageStateActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId);
}
