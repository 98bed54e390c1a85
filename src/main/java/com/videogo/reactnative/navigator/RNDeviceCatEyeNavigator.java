/*
 * Opens the React Native pages for cat-eye devices, such as help, battery, detail and the member
 * and face lists. Each method starts EZReactBizActivity, using "biz" to pick the module and
 * "entry" to pick the page. Most methods pass the serial as "subSerial" along with a channel
 * number. The detail page does not put the device record in the Intent. It stores the record in
 * ParameterDataCache and passes only the returned key. Two methods add FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when starting an activity from a non-Activity Context.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableArray;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.nativemodules.ParameterDataCache;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;

import java.util.HashMap;
import java.util.Map;

/**
* 描述   猫眼路由
*/
public class RNDeviceCatEyeNavigator {
    public static void openCateyeIntroducePage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "helpInfo");
        context.startActivity(intent);
    }

    public static void openBatteryManagerScreen(Context context, String deviceSerial) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCateyeDoorlook");
        intent.putExtra("entry", "CatEyeLockBatteryManage");
        intent.putExtra("subSerial", deviceSerial);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开猫眼详情页
     */
    public static void openRnDetailPage(Context context, String deviceSerial) {
        // Reads only the locally stored record, using ALL_FILTER. If no local record exists, or
        // the context is null, nothing opens.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (context == null || deviceInfo == null) return;
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("biz", "DeviceEnterHouse");
        intent.putExtra("entry", "DoorBell");
        intent.putExtra("subSerial", deviceSerial);
        Map<String, String> map = new HashMap<>();
        map.put("deviceInfo", deviceInfo.toJson());
        // Only the key returned by the cache goes into the Intent, under DATA_CACHE_KEY; the
        // device JSON itself stays in ParameterDataCache.
        String cacheKey = ParameterDataCache.getInstance().add(map);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);
        context.startActivity(intent);
    }

    public static void startRnMemberManager(Context context, String superSerial, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("entry", "list");
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("biz", "DeviceCatEye");
        context.startActivity(intent);
    }

    /**
     * Both WritableArrays are copied element by element into plain String arrays so they can be
     * put as Intent extras. For example, a memberImgs of size 3 becomes String[3] with the same
     * order.
     */
    public static void startRnWhoIsThis(Context context, String superSerial, int channelNo, WritableArray memberImgs, WritableArray imgFaceTokens, String faceToken, String memberId) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        String[] imgs = new String[memberImgs.size()];
        for (int i = 0; i < memberImgs.size(); i++) {
            imgs[i] = memberImgs.getString(i);
        }
        String[] imgTokens = new String[imgFaceTokens.size()];
        for (int i = 0; i < imgFaceTokens.size(); i++) {
            imgTokens[i] = imgFaceTokens.getString(i);
        }
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "markList");
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("memberImgs", imgs);
        intent.putExtra("imgFaceTokens", imgTokens);
        intent.putExtra("faceToken", faceToken);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    public static void startRnFriendAddInfo(Context context, String superSerial, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "addInfo");
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("channelNo", channelNo);
        context.startActivity(intent);
    }

    public static void startRnFriendInfo(Context context, String superSerial, int channelNo, String memberId) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "modInfo");
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("channelNo", channelNo);
        // The page opens only when memberId is non-empty; a null or empty id returns without
        // starting anything.
        if (!TextUtils.isEmpty(memberId)) {
            intent.putExtra("memberId", memberId);
            context.startActivity(intent);
        }

    }
}
