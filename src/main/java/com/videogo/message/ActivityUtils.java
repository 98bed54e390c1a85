/*
 * Static helpers that open other screens of the app from the message module. Most ask XRouter for
 * a navigator interface and call one method on it; others use the React Native navigator, WebUtil
 * or a plain Intent. Objects passed to another screen are first wrapped with Parcels.wrap into a
 * Parcelable. The only shared state is the static leaveMessageItem, which toLeaveVideoPlayActivity
 * sets.
 */
package com.videogo.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.DynamicInfo;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.leavemsgdetail.LeaveMessageDetailActivity;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;

import org.parceler.Parcels;

/**
 * 封装路由服务
 */
public class ActivityUtils {

    /**
     * Reaches the page through the playback navigator's service object, which is handed the
     * Activity.
     */
    public static void goToCloudSpaceActivity(Activity context) {
        // 存储服务跳转
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(context);
    }

    /**
     * Passes false, which the two-argument overload routes to the main tab activity.
     */
    public static void goToMainTab(Context context){
        goToMainTab(context, false);
    }

    public static void accountCheckEnctyptViaSms(String serial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSmsDecryptActivity(serial);
    }

    /**
     * The child robot's micro chat details: the device's settings page, where who may talk to the
     * device is set.
     */
    public static void toDeviceJurisdiction(Activity context, String deviceId) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(deviceId);
    }

    public static void handleHardwareError(Context context) {
        // The three nulls are passed as they stand. context must be an Activity, or the cast below
        // throws a ClassCastException after the page was already requested; the override must
        // follow the start to apply to that transition.
        XRouter.getRouter().create(TerminalMagNavigator.class).toAccountCheckHardwareSignatresActivity(null, null, null);
        ((Activity)context).overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    public static void handleSessionException(Context context) {
    }

    public static void lunchDynamicDetailActivity(String serial, DynamicInfo dynamicInfo) {
        // Parcels.wrap turns the DynamicInfo into a Parcelable the router can carry, and the
        // receiver must unwrap it with Parcels.
        XRouter.getRouter().create(CateEyeNavigator.class).toDynamicDetailActivity(serial, Parcels.wrap(dynamicInfo));
    }

    public static void lunchPersonalSettingActivity(Context context) {
        RNBusinessNavigator.startPersonnalSetting(context);
    }

    public static void lunchSystemPermissionSettingActivity() {
        XRouter.getRouter().create(PersonalManageNavigator.class).toSystemPermissionSettingActivity();
    }

    public static void lunchDetectorBindCameraActivity(String detectorSerial) {

        XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorBindCameraActivity(detectorSerial, null);
    }

    public static void lunchNoVideoDeviceInfoActivity(String detectorSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(detectorSerial);
    }

    public static void lunchPersonDetectActivity(AlarmLogInfoEx alarmLogInfoEx) {
        XRouter.getRouter().create(CateEyeNavigator.class).toPersonDetectActivity(Parcels.wrap(alarmLogInfoEx));
    }

    //去首页tab
    public static void goToMainTab(Context context, boolean isEmpty) {
        // Any exception from creating the navigator or from navigating is printed and swallowed,
        // so callers never see a failure.
        try {
            MainNavigator mainNavigator = XRouter.getRouter().create(MainNavigator.class);
            // true opens the empty activity and false opens the main tab activity.
            if (isEmpty) {
                mainNavigator.toEmptyActivity();
            } else {
                mainNavigator.toMainTabActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSquareVideo(Activity context, SquareVideoInfo info) {
        String videofileUrl = info.videoFileUrl;
        // A null or empty URL opens nothing. Type 1 opens the URL through WebUtil with auth and
        // appends an f parameter, so play?id=7 becomes play?id=7&f=app. Type 2 opens the square
        // real-play page with the RTSP URL. Any other type does nothing. A null info throws on the
        // field read above.
        if (TextUtils.isEmpty(videofileUrl)) {
            return;
        } else if (info.videoType == 1) {
            WebUtil.openUrlWithAuth(context, videofileUrl + "&f=app");
        } else if (info.videoType == 2) {
            XRouter.getRouter().create(SquareNavigator.class).getSquareActivityService().gotoSquareRealPlayActivity(context, info.getSquareRtspUrl(), null, null, info, REQUEST_CODE_PLAY);
        }
    }


    public static final int DELETE_VIDEO_LEAVE_MESSAGE = 200;
    public static final int REQUEST_CODE_PLAY = 4001;
    /**
     * Extra key under which toLeaveVideoPlayActivity puts the Parcels-wrapped item; the receiving
     * screen must read it with the same key.
     */
    public static final String LEAVE_MESSAGE_ITEM = "LEAVE_MESSAGE_ITEM";

    /**
     * Overwritten on each toLeaveVideoPlayActivity call and not cleared here, so it keeps the last
     * item opened.
     */
    public static LeaveMessageItem leaveMessageItem;

    public static void toLeaveVideoPlayActivity(Activity context, LeaveMessageItem leaveMessageItem, int requestCode) {
        ActivityUtils.leaveMessageItem = leaveMessageItem;
        Intent intent = new Intent(context, LeaveMessageDetailActivity.class);
        intent.putExtra(LEAVE_MESSAGE_ITEM, Parcels.wrap(leaveMessageItem));
        // The detail screen's result returns to context's onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

}
