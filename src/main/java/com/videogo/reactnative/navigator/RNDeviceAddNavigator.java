/*
 * Opens React Native pages for adding devices and for some related settings. Each method starts
 * EZReactBizActivity with an Intent whose "biz" extra names the module and whose "entry" extra
 * names the page inside it. Each method builds a new Intent, adds the page's arguments as string,
 * int, boolean or Bundle extras, and starts it right away from the given Context or Activity. No
 * state is kept between calls. Most methods pass the device serial under "subSerial", while the
 * sub-device and release pages use "deviceSerial" and "superDeviceSerial". The one method that
 * starts nothing pushes a Bluetooth state event from native code into the running JavaScript side.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

/**
* 描述   设备添加路由
*/
public class RNDeviceAddNavigator {

    /**
     * Wraps the state twice before emitting it, so for bleState 2 the JavaScript listener gets {
     * data: { bleState: 2 } } rather than a bare number.
     */
    public static void sendRNEventBluteethStateChangge(int bleState) {
        LogUtil.errorLog("kHandRingDeviceBlueStatusChange", "bluetooth state:" + bleState);
        WritableMap settingParams = Arguments.createMap();
        settingParams.putInt("bleState", bleState);
        WritableMap reactParams = Arguments.createMap();
        reactParams.putMap("data", settingParams);
        // The event name string is the contract with the JavaScript subscriber, and it must match
        // there character for character.
        EZReactContextManager.sendEvent("kHandRingDeviceBlueStatusChange", reactParams);
    }

