/*
 * Builds Android intents that open React Native screens hosted by EZReactBizActivity and starts
 * them from the caller's context. Each intent carries a "biz" module name, usually an "entry"
 * page, and device parameters as extras. Some detail methods first read the device from the local
 * DeviceRepository cache. They then pick either the React Native page or a native screen reached
 * through an XRouter navigator interface, based on device category or model. One method starts
 * nothing and instead posts an upgrade-success map on the default EventBus. The class keeps no
 * state, and every method is static.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.RNMessageEvent;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.xrouter.navigator.DoorLockNavigator;
import com.videogo.xrouter.navigator.VideoLockNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备模块 rn 页面跳转
 *
 */
public class RNDeviceNavigator {
    /**
     * 打开详情页
     */
    public static void openDetailPage(Context myCtx, YSRNModulePakageInfo info, DeviceInfo deviceInfo) {
        // "biz" and "entry" come from the package info, and serial, type and category come from
        // deviceInfo. Neither argument is checked here, so a null one throws NullPointerException
        // before anything starts.
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", info.getBiz());
        intent.putExtra("entry", info.getEntry());
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        myCtx.startActivity(intent);
    }

    /**
     * 设备详情 Rn
     */
    public static void openLockDetailPage(String serial) {
        // Only the local cache is read here. A non-null result means the device is already known,
        // so the native door-lock detail screen opens at once.
        DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (device != null) {
            XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockDetailActivity(serial);
        } else {
            // 本地没有该设备时先拉取全部设备，再进入详情
            DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER)
                    .asyncRemote(new AsyncListener<List<DeviceInfo>, DeviceDataSource.GroupDeviceException>() {
                        @Override
                        public void onResult(List<DeviceInfo> list, From from) {
                            // The fetched list and its source are ignored. The callback only makes
                            // navigation wait until the remote fetch of all devices has delivered
                            // a result.
                            XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockDetailActivity(serial);
                        }
                    });
        }
    }

    /**
     * 设备详情 Rn
     */
    public static void openSmartRingDetailPage(Context myCtx, String deviceSerial) {
        // With no cached device the method returns silently and nothing opens.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) return;
        // Cat-eye category devices go to RNDeviceCatEyeNavigator. Among the rest, one exact model
        // string opens the native cat-eye detail screen with argument 1, and every other model
        // opens the React Native "DoorBell" page.
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye) {
            RNDeviceCatEyeNavigator.openRnDetailPage(myCtx, deviceSerial);
        } else {
            if ("CS-DB2-1B3WPMFBR".equals(deviceInfo.getDeviceType())) {
                XRouter.getRouter().create(CateEyeNavigator.class).toCatEyeDetailsActivity(deviceSerial, 1);
            } else {
                Intent intent = new Intent(myCtx, EZReactBizActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when myCtx is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("biz", "DeviceEnterHouse");
                intent.putExtra("entry", "DoorBell");
                intent.putExtra("subSerial", deviceSerial);
                // The whole device record is passed as the JSON string from toJson, not as
                // separate fields.
                intent.putExtra("deviceInfo", deviceInfo.toJson());
                myCtx.startActivity(intent);
                return;
            }
        }
    }

    public static void openVideoLockDetailPage(Context myCtx, String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) return;
        // The null check runs first, so contains is never called on a null type. A type such as
        // "X-20VS-A" opens the React Native "VideoLock" page. Any other type, null included, falls
        // through to the native video-lock screen.
        if (deviceInfo.getDeviceType() != null && deviceInfo.getDeviceType().contains("20VS")) {
            Intent intent = new Intent(myCtx, EZReactBizActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("biz", "DeviceEnterHouse");
            intent.putExtra("entry", "VideoLock");
            intent.putExtra("subSerial", deviceSerial);
            intent.putExtra("deviceInfo", deviceInfo.toJson());
            myCtx.startActivity(intent);
            return;
        }
        XRouter.getRouter().create(VideoLockNavigator.class).toVideoDoorlockMainActivity(deviceInfo.getDeviceSerial());
    }

    /**
     * The map is wrapped in an RNMessageEvent and posted on the default EventBus. Only subscribers
     * registered at post time receive it.
     */
    public static void sendRNUpgradeSuccessEvent(String deviceSerial) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("biz", "YXModuleFeatureCard");
        writableMap.putString("subSerial", deviceSerial);
        writableMap.putBoolean("upgradeSuccess", true);
        EventBus.getDefault().post(new RNMessageEvent(writableMap));
    }

    /**
     * myCtx must be an Activity, because it is cast for startActivityForResult with request code
     * 4008. Any other Context type throws ClassCastException. The result comes back to that
     * activity's onActivityResult under code 4008.
     */
    public static void startAudioPlan(Context myCtx, String subSerial, String sessionId, String host) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "TimeTask");
        intent.putExtra("subSerial", subSerial);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("host", host);
        ((Activity) myCtx).startActivityForResult(intent, 4008);
    }


    /**
     * devOrigin checks share before experience. A shared device gives 2 even if it is also an
     * experience device, an unshared experience device gives 3, and anything else gives 1.
     * isNeedUpgrade is sent as 1 or 0 instead of a boolean.
     */
    public static void startRnDeviceFun(Context myCtx, DeviceInfo deviceInfo, int channelNo) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        //1:主人设备，2:分享设备，3:体验设备
        int isMasterDev = deviceInfo.isShare() ? 2 : deviceInfo.isExperience() ? 3 : 1;
        intent.putExtra("biz", "YXModuleFeatureCard");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("devType", deviceInfo.getDeviceType());
        intent.putExtra("devVersion", deviceInfo.getVersion());
        intent.putExtra("devImage", deviceInfo.getDevicePicPrefix());
        intent.putExtra("isNeedUpgrade", deviceInfo.hasUpgrade() ? 1 : 0);
        intent.putExtra("devOrigin", isMasterDev);
        intent.putExtra("channelNo", channelNo);

        myCtx.startActivity(intent);
    }

    /**
     * The host argument travels under the key "userId", and supportAddDelDetector is passed as an
     * int extra.
     */
    public static void startRnDeviceW3(Context myCtx, String deviceSerial, String host, String devName, String devVersion, int supportAddDelDetector) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceW3");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("userId", host);
        intent.putExtra("devName", devName);
        intent.putExtra("devVersion", devVersion);
        intent.putExtra("supportAddDelDetector", supportAddDelDetector);
        myCtx.startActivity(intent);
    }

    /**
     * Only "biz" and "devType" are set. This intent carries no "entry" extra.
     */
    public static void startRnElectronicDirection(Context myCtx, String deviceType ) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceElectronicInstructions");
        intent.putExtra("devType", deviceType);
        myCtx.startActivity(intent);
    }

    /**
     * The from argument is sent under the key "fromKey".
     */
    public static void startRNServiceSmartAlert(Context myCtx, String deviceSerial, int channelNo, int from) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceSmartAlarm");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("fromKey", from);
        myCtx.startActivity(intent);
    }

    public static void startRnDeviceAirDetector(Context myCtx, String deviceSerial) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceAirDetector");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        myCtx.startActivity(intent);
    }


    /**
     * Unlike most pages here, the SIM management module opens at entry "main" rather than "index".
     */
    public static void startRnServiceSimManage(Context myCtx, String deviceSerial, int channelNo) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceSimManage");
        intent.putExtra("entry", "main");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        myCtx.startActivity(intent);
    }

    /**
     * The wristband is identified by MAC and name from the search result, not by a device serial.
     */
    public static void startRNDeviceSportsWristband(Context context, String mac, String devName) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceSportsWristband");
        intent.putExtra("entry", "SearchResult");
        intent.putExtra("mac", mac);
        intent.putExtra("name", devName);

        context.startActivity(intent);
    }

    /**
     * Opens the add-device entry with no device parameters at all.
     */
    public static void startRNDeviceBlinkIrTransponder(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceBlinkIrTransponder");
        intent.putExtra("entry", "addDevice");

        context.startActivity(intent);
    }


    /**
     * 子设备绑定页
     *
     * @param fromBatchAddDevice 是否从批量添加进入
     */
    public static void startRNAddProbePage(Context myCtx, String superDeviceSerial, String slaveDeviceSerial, String childType, String subType, String verifyCode, String upgradeUrl, String from, boolean addDirect, boolean fromBatchAddDevice) {
        // The from parameter travels under "text", upgradeUrl under "imageUrl", and verifyCode
        // under the lowercase key "verifycode".
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAssociate");
        intent.putExtra("entry", "index");
        // The "from" extra is set to "rn" only when addDirect is true. Otherwise the key is absent
        // from the intent.
        if (addDirect) {
            intent.putExtra("from", "rn");
        }
        intent.putExtra("superDeviceSerial", superDeviceSerial);
        intent.putExtra("slaveDeviceSerial", slaveDeviceSerial);
        intent.putExtra("childType", childType);
        intent.putExtra("subType", subType);
        intent.putExtra("verifycode", verifyCode);
        intent.putExtra("imageUrl", upgradeUrl);
        intent.putExtra("text", from);
        intent.putExtra("fromBatchAddDevice", fromBatchAddDevice);
        myCtx.startActivity(intent);
    }

    /**
     * Online status is sent as a boolean under "onlineStatus", with the offline time as a separate
     * string.
     */
    public static void startRnDeviceHUB(Context myCtx, String deviceSerial, boolean isOnline, String offLineTime, String devName, String devType) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceHAC100");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("onlineStatus", isOnline);
        intent.putExtra("offlineTime", offLineTime);
        intent.putExtra("devName", devName);
        intent.putExtra("deviceType", devType);
        myCtx.startActivity(intent);
    }

    public static void startRnDeviceSwitch(Context myCtx, String deviceSerial, String userId, String sessionId, int channelNo, String from) {
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceSmartLight");

        intent.putExtra("entry", "detail");
        intent.putExtra("subSerial", deviceSerial);
        // The userId argument travels under the key "host".
        intent.putExtra("host", userId);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("from", "");
        intent.putExtra("deviceName", from);
        myCtx.startActivity(intent);
    }
}
