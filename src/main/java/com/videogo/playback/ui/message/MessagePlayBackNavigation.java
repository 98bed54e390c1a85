/*
 * Handles navigation requests for message playback and cloud-space screens, registered with
 * ARouter under the service path. Message playback checks the device's capability, then either
 * shows an upgrade dialog or launches MessagePlayBackActivity with the alarm and device details as
 * extras. Cloud-space entry fetches a gray-configuration switch asynchronously and opens a React
 * Native page when its JSON has both biz and entry; otherwise, or on any error, it falls back to
 * the native PersonalCloudActivity. The detail entry parses a JSON file description and opens the
 * detail screen for a result.
 */
package com.videogo.playback.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.constant.UrlManager;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.playback.ui.cloudspace.PersonalCloudActivity;
import com.videogo.playback.ui.cloudspace.PersonalCloudDetailActivity;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.service.MessagePlayBackService;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * 最新消息回放入口
 */
@Route(path = "/messageplayback/MessagePlayBackService", name = "MessagePlayBackService", extras = 9)
public class MessagePlayBackNavigation implements MessagePlayBackService {

    /**
     * Nothing to prepare: each method works only from its arguments and shared lookups.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 进入消息回放入口
     *
     */
    @Override
    public void goToMessageVideoActivity(Activity activity, long alarmTime, String alarmId, String alarmType, int local, int networkEnd, String deviceId, int channelNo, boolean isNetTips) {
        // The event is recorded before the capability check, so it also counts attempts that end
        // at the upgrade prompt.
        HikStat.onEvent(activity, HikAction.EM_remotePlay);
        DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceId);
        // An unknown device (null info) is not blocked; only a known device without V17 support
        // gets the prompt, and then no playback screen is launched.
        if (deviceInfoEx != null && !deviceInfoEx.isSupportV17()) {
            promptDeviceUpgrade(activity);
            return;
        }

        Intent intent = new Intent(activity, MessagePlayBackActivity.class);
        intent.putExtra("com.videogo.EXTRA_ALARM_TIME", alarmTime);
        intent.putExtra("com.videogo.EXTRA_ALARM_NAME", alarmId);
        intent.putExtra("com.videogo.EXTRA_ALARM_ID", alarmType);
        intent.putExtra("com.videogo.EXTRA_ALARM_PRE_TIME", local);
        intent.putExtra("com.videogo.EXTRA_ALARM_DELAY_TIME", networkEnd);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_ACTIVITY_NAME", activity.getClass().getName());
        intent.putExtra("com.videogo.EXTRA_NETWORK_TIP", isNetTips);
        activity.startActivity(intent);
    }

    /**
     * 提示设备版本过低
     */
    public static void promptDeviceUpgrade(Context context) {
        // The positive button opens the device-upgrade help page in the common web activity; the
        // negative button has no listener and only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(com.videogo.playback.R.string.please_upgrade_device_prompt)
            .setPositiveButton(com.videogo.playback.R.string.look_upgrade_method,
                (dialogInterface, i) -> WebUtil.openUrlByCommonWebActivity(context, UrlManager.URL_HELP_DEVICE_UPGRADE))
            .setNegativeButton(com.videogo.playback.R.string.confirm, null)
            .create();
        Window window = dialog.getWindow();
        // getWindow can return null, hence the guard; the dialog is still shown, just without the
        // explicit centering.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void goToCloudSpaceActivity(Activity activity) {
        // The configuration arrives later through the listener, so this method returns before any
        // screen opens; each callback path then starts one activity.
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SPACE_CONFIG).asyncGet(new AsyncListener<GrayConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // After the base handling, the native cloud page opens so the user still reaches
                // cloud space when the fetch fails.
                super.onError(e);
                activity.startActivity(new Intent(activity, PersonalCloudActivity.class));

            }

            @Override
            public void onResult(GrayConfigInfo grayConfigInfo, From from) {
                try {
                    String configStr = grayConfigInfo.getSwitchStatus();

                    // The switch status must be a JSON object string; a null config or text that
                    // is not an object throws and falls into the catch below.
                    JSONObject configJSONobj = new JSONObject(configStr);

                    // opt returns null for an absent key, so both keys must be present to choose
                    // React Native; for example, {"biz":"x"} without entry opens the native page.
                    Object biz = configJSONobj.opt("biz");
                    Object entry = configJSONobj.opt("entry");

                    if (biz == null || entry == null) {
                        activity.startActivity(new Intent(activity, PersonalCloudActivity.class));
                    } else {
                        // The whole parsed configuration is passed on, not only biz and entry.
                        RNActivityUtils.startReactNaive(activity, configJSONobj);
                    }
                } catch (Exception exception) {
                    // Any exception here, including one thrown while starting the React Native
                    // page, falls back to the native page.
                    exception.printStackTrace();
                    activity.startActivity(new Intent(activity, PersonalCloudActivity.class));
                }
            }
        });
    }

    @Override
    public void goToCloudSpaceDetailActivity(Activity activity, String cloudFileJson) {
        LogUtil.debugLog("MessagePlayBackNavigation jsonStr", cloudFileJson);

        // A null parse result means no screen opens and the call does nothing visible.
        CloudSpaceFile cloudSpaceFile = JsonUtils.fromJson(cloudFileJson, CloudSpaceFile.class);
        if (null != cloudSpaceFile) {

            Intent intent = new Intent(activity, PersonalCloudDetailActivity.class);
            // The parsed file is wrapped with Parceler so the detail activity can unwrap it from
            // this extra.
            intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", Parcels.wrap(cloudSpaceFile));
            // Request code 4007 identifies this launch when the result comes back to the calling
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 4007);
        }
    }
}