    /**
     * The serial argument is sent under "subSerial", the same key the other add-device entries use
     * for the device serial.
     */
    public static void startRNSelectDeviceModel(Context context, String superSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "deviceTypeSelectPage");
        intent.putExtra("subSerial", superSerial);
        context.startActivity(intent);
    }

    /**
     * Both strings are passed as-is; a null argument becomes a null extra, not a missing one.
     */
    public static void openResetMoreHelp(Context context, String deviceCategory, String deviceModel) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "ResetMoreHelp");
        intent.putExtra("deviceCategory", deviceCategory);
        intent.putExtra("deviceModel", deviceModel);
        context.startActivity(intent);
    }

    public static void openQrcodeScanHelp(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "QrcodeScanHeplp");
        context.startActivity(intent);
    }

    /**
     * Same module and serial key as the other door-lock entry, with the configuration extras added
     * only when a config object is supplied.
     */
    public static void openDoorLockAddUser(Context context, String deviceSerial, String deviceType, DeviceConfigInfo deviceConfigInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "DoorLockAddUser");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("verifyCode", deviceType);
        // With a null deviceConfigInfo, both deviceCategory and deviceConfiguration are left out
        // of the Intent, and the page still opens.
        if (deviceConfigInfo != null) {
            intent.putExtra("deviceCategory", deviceConfigInfo.getDeviceCategory());
            // The whole config object is sent as a JSON string built by JsonUtils, so the page
            // receives text rather than a parcelled object.
            intent.putExtra("deviceConfiguration", JsonUtils.toJson(deviceConfigInfo));
        }
        context.startActivity(intent);
    }

    public static void openDoorLockAuth(Context context, String deviceSerial, String verifyCode, DeviceConfigInfo deviceConfigInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "DoorLockAuth");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("verifyCode", verifyCode);
        if (deviceConfigInfo != null) {
            intent.putExtra("deviceCategory", deviceConfigInfo.getDeviceCategory());
            intent.putExtra("deviceConfiguration", JsonUtils.toJson(deviceConfigInfo));
        }
        context.startActivity(intent);
    }

    /**
     * Opens the SIM-card pre-guide with the serial and, when present, the same category and JSON
     * configuration extras as the door-lock pages.
     */
    public static void opemSimCard4GPreGuid(Context context, String deviceSerial, DeviceConfigInfo deviceConfigInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "SimCardPreGuide");
        intent.putExtra("subSerial", deviceSerial);
        if (deviceConfigInfo != null) {
            intent.putExtra("deviceCategory", deviceConfigInfo.getDeviceCategory());
            intent.putExtra("deviceConfiguration", JsonUtils.toJson(deviceConfigInfo));
        }
        context.startActivity(intent);
    }

    /**
     * Unlike its neighbours, this entry targets the YXModuleSetting module rather than
     * YXModuleAddDevice.
     */
    public static void openAiIntelligent(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleSetting");
        intent.putExtra("entry", "AIAddLoading");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);

    }

    /**
     * Targets the ModuleDetectionSetting module, and fixes "fromSetting" to false for every call
     * made from here.
     */
    public static void openC3aSensitiveSettingPage(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDetectionSetting");
        intent.putExtra("entry", "C3aSensitiveSettingPage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("fromSetting", false);
        context.startActivity(intent);
    }

    public static void openDevBettweenGuid(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "DevBettweenGuid");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    public static void openDeviceAuth(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "CheckAuthOfflineGuide");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    public static void openDeviceAPListPage(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "AddDeviceApList");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * The target module and page come from moduleInfo instead of constants, so the data chooses
     * which guide opens. moduleInfo and deviceInfo must be non-null because their getters are
     * called directly.
     */
    public static void openAddGuidePage(Context context, YSRNModulePakageInfo moduleInfo, DeviceInfo deviceInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", moduleInfo.getBiz());
        intent.putExtra("entry", moduleInfo.getEntry());
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        // The firmware version is passed on together with serial, model and category, all read
        // from the given DeviceInfo.
        intent.putExtra("devVersion", deviceInfo.getVersion());
        context.startActivity(intent);
    }

    /**
     * The biz and entry values are read from moduleInfo, which must be non-null. The remaining
     * strings go in unchanged, and a null one becomes a null extra.
     */
    public static void openSetupPage(Context context, YSRNModulePakageInfo moduleInfo, String deviceSerial, String category, String channel, String deviceType, String netType, String wifiInfos) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", moduleInfo.getBiz());
        intent.putExtra("entry", moduleInfo.getEntry());
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("deviceModel", category);
        intent.putExtra("deviceCategory", channel);
        intent.putExtra("devVersion", deviceType);
        intent.putExtra("deviceVerifyCode", netType);
        intent.putExtra("qrInfoStr", wifiInfos);
        context.startActivity(intent);
    }

    public static void openTearFilm(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "TearFilmPage");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    public static void openV2ChimeSuffix(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "V2ChimeSuffixGuide");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * Routes to the YXDeviceSetting module, not the add-device module.
     */
    public static void openDeviceOfflineHelp(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "OfflineHelp");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    /**
     * Opens the ModuleAssociate index page. Unlike most entries, it sends both the parent serial
     * ("superDeviceSerial") and the child serial ("deviceSerial"). qrInfoStr, searchInfos and
     * configInfos are strings already formed by the caller.
     */
    public static void openSubDeviceAddPage(Context context, String superSerial, String deviceSerial, String verifycode, String deviceType, String subType, boolean fromBatchAddDevice, String entryType, String qrInfoStr, String searchInfos, String configInfos) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAssociate");
        intent.putExtra("entry", "index");
        intent.putExtra("superDeviceSerial", superSerial);
        intent.putExtra("deviceSerial", deviceSerial);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("subType", subType);
        intent.putExtra("verifycode", verifycode);
        intent.putExtra("fromBatchAddDevice", fromBatchAddDevice);
        intent.putExtra("entryType", entryType);
        intent.putExtra("qrInfoStr", qrInfoStr);
        intent.putExtra("searchInfos", searchInfos);
        intent.putExtra("configInfos", configInfos);
        context.startActivity(intent);
    }

    /**
     * Same arguments as openSubDeviceAddPage up to entryType, but opens the searchDevice page and
     * sends no QR, search or config strings.
     */
    public static void openDetectorAddpage(Context context, String superSerial, String deviceSerial, String verifycode, String deviceType, String subType, boolean fromBatchAddDevice, String entryType) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleAssociate");
        intent.putExtra("entry", "searchDevice");
        intent.putExtra("superDeviceSerial", superSerial);
        intent.putExtra("deviceSerial", deviceSerial);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("subType", subType);
        intent.putExtra("verifycode", verifycode);
        intent.putExtra("fromBatchAddDevice", fromBatchAddDevice);
        intent.putExtra("entryType", entryType);
        context.startActivity(intent);
    }

    public static void startRnInstallV2ChimeRecommendationPage(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "V2ChimeAddPreGuide");
        intent.putExtra("subSerial", deviceSerial);
        context.startActivity(intent);
    }

    public static void startRnDevicePet(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DevicePet");
        intent.putExtra("entry", "petInfo");
        intent.putExtra("subSerial", deviceSerial);
        // 标记从新增宠物流程进入
        intent.putExtra("fromKey", "add");
        context.startActivity(intent);
    }

    /**
     * The whole settings Bundle is nested under "configParam", and the boolean is flattened to an
     * int: isD1 true gives isSupportLAN 1, and false gives 0.
     */
    public static void startRnNetConfigErrorHelp(Context context, Bundle settingParams, boolean isD1) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "index");
        intent.putExtra("configParam", settingParams);
        intent.putExtra("isSupportLAN", isD1 ? 1 : 0);
        context.startActivity(intent);
    }

    public static void startRNManualDeviceSerial(Context context, boolean isD1) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "searchDevicePage");
        // The boolean again travels as an int, so isD1 true sends hidSubDevice 1.
        intent.putExtra("hidSubDevice", isD1 ? 1 : 0);
        context.startActivity(intent);
    }

    /** The page that asks the account holding a device to release it. */
    public static void startRnReleaseDevice(Context context, String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "releaseDevice");
        // Here the serial goes under "deviceSerial", not the "subSerial" key most other add-device
        // entries use.
        intent.putExtra("deviceSerial", deviceSerial);
        context.startActivity(intent);
    }

    public static void startRNSelectMeshNet(Context context, String superSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "SelectMeshNet");
        intent.putExtra("subSerial", superSerial);
        context.startActivity(intent);
    }

    /**
     * Routes to the DeviceW3S module's password page, passing the serial as "subSerial".
     */
    public static void openRNSetUpMesh(Context context, String superSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceW3S");
        intent.putExtra("entry", "SetNetPassword");
        intent.putExtra("subSerial", superSerial);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context, adds the channel number, and marks the page with
     * isFromAdd true.
     */
    public static void openC6WiFaceServiceDeal(Activity activity, String deviceSerial, int channelNo) {
        Intent intent = new Intent(activity, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceFaceDistinguish");
        intent.putExtra("entry", "empty");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("isFromAdd", true);
        activity.startActivity(intent);
    }

    /**
     * Carries no device arguments, only the module and page names.
     */
    public static void startRNDeleteDevGuidePage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "deleteDevGuidePage");
        context.startActivity(intent);
    }

    public static void startRNAddMeshNVR(Context context, String superSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "AddMeshNVR");
        intent.putExtra("subSerial", superSerial);
        context.startActivity(intent);
    }

    public static void startRNTranDevGuidePage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "tranDevGuidePage");
        context.startActivity(intent);
    }

    /**
     * The optional configuration is serialized with a new Gson instance and sent under
     * "configInfos", not under "deviceConfiguration" as in the door-lock entries.
     */
    public static void startRNScreenPreAdd(Context context, String superSerial, String deviceType, DeviceConfigInfo deviceConfiguration) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleAddDevice");
        intent.putExtra("entry", "ScreenAddPreGuide");
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("subSerial", superSerial);
        intent.putExtra("deviceType", deviceType);
        if (deviceConfiguration != null) {
            intent.putExtra("configInfos", new Gson().toJson(deviceConfiguration));
        }
        context.startActivity(intent);
    }
}
