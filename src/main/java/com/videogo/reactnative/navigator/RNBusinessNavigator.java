/*
 * Builds intents that open React Native pages: most go to EZReactBizActivity, and the privacy
 * policy page goes to UserPrivacyPolicyActivity. Every intent carries string extras "biz" and
 * "entry" plus page-specific values such as fromKey, subSerial or login state. Methods returning
 * void launch the intent from the given context. createRnAutoAI, startModuleMy and startRNSquare
 * only build and return it, so the caller must start it. None adds FLAG_ACTIVITY_NEW_TASK, so the
 * launching methods expect an Activity context.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.UserPrivacyPolicyActivity;
import com.videogo.util.LocalInfo;

public class RNBusinessNavigator {

    /**
     * fromKey goes in as an int extra; createRnAutoAI builds the same extras, so changes must be
     * made in both.
     */
    public static void startRnAutoAI(Context context, int fromKey) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceIntelligent");
        intent.putExtra("entry", "SceneDeviceList");
        intent.putExtra("fromKey", fromKey);

        context.startActivity(intent);
    }
    public static Intent createRnAutoAI(Context context, int fromKey) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceIntelligent");
        intent.putExtra("entry", "SceneDeviceList");
        intent.putExtra("fromKey", fromKey);

        return intent;
    }

    /**
     * subSerial is stored unchecked, so a null value becomes a null extra.
     */
    public static void openFriendSharePage(Context context, String subSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleFriendRelationship");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", subSerial);

        context.startActivity(intent);
    }

    /**
     * Unlike openFriendSharePage, this uses the "DeviceShare" biz and also passes the channel
     * number.
     */
    public static void startFriendShareLogPage(Context context, String subSerial, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceShare");
        intent.putExtra("entry", "ShareLog");
        intent.putExtra("subSerial", subSerial);
        intent.putExtra("channelNo", channelNo);

        context.startActivity(intent);
    }

    public static void startHomeDuty(Context context, int fromKey) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceYoaTrustee");
        intent.putExtra("entry", "index");
        intent.putExtra("fromKey", fromKey);

        context.startActivity(intent);
    }

    public static void startPersonnalSetting(Context context) {
        // Login state is sent as int 1 or 0, not a boolean. It and the user name are read at call
        // time, so the page gets the state at the moment it opens.
        int isLogin = LocalInfo.getInstance().getIsLogin() ? 1 : 0;
        String userName = LocalInfo.getInstance().getGlobalUserName();

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMy");
        intent.putExtra("entry", "setting");
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("userName", userName);

        context.startActivity(intent);
    }
    /**
     * Despite its name this only returns the intent; it shares extras with startPersonnalSetting
     * except that entry is "index".
     */
    public static Intent startModuleMy(Context context) {
        int isLogin = LocalInfo.getInstance().getIsLogin() ? 1 : 0;
        String userName = LocalInfo.getInstance().getGlobalUserName();

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMy");
        intent.putExtra("entry", "index");
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("userName", userName);
        return intent;
    }

    public static void startRnModulePrivacyPolicy(Context context) {

        // The only method here targeting UserPrivacyPolicyActivity, though it still sets biz and
        // entry.
        Intent intent = new Intent(context, UserPrivacyPolicyActivity.class);
        intent.putExtra("biz", "YXModulePrivacyPolicy");
        intent.putExtra("entry", "index");

        context.startActivity(intent);
    }

    public static void startRnServiceUnregisterAccount(Context context) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXServiceUnregisterAccount");
        intent.putExtra("entry", "index");

        context.startActivity(intent);
    }

    /**
     * The MulRenew and Renew variants differ only in entry; currentDevices is passed as a single
     * string, as given.
     */
    public static void startRnServiceShareExpansionMulRenew(Context context, String currentDevices) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceShareExpansion");
        intent.putExtra("entry", "MulRenew");
        intent.putExtra("currentDevices", currentDevices);

        context.startActivity(intent);
    }

    public static void startRnServiceShareExpansionRenew(Context context, String currentDevices) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceShareExpansion");
        intent.putExtra("entry", "Renew");
        intent.putExtra("currentDevices", currentDevices);

        context.startActivity(intent);
    }

    public static void startAdCloseSettingPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceOperationActivity");
        intent.putExtra("entry", "advSet");

        context.startActivity(intent);
    }

    public static void startInspectionAbnormalFAQ(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceVideoQualityDetection");
        intent.putExtra("entry", "Main");
        // The anchor extra set to "faq" is the only such key in this class.
        intent.putExtra("anchor", "faq");

        context.startActivity(intent);
    }

    /**
     * Returns without starting; userId and hardwareFeaturesCode are passed through unchanged.
     */
    public static Intent startRNSquare(Context context, String userId, String hardwareFeaturesCode) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDiscover");
        intent.putExtra("entry", "index");
        intent.putExtra("userId", userId);
        intent.putExtra("hardwareFeaturesCode", hardwareFeaturesCode);

        return intent;
    }

    public static void startRnServiceUnbind(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceUnbind");
        intent.putExtra("entry", "index");
        // For a null or empty serial the subSerial extra is left out entirely, unlike
        // openFriendSharePage, so the page sees no key rather than an empty value.
        if(!TextUtils.isEmpty(deviceSerial)){
            intent.putExtra("subSerial", deviceSerial);
        }

        context.startActivity(intent);
    }


    public static void startUserLogPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleUserLog");
        intent.putExtra("entry", "userLogPage");

        context.startActivity(intent);
    }
}
