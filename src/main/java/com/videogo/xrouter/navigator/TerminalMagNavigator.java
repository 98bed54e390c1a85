/*
 * Declares account-security and terminal screens and the methods that open them, most under
 * "/terminalMag/". Two routes carry request codes, 4002 for the share check and 2 for the
 * terminal-bind check. The security screen route adds FLAG_ACTIVITY_CLEAR_TOP |
 * FLAG_ACTIVITY_NEW_TASK. Extra keys mix namespaced ones such as EXTRA_PHONE_NO with plain ones
 * such as "account" and "TERMINAL_ACTION".
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;
import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 终端管理
 */
public interface TerminalMagNavigator {
    //路由跳转：模块组名
    String GROUP = "/terminalMag/";

    //模块名
    String _AccountCheckHardwareSignatresActivity = GROUP + "AccountCheckHardwareSignatresActivity";                       //检查硬件签名列表
    /**
     * Opened with a single Parcelable under the share-square-info key.
     */
    String _AccountCheckShareActivity = GROUP + "AccountCheckShareActivity";                                               //账户安全之查看是否有设备共享
    /**
     * Takes an int action under "TERMINAL_ACTION", a key distinct from the "USER_TERMINAL_ACTION"
     * key of the terminal screen below.
     */
    String _AccountCheckTerminalBindActivity = GROUP + "AccountCheckTerminalBindActivity";                                 //检查账号对应的终端设备
    String _AccountSecurityActivity = GROUP + "AccountSecurityActivity";                                                   //账户安全
    /**
     * Built without GROUP, so it resolves to "/personal/UserTerminalActivity", outside this
     * interface's "/terminalMag/" prefix.
     */
    String _UserTerminalActivity = "/personal" + "/UserTerminalActivity";                                                   //终端管理

    /**
     * 检查硬件签名列表
     */
    @Route(path = _AccountCheckHardwareSignatresActivity)
    void toAccountCheckHardwareSignatresActivity(@Extra(value = "account") String account,
                                                 @Extra(value = "password") String password,
                                                 @Extra(value = "com.videogo.EXTRA_PHONE_NO") String phonenumber);

    /**
     * 账户安全之查看是否有设备共享
     */
    @Route(path = _AccountCheckShareActivity, requestCode = 4002)
    void toAccountCheckShareActivity(@Extra(value = "com.videogo.EXTRA_SHARE_SQUARE_INFO") Parcelable shareInfo);

    /**
     * 检查列表
     */
    @Route(path = _AccountCheckTerminalBindActivity, requestCode = 2)
    void toAccountCheckTerminalBindActivity(@Extra(value = "TERMINAL_ACTION") int action);

    /**
     * 安全管理界面
     */
    @Route(path = _AccountSecurityActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toAccountSecurityActivity();

    /**
     * 终端信息
     */
    @Route(path = _UserTerminalActivity)
    void toUserTerminalActivity(@Extra(value = "USER_TERMINAL_ACTION") int action,
                                @Extra(value = "com.videogo.EXTRA_PHONE_NO") String phoneNo);


}
