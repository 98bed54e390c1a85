/*
 * Implements the mini-program's device-settings interface by forwarding each call to one of six
 * existing React Native modules. The constructor fetches these once, through their getInstance
 * holders, for the given context. Most methods pass their arguments straight through. The
 * delete-device and quit-sharing paths also broadcast a home-page refresh to the main process, and
 * pushDeviceOfflineHelp turns its int into a string. Extending ReactContextBaseJavaModule supplies
 * the current activity and application context that those broadcasts use.
 */
package com.videogo.reactnative.miniprogram;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.reactnative.moudle.EZRNAddedValueMoudle;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceAddMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceDataMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.ysmp.api.DeviceSettingsInterface;

/**
 * An instance is created on each DeviceInterfaceImpl.getSettingInterface call, so each one holds
 * its own references to the six modules.
 */
public class YsmpSettingInterfaceImpl extends ReactContextBaseJavaModule implements DeviceSettingsInterface {


    /**
     * Used only by dclogAction.
     */
    public EZRNCommonMoudle mEZRNCommonMoudle;

    /**
     * Handles the screen-opening calls: password, device and detector names, upgrade, cover
     * setting, more settings, QR share, transfer, alarm tone, disk storage, feature card and video
     * encryption.
     */
    public EZRNDeviceUIMoudle mEZRNDeviceUIMoudle;

    /**
     * Handles only pushDeviceOfflineHelp and showWifiSetting.
     */
    public EZRNDeviceAddMoudle mEZRNDeviceAddMoudle;

    /**
     * Handles data calls: camera rename, native delete, cover mode, the prolong-service red-point
     * flag, detector reload and syncing device info to React Native.
     */
    public EZRNDeviceDataMoudle mEZRNDeviceDataMoudle;

    /**
     * Handles business calls: PIR, detect area, quitting a share, the share screens, the
     * prolong-service purchase, the permission dialog and both defence-plan settings.
     */
    public EZRNBusinessMoudle mEZRNBusinessMoudle;

    /**
     * Handles only showCloudService and startServiceTelRN.
     */
    public EZRNAddedValueMoudle mEZRNAddedValueMoudle;

    public YsmpSettingInterfaceImpl(ReactApplicationContext context) {
        // The super call binds this module to the context; getCurrentActivity and
        // getReactApplicationContext read it later.
        super(context);
        // All six lookups use the same context, and this class never reassigns the fields
        // afterwards.
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(context);
        mEZRNDeviceUIMoudle = EZRNDeviceUIMoudle.getInstance(context);
        mEZRNDeviceAddMoudle = EZRNDeviceAddMoudle.getInstance(context);
        mEZRNDeviceDataMoudle = EZRNDeviceDataMoudle.getInstance(context);
        mEZRNBusinessMoudle = EZRNBusinessMoudle.getInstance(context);
        mEZRNAddedValueMoudle = EZRNAddedValueMoudle.getInstance(context);
    }

    @Override
    public String getName() {
        // The module name reported to React is Inner.
        return "Inner";
    }

    /**
     * PIR 设置
     * @param deviceSerial
     * @param channelNo
     */
    @Override
    public void PIRSetting(String deviceSerial, int channelNo) {
        mEZRNBusinessMoudle.PIRSetting(deviceSerial,channelNo);
    }

    /**
     * 更改通道名称
     * @param deviceSerial
     * @param channelNo
     * @param channelName
     */
    @Override
    public void changeCameraNameByDeviceSerial(String deviceSerial, int channelNo, String channelName) {
        mEZRNDeviceDataMoudle.changeCameraNameByDeviceSerial(deviceSerial,channelNo,channelName);
    }

    /**
     * 修改密码
     * @param deviceSerial
     */
    @Override
    public void changePassword(String deviceSerial) {
        mEZRNDeviceUIMoudle.changePassword(deviceSerial);
    }

    /**
     * dclog
     * @param dcLogId
     */
    @Override
    public void dclogAction(int dcLogId) {
        mEZRNCommonMoudle.dclogAction(dcLogId);
    }

    /**
     * 侦测区域设置
     * @param deviceSerial
     * @param query
     */
    @Override
    public void detectArea(String deviceSerial, String query) {
        // Forwarded to DetectArea; the target's name differs in case from this method's.
        mEZRNBusinessMoudle.DetectArea(deviceSerial,query);
    }

    /**
     * 编辑报警联动探测器名称
     * @param deviceSerial
     * @param serialNo
     */
    @Override
    public void editDetectorName(String deviceSerial, String serialNo) {
        mEZRNDeviceUIMoudle.editDetectorName(deviceSerial,serialNo);
    }

