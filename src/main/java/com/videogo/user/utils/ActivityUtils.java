package com.videogo.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.user.R;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.ValidateUtil;
import com.videogo.xrouter.navigator.TerminalMagNavigator;

import java.util.HashMap;

/**
 * Screen changes and shared handling of the account screens.
 */
public class ActivityUtils {
    /** UserTerminalActivity's mode for a sign-in over the terminal limit. */
    public static final int USER_TERMINAL_CHECK_MODE = 1;

    /**
     * Drops the previous account's data kept in memory: device details, cloud video passwords and
     * the alarms waiting in notifications. Once the user is gone for good (isInactive) the cached
     * HTTP answers go as well.
     */
    public static void clearCacheData(boolean isInactive) {
        DeviceInfoEx.clearCache();
        GlobalVariable.CLOUD_PASSWORD_LIST.set(new HashMap<>());
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();
        if (isInactive) {
            RetrofitFactory.clearCache();
        }
    }

    public static void goToLogin(Activity activity) {
        ActivityUtil.goToLogin(activity);
    }

    /** The login screen, with the given password filled in and signing in at once when there is one. */
    public static void goToLogin(Activity activity, String password) {
        goToLogin(activity, !TextUtils.isEmpty(password), false, 0, password);
    }

    /**
     * @param autoLogin sign in at once with the saved account
     * @param keepPage  go on to the main tabs after signing in
     * @param flags     intent flags added to CLEAR_TOP
     * @param password  password to fill in, "" for the saved one
     */
    public static void goToLogin(Activity activity, boolean autoLogin, boolean keepPage, int flags, String password) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | flags);
        intent.putExtra("com.videogo.EXTRA_AUTO_LOGIN", autoLogin);
        intent.putExtra("com.videogo.EXTRA_KEEP_PAGE", keepPage);
        intent.putExtra("com.videogo.EXTRA_USER_PWD", password);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
    }

    /**
     * Sign-in refused because the account has too many terminals: the terminal list, in the mode
     * where terminals over the limit must be removed.
     */
    public static void handleLoginTerminalSuperLimit(Activity activity, boolean finish, String phoneNo) {
        XRouter.getRouter().create(TerminalMagNavigator.class).toUserTerminalActivity(USER_TERMINAL_CHECK_MODE, phoneNo);
        if (finish && activity != null) {
            activity.finish();
        }
    }

    /** Tells why a verification code could not be sent. */
    public static void handSendVerifyCodeFail(Context context, VideoGoNetSDKException e, String account) {
        int errorCode = e.getErrorCode();
        int resId;
        switch (errorCode) {
            case 101008:
                resId = R.string.register_phone_illeagel;
                break;
            case 101010:
                resId = R.string.obtain_verify_code_fail;
                break;
            case 101021:
                resId = R.string.register_para_exception;
                break;
            case 101011:
                resId = R.string.verify_code_incorret;
                break;
            case 101009:
                resId = R.string.phone_number_not_match_user_name;
                break;
            case 101012:
            case 101043:
                resId = R.string.verifytime_limited;
                break;
            case 99991:
                resId = R.string.retrive_password_check_network;
                break;
            case 101019:
                resId = R.string.register_user_name_exist;
                break;
            case 101020:
                resId = R.string.register_get_only_once;
                break;
            case 101013:
                if (account != null && account.contains("@")) {
                    resId = R.string.user_sub_not_exist;
                } else if (account != null && ValidateUtil.isAllDigit(account)) {
                    resId = R.string.user_phone_not_exist;
                } else {
                    resId = R.string.user_name_not_exist;
                }
                break;
            case 101027:
                resId = R.string.user_name_is_subaccount;
                break;
            default:
                String text = context.getString(R.string.register_get_verify_code_fail);
                if (!TextUtils.isEmpty(e.getResultDes())) {
                    text = e.getResultDes();
                }
                Toast.makeText(context, text + " (" + errorCode + ")", Toast.LENGTH_SHORT).show();
                return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
