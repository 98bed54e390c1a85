/*
 * Sets up the NIM IM SDK and its UI kit for an exclusive customer-service chat and keeps the
 * signed-in account in SPUtils preferences. init must run first: it stores the application context
 * in the static field that buildUIKitOptions and initUIKit read. It also initializes NIMClient
 * with a login built from saved values, and in the main process initializes the UI kit and replays
 * saved user info. setYXUserInfo caches account and service details in NimUIKitImpl,
 * ExclusiveInfoCache and SPUtils, and can log in with LoginRequestCallback. logout clears most of
 * those saved keys.
 */
package com.oblatix.exclusiveservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.exclusiveservice.nim.NimOptionsConfig;
import com.oblatix.exclusiveservice.nim.NimSetup;
import com.oblatix.exclusiveservice.retail.push.RetailPushContentProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.common.SPUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.exclusive.AbilityCallback;
import com.netease.nim.uikit.exclusive.ExclusiveInfoCache;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.util.Date;

public class ExclusiveService {

    public static final String TAG = "ExclusiveService";

    public static final String VERSION = "1.1.0";

    /**
     * Application context set by init. It is null until then, so buildUIKitOptions and initUIKit
     * depend on init running first.
     */
    public static Context context;

    public static UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimOptionsConfig.getCacheDirPath(context) + "/ezim";
        return options;
    }

    public static Context getContext() {
        return context;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * @param context         上下文
     * @param isEnvProduction 是否正式环境
     */
    public static void init(Context context, boolean isEnvProduction) {
        Log.i(TAG, "start init:" + isEnvProduction);
        // The application context is stored rather than the caller's context, so the static field
        // does not hold an activity.
        ExclusiveService.context = context.getApplicationContext();
        NimUIKitImpl.setContext(context.getApplicationContext());
        NimUIKitImpl.setIsProduceEnv(isEnvProduction);

        LoginInfo loginInfo = null;
        // A saved account decides the login passed to NIMClient.init. If that account's saved
        // login time is 0 or not today, the password is left empty; if it is today, the saved
        // password is used. For example, a login recorded yesterday gives LoginInfo(account, "").
        // With no saved account, loginInfo stays null.
        if (!TextUtils.isEmpty(SPUtils.getString("sp_im_user_acc"))) {
			long imLoginTime = SPUtils.getLong("sp_im_login_time" + SPUtils.getString("sp_im_user_acc"));
			if (0 == imLoginTime || !TimeUtil.isSameDay(new Date(imLoginTime), new Date(System.currentTimeMillis()))) {
				Log.i(TAG, "not need autologin");
				loginInfo = new LoginInfo(SPUtils.getString("sp_im_user_acc"), "");
			}else {
				Log.i(TAG, "is same day, need auto login");
				loginInfo = new LoginInfo(SPUtils.getString("sp_im_user_acc"), SPUtils.getString("sp_im_user_pwd"));
			}
        }
        // Runs in every process; only the main process goes on to set up the UI kit and restore
        // user info.
        NIMClient.init(context, loginInfo, NimOptionsConfig.createSdkOptions(context));
        if (NIMUtil.isMainProcess(context)) {
            // 初始化SDK组件
            initUIKit();

            // 如果当前已经登录，重新设置数据
            if (!TextUtils.isEmpty(SPUtils.getString("sp_im_user_acc"))) {
                // autoLogin is false, so this only restores cached values into memory and starts
                // no login here.
                setYXUserInfo(SPUtils.getString("sp_im_user_acc"),
                        SPUtils.getString("sp_im_user_pwd"),
                        SPUtils.getString("sp_service_homepage"),
                        SPUtils.getString("sp_service_avatar_url"),
						SPUtils.getString("sp_ezvizuser_avatar_url"),
						SPUtils.getString("sp_ezvizuser_nickname"),
						SPUtils.getString("sp_uuid"),
                        false);
            }

			NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }

    }

    /**
     * Reads the static context, so it must follow init's assignment. It registers
     * RetailPushContentProvider after NimSetup.setup.
     */
    public static void initUIKit() {
        // 初始化
        NimUIKit.init(context, buildUIKitOptions());
        NimSetup.setup();
		NimUIKit.setCustomPushContentProvider(new RetailPushContentProvider());
    }

    // 注销
    public static void logout() {
        Log.i(TAG, "logout");

        // Clears the saved account and profile keys, but not sp_uuid or the per-account login
        // time, then logs out of NIM.
        SPUtils.setString("sp_im_user_acc", "");
        SPUtils.setString("sp_im_user_pwd", "");

		SPUtils.setString("sp_service_homepage", "");
		SPUtils.setString("sp_service_avatar_url", "");
		SPUtils.setString("sp_ezvizuser_avatar_url", "");
		SPUtils.setString("sp_ezvizuser_nickname", "");

        NIMClient.getService(AuthService.class).logout();
    }


    public static void setAbilityCallback(AbilityCallback callback) {
        NimUIKitImpl.setAbilityCallback(callback);
    }

    /**
     * 设置云信帐号、密码以及专属客服信息，并保存到本地。
     *  @param account          云信帐号
     * @param pwd              云信密码
     * @param serviceHomepage  专属客服首页
     * @param ezvizserviceAvatar  专属客服头像
     * @param oblatixUserAvatar  用户头像
	 * @param nickName  用户昵称
	 * @param uuid          uuid
     * @param autoLogin        是否自动登录
     */
    public static void setYXUserInfo(String account, String pwd, String serviceHomepage,
                                     String ezvizserviceAvatar, String oblatixUserAvatar, String nickName,
									 String uuid, boolean autoLogin) {
        // Neither branch logs the password value itself.
        if (NimUIKitImpl.isIsProduceEnv()) {
            Log.i(TAG, "setYXUserInfo，account " + account  + ",serviceHomePage:" + serviceHomepage
                    + "serviceAvatarUrl:" + ezvizserviceAvatar + ",oblatixUserAvatar:" + oblatixUserAvatar + ",nickName:" + nickName);
        }
        else {
            Log.i(TAG, "setYXUserInfo，account " + account  + ",pwd:***" + ",serviceHomePage:" + serviceHomepage
                    + "serviceAvatarUrl:" + ezvizserviceAvatar + ",oblatixUserAvatar:" + oblatixUserAvatar + ",nickName:" + nickName);
        }

        // 只有当本地没有帐号数据的时候才打开本地数据库
        if (TextUtils.isEmpty(SPUtils.getString("sp_im_user_acc"))) {
            boolean openLocalCacheRet = NIMClient.getService(AuthService.class).openLocalCache(account);
            Log.i(TAG, "openLocalCache ret " + openLocalCacheRet);
        }

        NimUIKit.setAccount(account);
        NimUIKitImpl.setPwd(pwd);
		ExclusiveInfoCache.setHomePageUrl(serviceHomepage);
        ExclusiveInfoCache.setAvatarUrl(ezvizserviceAvatar);
        ExclusiveInfoCache.setOblatixUserAvatarUrl(oblatixUserAvatar);
        ExclusiveInfoCache.setOblatixUserNickName(nickName);
        ExclusiveInfoCache.setUuid(uuid);

        // init reads these persisted values back on the next start.
        SPUtils.setString("sp_im_user_acc", account);
        SPUtils.setString("sp_im_user_pwd", pwd);
		SPUtils.setString("sp_service_homepage",serviceHomepage);
		SPUtils.setString("sp_service_avatar_url",ezvizserviceAvatar);
		SPUtils.setString("sp_ezvizuser_avatar_url",oblatixUserAvatar);
		SPUtils.setString("sp_ezvizuser_nickname",nickName);
        SPUtils.setString("sp_uuid",uuid);

        // On success, LoginRequestCallback records the login time, which lets an init later that
        // day pass the saved password.
        if (autoLogin) {
            Log.i(TAG, "start login");
            NimUIKit.login(new LoginInfo(NimUIKitImpl.getAccount(), NimUIKitImpl.getPwd()), new LoginRequestCallback());
        }
    }

    public static void startP2PSession(Context context, String account, boolean autoSendMsg){
        Log.i(TAG, "startP2PSession, account:" + account + ", pullAdMsg:" + autoSendMsg);
        NimUIKit.startP2PSession(context, account, autoSendMsg);
    }

}