    /**
     * 编辑设备名称
     * @param deviceSerial
     */
    @Override
    public void editDeviceName(String deviceSerial) {
        mEZRNDeviceUIMoudle.editDeviceName(deviceSerial);
    }

    /**
     * 根据区域信息获取侦测区域
     * @param response
     * @param callback
     */
    @Override
    public void getDetectAreaByAreaInfoDic(String response, Callback callback) {
        // The response string and React callback pass through unchanged, and the result comes back
        // through that callback.
        mEZRNBusinessMoudle.getDetectAreaByAreaInfoDic(response,callback);
    }

    /**
     * 原生删除设备
     * @param deviceSerial
     */
    @Override
    public void invokeNativeDeleteDevice(String deviceSerial) {
        mEZRNDeviceDataMoudle.invokeNativeDeleteDevice(deviceSerial);
        // Sent after the native delete returns, with the current activity as the broadcast
        // context. The main process then refreshes all camera groups and posts a group-list
        // refresh. With no activity current, the React context sends it.
        Activity activity = this.getCurrentActivity();
        IpcHelper.refreshHomePage(activity != null ? activity : getReactApplicationContext());
    }

    /**
     * 原生取消分享
     * @param deviceSerial
     * @param channelNo
     */
    @Override
    public void invokeNativeQuitSharing(String deviceSerial, int channelNo) {
        // Same follow-up as a device delete: once the quit-sharing call returns, the main process
        // is asked to refresh its group list.
        mEZRNBusinessMoudle.invokeNativeQuitSharing(deviceSerial,channelNo);
        Activity activity = this.getCurrentActivity();
        // Uses the current activity as the broadcast context, or the React application context
        // when no activity is current.
        IpcHelper.refreshHomePage(activity != null ? activity : getReactApplicationContext());
    }

    /**
     * openUpgrade
     * @param deviceSerial
     */
    @Override
    public void invokeNativeUpgradeDevice(String deviceSerial) {
        mEZRNDeviceUIMoudle.invokeNativeUpgradeDevice(deviceSerial);
    }

    /**
     * 加载surfacecover配置模式
     * @param deviceSerial
     * @param coverType
     * @param callback
     */
    @Override
    public void loadCoverMode(String deviceSerial, int coverType, Callback callback) {
        // The cover type int and the React callback pass through unchanged, and results arrive
        // through the callback.
        mEZRNDeviceDataMoudle.loadCoverMode(deviceSerial,coverType,callback);
    }

    /**
     * 增值服务原生：红点变化
     * @param deviceSerial
     * @param callback
     */
    @Override
    public void loadProlongServiceRedPointFlag(String deviceSerial, Callback callback) {
        // The flag comes back through the given React callback rather than a return value.
        mEZRNDeviceDataMoudle.loadProlongServiceRedPointFlag(deviceSerial,callback);
    }

    /**
     * openAddShareVC
     * @param deviceSerial
     */
    @Override
    public void openAddShareVC(String deviceSerial) {
        mEZRNBusinessMoudle.openAddShareVC(deviceSerial);
    }

    /**
     * 开通增值服务延长服务
     * @param deviceSerial
     */
    @Override
    public void openBuyProlongService(String deviceSerial) {
        mEZRNBusinessMoudle.openBuyProlongService(deviceSerial);
    }

    /**
     * 打开设备遮盖配置界面
     * @param deviceSerial
     * @param categorys
     */
    @Override
    public void openDeviceCoverSetting(String deviceSerial, ReadableMap categorys) {
        mEZRNDeviceUIMoudle.openDeviceCoverSetting(deviceSerial,categorys);
    }

    /**
     * 打开好友分享
     * @param deviceSerial
     * @param channelNo
     * @param callback
     */
    @Override
    public void openFriendShareWithCamera(String deviceSerial, int channelNo, ReadableMap callback) {
        // The ReadableMap argument is forwarded as is, alongside the serial and channel number.
        mEZRNBusinessMoudle.openFriendShareWithCamera(deviceSerial,channelNo,callback);
    }

    /**
     * 打开设置页面
     * @param deviceSerial
     * @param settingPageViewType
     */
    @Override
    public void openMoreSetting(String deviceSerial, int settingPageViewType) {
        mEZRNDeviceUIMoudle.openMoreSetting(deviceSerial,settingPageViewType);
    }

