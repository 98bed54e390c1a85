/*
 * Declares personal-management screen paths under "/personalManage/" with one no-argument method
 * per path, so none of these routes sends extras. Only the privacy route adds
 * FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Route;

/**
 * 个人管理模块
 */
public interface PersonalManageNavigator {
    //路由跳转：模块组名
    String GROUP = "/personalManage/";

    //模块名
    String _PersonalAboutActivity = GROUP + "PersonalAboutActivity ";               //关于
    /**
     * "/personalManage/" + "IspSettingActivity" gives "/personalManage/IspSettingActivity".
     */
    String _IspSettingActivity = GROUP + "IspSettingActivity";                      //设置
    String _PrivacyRefuseActivity = GROUP + "_PrivacyRefuseActivity";               //用户协议、隐私
    String _SetNoticeVoiceActivity = GROUP + "_SetNoticeVoiceActivity";             //设置通知铃声
    String _PersonalSettingActivity = GROUP + "PersonalSettingActivity";            //个人中心
    /**
     * Opened like the others here, with no extras and no flags.
     */
    String _SystemPermissionSettingActivity = GROUP + "SystemPermissionSettingActivity";                    //系统权限

    /**
     * 关于
     */
    @Route(path = _PersonalAboutActivity)
    void toPersonalAboutActivity();

    /**
     * 设置
     */
    @Route(path = _IspSettingActivity)
    void toIspSettingActivity();

    /**
     * 用户协议、隐私
     */
    @Route(path = _PrivacyRefuseActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toPrivacyRefuseActivity();

    /**
     * 设置铃声
     */
    @Route(path = _SetNoticeVoiceActivity)
    void toSetNoticeVoiceActivity();

    /**
     * 个人中心
     */
    @Route(path = _PersonalSettingActivity)
    void toPersonalSettingActivity();
    /**
     * 系统权限
     */
    @Route(path = _SystemPermissionSettingActivity)
    void toSystemPermissionSettingActivity();
}
