/*
 * Opens the React Native pages for device linkage, the smart-scene market, the scene log, and
 * creating or editing automatic and manual scenes. The linkage entry fills its Intent with the
 * session, client, user and store host read from LocalInfo, RestfulBaseInfo, VideoGoNetSDK and
 * UrlManager. When a serial is given, device details come from the local DeviceRepository record
 * and are packed as a JSON string under "device". A smaller object is used when the device is not
 * stored locally. The scene editors start EZTransReactBizActivity. When a View is supplied, they
 * add animation extras and start through ActivityAnimationHelper; otherwise they start normally.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.videogo.anim.ActivityAnimationHelper;
import com.videogo.constant.UrlManager;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.EZTransReactBizActivity;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

import org.json.JSONObject;

public class RNDeviceIntelligentNavigator {

    public static void goIntelligentAutoIntroduce(Context ctx, String deviceSerial) {
        Intent intent = new Intent(ctx, EZReactBizActivity.class);
        intent.putExtra("biz", "EzMallEquipmentLinkage");
        intent.putExtra("entry", "index");
        // The user agent joins the WebView user agent string and the app's own string with a
        // single space.
        String userAgent = WebUtil.getUserAgentString(LocalInfo.getInstance().getContext()) + " " + LocalInfo.getUserAgentString();
        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
        intent.putExtra("host", LocalInfo.getInstance().getServAddr());
        intent.putExtra("sessionId", VideoGoNetSDK.getInstance().getSessionID());
        intent.putExtra("clientType", restfulBaseInfo.getClientType());
        intent.putExtra("clientVersion", restfulBaseInfo.getClientVersion());
        intent.putExtra("netType", restfulBaseInfo.getNetType());
        intent.putExtra("userName", LocalInfo.getInstance().getGlobalUserName());
        intent.putExtra("serverHost", UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
        intent.putExtra("userAgent", userAgent);
        // The launch time in epoch milliseconds is passed as "timeStart".
        intent.putExtra("timeStart", System.currentTimeMillis());
        // A null or empty serial skips the device block, so the Intent has no "device" extra.
        if (!TextUtils.isEmpty(deviceSerial)) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
            if (deviceInfo != null) {
                // If building the JSON throws, the error is only printed, the "device" extra is
                // left out, and the page still opens.
                try {
                    JSONObject object = new JSONObject();
                    object.put("deviceSerial", deviceSerial);
                    object.put("deviceName", deviceInfo.getName());
                    object.put("deviceType", deviceInfo.getDeviceType());
                    intent.putExtra("device", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the serial has no local record, name and type are sent as empty strings
                // next to the serial.
                try {
                    JSONObject object = new JSONObject();
                    object.put("deviceSerial", deviceSerial);//只有序列号
                    object.put("deviceName", "");
                    object.put("deviceType", "");
                    intent.putExtra("device", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ctx.startActivity(intent);
    }

    public static void openIntelligentMarket(Context ctx) {
        Intent intent = new Intent(ctx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceIntelligent");
        intent.putExtra("entry", "IntelligentMarket");
        ctx.startActivity(intent);
    }

    public static void openSceneLogList(Context ctx) {
        Intent intent = new Intent(ctx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceIntelligent");
        intent.putExtra("entry", "SceneLogList");
        ctx.startActivity(intent);
    }

    /**
     * Convenience overload that passes no View and a zero colour, so the page opens without the
     * animated transition.
     */
    public static void goIntelligentAutoScene(Context ctx, int sceneId, String encodeRule, String deviceSerial, int channelNumber, boolean isRecommend, String oldSceneName) {
        goIntelligentAutoScene(ctx, sceneId, encodeRule, deviceSerial, channelNumber, isRecommend, oldSceneName, null, 0);
    }

    public static void goIntelligentAutoScene(Context ctx, int sceneId, String encodeRule, String deviceSerial, int channelNumber, boolean isRecommend, String oldSceneName, View view, int bgColor) {
        //智能场景总入口 创建或编辑入口
        Intent intent = new Intent(ctx, EZTransReactBizActivity.class);
        intent.putExtra("biz", "DeviceIntelligent");
        intent.putExtra("entry", "AutoScene");
        intent.putExtra("isRecommend", isRecommend);
        intent.putExtra("sceneName", oldSceneName);
        // A sceneId of 0 or below leaves the "sceneId" extra out, so only a positive id is sent to
        // the page.
        if (sceneId > 0) {
            intent.putExtra("sceneId", sceneId);
        }

        if (!TextUtils.isEmpty(deviceSerial)) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
            if (deviceInfo != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("deviceSerial", deviceSerial);
                    object.put("channelNo", channelNumber);
                    object.put("deviceName", deviceInfo.getName());
                    object.put("deviceType", deviceInfo.getDeviceType());
                    object.put("des", encodeRule);
                    // A device found locally gets its name, type and "settingEnable" 1 besides the
                    // serial, channel and des.
                    object.put("settingEnable", 1);
                    intent.putExtra("device", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("deviceSerial", deviceSerial);//只有序列号
                    object.put("channelNo", channelNumber);
                    object.put("des", encodeRule);
                    // A serial with no local record gets "delete": true and no name, type or
                    // settingEnable.
                    object.put("delete", true);
                    intent.putExtra("device", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (view != null) {
            // The cover flag is true only for a positive sceneId. Scale is 1.1 for a recommended
            // scene and 1 otherwise. The corner radius of 15 or 5 is passed through
            // CommonUtils.dip2px with the Context.
            intent.putExtra("activity_animation_cover", sceneId > 0);
            intent.putExtra("activity_animation_scale", isRecommend ? 1.1f : 1f);
            intent.putExtra("activity_animation_close_enable", true);
            intent.putExtra("activity_animation_open_color", bgColor);
            intent.putExtra("activity_animation_close_color", bgColor);
            intent.putExtra("activity_animation_radius", CommonUtils.dip2px(ctx, isRecommend ? 15f : 5f));
            // The View is handed to ActivityAnimationHelper along with the Intent, and that helper
            // starts the activity instead of ctx.startActivity.
            ActivityAnimationHelper.startActivity(ctx, intent, view);
        } else {
            ctx.startActivity(intent);
        }
    }

    /**
     * Overload without a View; it passes null and 0, which leads to a plain startActivity.
     */
    public static void goIntelligentHandleScene(Context ctx, int sceneId, boolean isRecommend, String oldSceneName) {
        goIntelligentHandleScene(ctx, sceneId, isRecommend, oldSceneName, null, 0);
    }

    /**
     * Works like the automatic-scene entry, with the same sceneId rule and animation extras, but
     * opens HandleScene and sends no device data.
     */
    public static void goIntelligentHandleScene(Context ctx, int sceneId, boolean isRecommend, String oldSceneName, View view, int bgColor) {
        //智能场景总入口 创建或编辑入口
        Intent intent = new Intent(ctx, EZTransReactBizActivity.class);
        intent.putExtra("biz", "DeviceIntelligent");
        intent.putExtra("entry", "HandleScene");
        intent.putExtra("isRecommend", isRecommend);
        intent.putExtra("sceneName", oldSceneName);
        if (sceneId > 0) {
            intent.putExtra("sceneId", sceneId);
        }

        if (view != null) {
            intent.putExtra("activity_animation_cover", sceneId > 0);
            intent.putExtra("activity_animation_scale", isRecommend ? 1.1f : 1f);
            intent.putExtra("activity_animation_close_enable", true);
            intent.putExtra("activity_animation_open_color", bgColor);
            intent.putExtra("activity_animation_close_color", bgColor);
            intent.putExtra("activity_animation_radius", CommonUtils.dip2px(ctx, isRecommend ? 15f : 5f));
            ActivityAnimationHelper.startActivity(ctx, intent, view);
        } else {
            ctx.startActivity(intent);
        }
    }
}