    /**
     * 设备授权二维码分享
     * @param deviceSerial
     * @param channelNo
     */
    @Override
    public void openQRCodeShare(String deviceSerial, int channelNo) {
        mEZRNDeviceUIMoudle.openQRCodeShare(deviceSerial,channelNo);
    }

    /**
     * 打开原生权限请求弹窗
     */
    @Override
    public void openSystemPermissionSettingDialog() {
        mEZRNBusinessMoudle.openSystemPermissionSettingDialog();
    }

    /**
     * availableTransferDeviceList
     * @param deviceSerial
     */
    @Override
    public void openTransferDevice(String deviceSerial) {
        mEZRNDeviceUIMoudle.openTransferDevice(deviceSerial);
    }

    /**
     * openWechatShare
     * @param deviceSerial
     * @param channelNo
     */
    @Override
    public void openWechatShare(String deviceSerial, int channelNo) {
        mEZRNBusinessMoudle.openWechatShare(deviceSerial,channelNo);
    }

    /**
     * openMessageTunePage
     * @param deviceSerial
     */
    @Override
    public void pushAlarmToneSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.pushAlarmToneSetting(deviceSerial);
    }

    /**
     * 修改布防计划
     * @param deviceSerial
     * @param callback
     */
    @Override
    public void pushDefencePlanSetting(String deviceSerial, Callback callback) {
        mEZRNBusinessMoudle.pushDefencePlanSetting(deviceSerial);
    }

    /**
     * 设备离线帮助页
     * @param deviceSerial
     * @param callback
     */
    @Override
    public void pushDeviceOfflineHelp(String deviceSerial, int callback) {
        // The int is forwarded as its decimal text, e.g. 42 becomes "42".
        mEZRNDeviceAddMoudle.pushDeviceOfflineHelp(deviceSerial,String.valueOf(callback));
    }

    /**
     * 家庭安全模式
     * @param deviceSerial
     */
    @Override
    public void pushHACDefencePlanSetting(String deviceSerial) {
        mEZRNBusinessMoudle.pushHACDefencePlanSetting(deviceSerial);
    }

    /**
     * 重新获取联动探测器详情
     * @param deviceSerial
     * @param serialNo
     * @param callback
     */
    @Override
    public void reloadDetectorInfo(String deviceSerial, String serialNo, Callback callback) {
        // Detector details come back through the given React callback.
        mEZRNDeviceDataMoudle.reloadDetectorInfo(deviceSerial,serialNo,callback);
    }

    /**
     * 增值服务原生：清除红点
     * @param deviceSerial
     */
    @Override
    public void removeProlongServiceRedPointFlag(String deviceSerial) {
        mEZRNDeviceDataMoudle.removeProlongServiceRedPointFlag(deviceSerial);
    }

    /**
     * 打开原生云服务
     * @param deviceSerial
     * @param TabId
     */
    @Override
    public void showCloudService(String deviceSerial, int TabId) {
        // The tab id is passed through unchanged.
        mEZRNAddedValueMoudle.showCloudService(deviceSerial,TabId);
    }

    /**
     * 硬盘容量
     * @param deviceSerial
     */
    @Override
    public void showDiskStorage(String deviceSerial) {
        mEZRNDeviceUIMoudle.showDiskStorage(deviceSerial);
    }

    /**
     * showFeatureCard
     * @param deviceSerial
     */
    @Override
    public void showFeatureCard(String deviceSerial) {
        mEZRNDeviceUIMoudle.showFeatureCard(deviceSerial);
    }

    /**
     * 配网页
     * @param deviceSerial
     */
    @Override
    public void showWifiSetting(String deviceSerial) {
        mEZRNDeviceAddMoudle.showWifiSetting(deviceSerial);
    }

    /**
     * 通话和使用原生FloatView
     * @param phoneNumber
     */
    @Override
    public void startServiceTelRN(int phoneNumber) {
        mEZRNAddedValueMoudle.startServiceTelRN(phoneNumber);
    }

    /**
     * switchVideoEncryption
     * @param deviceSerial
     * @param callback
     */
    @Override
    public void switchVideoEncryption(String deviceSerial, Callback callback) {
        // The outcome is reported through the given React callback.
        mEZRNDeviceUIMoudle.switchVideoEncryption(deviceSerial,callback);
    }

    /**
     * 从原生数据库读最新设备信息
     * @param deviceSerial
     */
    @Override
    public void syncNativeDeviceInfoWithRN(String deviceSerial) {
        // Only the serial is passed; the data module does the read and sync.
        mEZRNDeviceDataMoudle.syncNativeDeviceInfoWithRN(deviceSerial);
    }

}
