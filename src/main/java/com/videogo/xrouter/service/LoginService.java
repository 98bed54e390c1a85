/*
 * Declares the login module's service contract, reachable through ARouter as an IProvider. It has
 * login and logout overloads, plus calls that fetch configuration, notices, ads and tab settings
 * around a session.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.VideoGoNetSDKException;

public interface LoginService extends IProvider {
    /**
     * Both String-returning login overloads declare VideoGoNetSDKException, so callers must handle
     * SDK failures; the boolean overload and the other methods declare no checked exception.
     */
    String login(String userName, String userPsw, String captcha)  throws VideoGoNetSDKException;

    String login(String userInfo, String areaDomain, String areaId, String token) throws VideoGoNetSDKException;

    boolean login(boolean satisfyAdState);

    void logout(Context context, boolean needUnregisterPush);

    void logout(Context context, boolean needUnregisterPush, boolean enableReConnect);

    void getSystemConfig();

    void getAreaInfos();

    void getNoticeInfos();

    void getInviteInfoTask();

    void taskWhenLogin();

    Drawable loadImageCodeV3(String requestId, String fpSalt);

    void getMyAds();

    void getTabConfig();

    void updateMallNativeTabConfigInfo();

    void updateMallTitleSetting();

    /**
     * 手机号邀请任务
     */
    void startInvatePhoneTask(Activity activity);

    void updateUserMicroportalShortcut();

    void clearDevSaveInfo(Context context);
}
