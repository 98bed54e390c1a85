/*
 * Names the main module's routes and binds navigation methods to them with @Route and @Extra
 * annotations. Each path is GROUP plus a screen or service name, and each argument travels under
 * the @Extra key beside it. Void methods target the Activity paths, and the two methods with a
 * return type fetch a service on the same path scheme. Overloads that share a path differ only in
 * the extras they send, so the overload a caller picks decides what the target receives.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PluginService;
import com.videogo.xrouter.service.PushNotificationService;

/**
 * 程序入口模块
 */
public interface MainNavigator {

    //路由跳转：模块组名
    String GROUP = "/main/";

    //程序入口
    String _MainTabActivity = GROUP + "MainTabActivity";                        //功能列表主页
    String _EmptyActivity = GROUP + "EmptyActivity";                            //空白页面
    /**
     * Its only route sends the screen capture as a byte array under the shake extra key.
     */
    String _ShakeActivity = GROUP + "ShakeActivity";                            //摇一摇
    /**
     * Two overloads reach this path: one with no extras, and one that adds an int under the
     * base-component key.
     */
    String _LoadingActivity = GROUP + "LoadingActivity";                        //启动页
    String _FollowActivity = GROUP + "FollowActivity";
    //其它
    String _CarDvrSettingActivity = GROUP + "CarDvrSettingActivity";            //行车记录仪
    String _CarDvrConnectActivity = GROUP + "CarDvrConnectActivity";            //行车记录仪连接

    //插件化
    String _PluginService = GROUP + "PluginService";                            //插件化服务
    String _PushNotificationService = GROUP + "PushNotificationService";        //推送服务

    /**
     * 主页
     */
    @Route(path = _MainTabActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMainTabActivity();

    /**
     * 空白页面
     */
    @Route(path = _EmptyActivity)
    void toEmptyActivity();

    /**
     * 摇一摇
     */
    @Route(path = _ShakeActivity)
    void toShakeActivity(@Extra("com.videogo.EXTRA_SHAKE_SCREEN_BITMAPBYTE") byte[] shakeScreenBitmapBytes);

    /**
     * 引导页面显示
     */
    @Route(path = _LoadingActivity)
    void toLoadingActivity();

    /**
     * 引导页面显示
     */
    @Route(path = _LoadingActivity)
    void toLoadingActivity(@Extra(value = "com.videogo.EXTRA_IS_FROM_BASE_COMPONET") int isFromBaseComponet);

    /**
     * 广告页面显示
     */
    @Route(path = _FollowActivity, requestCode = 4005)
    void toFollowActivity(@Extra(value = ".EXTRA_URL") String url);

    /**
     * 行车记录仪设置界面
     */
    @Route(path = _CarDvrSettingActivity)
    void toCarDvrSettingActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 行车记录仪引导页
     */
    @Route(path = _CarDvrConnectActivity)
    void toCarDvrConnectActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra(value = "com.videogo.EXTRA_ERROR_CODE") int deviceId1);

    /**
     * 行车记录仪引导页
     */
    @Route(path = _CarDvrConnectActivity)
    void toCarDvrConnectActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra(value = "com.videogo.EXTRA_DEVICE_SSID") String deviceSsid,
                                 @Extra(value = "com.videogo.EXTRA_DEVICE_VERIFY_CODE") String deviceVerifyCode,
                                 @Extra(value = "com.videogo.EXTRA_DEVICE_TYPE") String deviceType);

    /**
     * 全局插件化主程序
     */
    @Route(path = _PluginService)
    PluginService getPluginService();

    /**
     * 推送服务
     */
    @Route(path = _PushNotificationService)
    PushNotificationService getPushNotificationService();
}
