/*
 * Declares user-module paths under "/user/", the methods that open each screen, and a getter
 * returning UserService. The login screen has three overloads: one with no extras or flags, one
 * sending a String action, and one sending auto-login, keep-page, flag and password. The last two
 * add FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK. The EXTRA_FLAG key carries the
 * clear-logout boolean for login and the fingerprint boolean for the fingerprint screen, so its
 * meaning depends on the target path.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.UserService;

/**
 * 用户模块
 */
public interface UserNavigator {

    //路由跳转：模块组名
    String GROUP = "/user/";

    //模块名
    String _UserService = GROUP + "UserService";                                //用户相关功能主程序
    /**
     * Java picks the login overload by argument count and types; a single String argument, for
     * example, goes to the action variant.
     */
    String _UserLoginActivity = GROUP + "UserLoginActivity";                    //登录页面
    String _SetPhoneOneActivity = GROUP + "SetPhoneOneActivity";                //绑定手机
    /**
     * Opened with one boolean under EXTRA_FLAG.
     */
    String _FingerprintLoginActivity = GROUP + "FingerprintLoginActivity";      //指纹页面
    /**
     * Opened with a video URL and an image URL, both Strings.
     */
    String _HomeVideoActivity = GROUP + "HomeVideoActivity";                    //主页视频
    String _LogoutActivity = GROUP + "LogoutActivity";                          //退出登陆页面
    /**
     * Opened with an int under the operation key.
     */
    String _UserRegisterOneActivity = GROUP + "UserRegisterOneActivity";        //用户注册
    /**
     * Opened with no extras, as are the bind-phone and logout screens.
     */
    String _WishListActivity = GROUP + "WishListActivity";                      //心愿单

    /**
     * 用户登录
     */
    @Route(path = _UserLoginActivity)
    void toUserLoginActivity();

    /**
     * 用户登录
     */
    @Route(path = _UserLoginActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toUserLoginActivity(@Extra(value = "com.videogo.EXTRA_USER_ACTION") String action);

    /**
     * 用户登录
     */
    @Route(path = _UserLoginActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toUserLoginActivity(@Extra(value = "com.videogo.EXTRA_AUTO_LOGIN") boolean autoLogin,
                             @Extra(value = "com.videogo.EXTRA_KEEP_PAGE") boolean finishPage,
                             @Extra(value = "com.videogo.EXTRA_FLAG") boolean clearLogoutFlag,
                             @Extra(value = "com.videogo.EXTRA_USER_PWD") String password);

    /**
     * 绑定手机
     */
    @Route(path = _SetPhoneOneActivity)
    void toSetPhoneOneActivity();

    /**
     * 指纹解锁
     */
    @Route(path = _FingerprintLoginActivity)
    void toFingerprintLoginActivity(@Extra(value = "com.videogo.EXTRA_FLAG") boolean canFingerLogin);

    /**
     * 主页视频
     */
    @Route(path = _HomeVideoActivity)
    void toHomeVideoActivity(@Extra(value = "com.videogo.EXTRA_HOME_VIDEO_URL") String videoUrl,
                             @Extra(value = "com.videogo.EXTRA_HOME_VIDEO_IMAGE_URL") String videoImageUrl);

    /**
     * 退出登陆页面
     */
    @Route(path = _LogoutActivity)
    void toLogoutActivity();

    /**
     * 用户注册
     */
    @Route(path = _UserRegisterOneActivity)
    void toUserRegisterOneActivity(@Extra(value = "com.videogo.EXTRA_OPER") int oper);

    /**
     * 心愿单
     */
    @Route(path = _WishListActivity)
    void toWishListActivity();

    /**
     * 用户相关功能主程序
     */
    @Route(path = _UserService)
    UserService getUserService();
}
