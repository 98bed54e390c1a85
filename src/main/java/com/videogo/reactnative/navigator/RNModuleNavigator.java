/*
 * Opens or prepares React Native modules for device features, friend sharing, privacy policy,
 * discovery, search and the mini program. Some methods start an EZReactBizActivity directly.
 * startYsMiniProgram and startRNSquare only return the intent, so the caller must start it. The
 * create*Fragment methods put the same kind of biz/entry keys into a Bundle for
 * EZReactFragment.newInstance. The three send*KeyWordEvent methods emit a keyword map through
 * EZReactContextManager, each under its own event name. sendRNUpgradeSuccessEvent instead posts an
 * RNMessageEvent on EventBus.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.constant.UrlManager;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.RNMessageEvent;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

import org.greenrobot.eventbus.EventBus;

public class RNModuleNavigator {

    public static void openFriendSharePage(Context context, String serial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleFriendRelationship");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", serial);
        context.startActivity(intent);
    }

    public static void startRnModulePrivacyPolicy(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModulePrivacyPolicy");
        intent.putExtra("entry", "index");
        context.startActivity(intent);
    }

    /**
     * isShare is checked before isExperience, so a device that is both gets devOrigin 2;
     * experience-only gives 3 and any other device gives 1.
     */
    public static void startRnDeviceFun(Context context, DeviceInfo deviceInfo, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        int devOrigin;
        if (deviceInfo.isShare()) {
            devOrigin = 2;
        } else if (deviceInfo.isExperience()) {
            devOrigin = 3;
        } else {
            devOrigin = 1;
        }
        intent.putExtra("biz", "YXModuleFeatureCard");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("devType", deviceInfo.getDeviceType());
        intent.putExtra("devVersion", deviceInfo.getVersion());
        intent.putExtra("devImage", deviceInfo.getDevicePicPrefix());
        // hasUpgrade is sent as an int flag, 1 when true and 0 otherwise, rather than as a boolean
        // extra.
        int upgrade = 0;
        if (deviceInfo.hasUpgrade()) {
            upgrade = 1;
        }
        intent.putExtra("isNeedUpgrade", upgrade);
        intent.putExtra("devOrigin", devOrigin);
        intent.putExtra("channelNo", channelNo);
        context.startActivity(intent);
    }

    /**
     * The keyword and content height go into the fragment's Bundle at creation; later keywords are
     * sent with sendSearchArticleKeyWordEvent.
     */
    public static EZReactFragment createSearchArticleFragment(String keyWord, int contentHeight) {
        Bundle bundle = new Bundle();
        bundle.putString("biz", "ModuleDiscover");
        bundle.putString("entry", "ArticleSearch");
        bundle.putString("keyWord", keyWord);
        bundle.putInt("contentHeight", contentHeight);
        bundle.putString("fromKey", "appSearchTab");
        return EZReactFragment.newInstance(bundle);
    }

    public static EZReactFragment createSearchVideoFragment(String keyWord, int contentHeight) {
        Bundle bundle = new Bundle();
        bundle.putString("biz", "ModuleDiscover");
        bundle.putString("entry", "SearchVideo");
        bundle.putString("keyWord", keyWord);
        bundle.putInt("contentHeight", contentHeight);
        bundle.putString("fromKey", "appSearchTab");
        return EZReactFragment.newInstance(bundle);
    }

    /**
     * Unlike the other search fragments, this one also carries user name, store host and user
     * agent read from the LocalInfo and UrlManager singletons.
     */
    public static EZReactFragment createSearchMallFragment(String keyWord, int contentHeight) {
        Bundle bundle = new Bundle();
        bundle.putString("biz", "EzMallSearchGoods");
        bundle.putString("entry", "index");
        bundle.putString("keyWord", keyWord);
        bundle.putString("fromKey", "appSearchTab");
        bundle.putString("userName", LocalInfo.getInstance().getGlobalUserName());
        bundle.putString("serverHost", UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
        // The user agent joins the WebUtil string for the LocalInfo context and LocalInfo's own
        // agent string, with one space between them.
        bundle.putString("userAgent", (WebUtil.getUserAgentString(LocalInfo.getInstance().getContext())) + " " + LocalInfo.getUserAgentString());
        bundle.putInt("contentHeight", contentHeight);
        return EZReactFragment.newInstance(bundle);
    }

    /**
     * The map holds only "keyWord" and is emitted under the event name for the video search.
     */
    public static void sendSearchVideoKeyWordEvent(String keyWord) {
        WritableMap kWord = new WritableNativeMap();
        kWord.putString("keyWord", keyWord);
        EZReactContextManager.sendEvent("kSearchWordForVideo", kWord);
    }

    public static void sendSearchArticleKeyWordEvent(String keyWord) {
        WritableMap kWord = new WritableNativeMap();
        kWord.putString("keyWord", keyWord);
        EZReactContextManager.sendEvent("kSearchWordForEssay",kWord);
    }

    public static void sendSearchMallKeyWordEvent(String keyWord) {
        WritableMap kWord = new WritableNativeMap();
        kWord.putString("keyWord", keyWord);
        EZReactContextManager.sendEvent("kSearchWordForMall",kWord);
    }

    /**
     * Despite the start prefix, this only returns the intent; userName is sent under the "userId"
     * key.
     */
    public static Intent startYsMiniProgram(Context context, String userName, String hardwareFeaturs) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceAddIndex");
        intent.putExtra("entry", "YsMiniProgram");
        intent.putExtra("userId", userName);
        intent.putExtra("hardwareFeaturesCode", hardwareFeaturs);
        return intent;
    }

    /**
     * Uses the same biz, entry and key names as startYsMiniProgram, so the RN screen sees the same
     * arguments whether it is hosted by the activity or this fragment.
     */
    public static EZReactFragment createYsMiniProgramFragment(String userName, String hardwareFeaturs) {
        Bundle bundle = new Bundle();
        bundle.putString("biz", "ServiceAddIndex");
        bundle.putString("entry", "YsMiniProgram");
        bundle.putString("userId", userName);
        bundle.putString("hardwareFeaturesCode", hardwareFeaturs);
        return EZReactFragment.newInstance(bundle);
    }

    public static Intent startRNSquare(Context context, String userName, String hardwareFeaturs) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDiscover");
        intent.putExtra("entry", "index");
        intent.putExtra("userId", userName);
        intent.putExtra("hardwareFeaturesCode", hardwareFeaturs);
        return intent;
    }

    /**
     * Every extra here is a fixed value, and only the Context varies between calls.
     */
    public static void openWishListFormInputPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceAddIndex");
        intent.putExtra("entry", "WishListFormInput");
        intent.putExtra("bizType", 4);
        intent.putExtra("title", "问题");
        intent.putExtra("goToAppStore", "1");
        intent.putExtra("versionName", "1.0.2");
        intent.putExtra("versionId", "4");
        context.startActivity(intent);
    }

    /// 模组服务升级成功
    /// @param serialNo 设备序列号
    public static void sendRNUpgradeSuccessEvent(String serialNo) {
        // The map names the feature-card module in "biz" and is posted on EventBus as an
        // RNMessageEvent rather than sent through EZReactContextManager.
        WritableMap param = Arguments.createMap();
        param.putString("biz", "YXModuleFeatureCard");
        param.putString("subSerial", serialNo);
        param.putBoolean("upgradeSuccess", true);
        EventBus.getDefault().post(new RNMessageEvent(param));
    }
}
