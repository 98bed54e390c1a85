/*
 * Answers capability queries for one device by mapping each named getter to a fixed 1-based
 * feature index and reading the value stored at that index. Every lookup goes through
 * getSupportValue, which prefers the device's product feature model when a product profile is
 * present. Otherwise it falls back to the pipe-separated supportString, split lazily into
 * supportValues on first use. getSupportInt turns the raw text into a non-negative int that
 * defaults to 0, and getSupportString maps missing or "-1" values to an empty string. A few
 * getters add their own rules, such as a -1 sentinel, a channel-count check or a gray-config
 * switch, and getDeviceInfoRealRatio derives a height-to-width ratio from the resolution string.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.LogUtil;

/**
 * 设备对应的能力集,名字兼容
 *
 */
public class DeviceSupport {
    public boolean supportApMode = false;
    /**
     * Cache of supportString split on "|", where element n-1 holds capability n; it stays null
     * until the first lookup that misses the feature model needs it.
     */
    public String[] supportValues;
    /**
     * Consulted on every lookup for its product info and feature model, and by getSupportPreP2P
     * for its channel count, so it must be non-null before any getter runs.
     */
    public DeviceInfo deviceInfo;
    /**
     * 以"|"分隔的能力值字符串，第 n 个值对应能力编号 n
     */
    public String supportString;

    /**
     * Only stores the inputs; the capability string is not split here but on the first lookup that
     * needs it.
     */
    public DeviceSupport(DeviceInfo device, String deviceAbility) {
        this.deviceInfo = device;
        this.supportString = deviceAbility;
    }

    /**
     * Equality stays Object reference identity, so two instances built from the same device and
     * string are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public int getChimeDoorbellAutolink() {
        // Like most getters below, this returns getSupportInt's result: 0 when the index is out of
        // range, empty, negative or non-numeric, otherwise the parsed value.
        return getSupportInt(334);
    }

    public int getDoorUserExpiry() {
        return getSupportInt(243);
    }

    public int getSupportDefence() {
        return getSupportInt(1);
    }

    public int getSupportBodyFaceMarker() {
        return getSupportInt(319);
    }

    public int getSupportIpcLink() {
        return getSupportInt(20);
    }

    public int getSupportTalk() {
        return getSupportInt(2);
    }

    public int getSupportMessage() {
        return getSupportInt(6);
    }

    public int getSupportPrivacy() {
        return getSupportInt(5);
    }

    public int getSupportDisk() {
        return getSupportInt(4);
    }

    public int getSupportCapture() {
        return getSupportInt(14);
    }

    public int getSupportChangeSafePasswd() {
        return getSupportInt(15);
    }

    public int getSupportWifi() {
        return getSupportInt(13);
    }

    public int getSupportCloudVersion() {
        return getSupportInt(12);
    }

    public int getSupportCloud() {
        return getSupportInt(11);
    }

    public int getSupportUpgrade() {
        return getSupportInt(10);
    }

    public int getSupportEncrypt() {
        return getSupportInt(9);
    }

    public int getSupportAutoOffline() {
        return getSupportInt(8);
    }

    public int getSupportAutoSleep() {
        return getSupportInt(144);
    }

    public int getSupportAlarmVoice() {
        return getSupportInt(7);
    }

    /**
     * Empty when the value is missing or "-1"; getDeviceInfoRealRatio parses this text as
     * "width-height".
     */
    public String getSupportResolution() {
        return getSupportString(16);
    }

    public int getSupportMultiScreen() {
        return getSupportInt(17);
    }

    public int getSupportRemoteAuthRandcode() {
        return getSupportInt(28);
    }

    public int getSupportSafeModePlan() {
        return getSupportInt(22);
    }

    public int getSupportDefencePlan() {
        return getSupportInt(3);
    }

    public int getSupportModifyDetectorname() {
        return getSupportInt(21);
    }

    public int getSupportUploadCloudFile() {
        return getSupportInt(18);
    }

    public int getSupportAddDelDetector() {
        return getSupportInt(19);
    }

    public int getSupportDetector() {
        return getSupportInt(109);
    }

    public int getSupportRelatedDevice() {
        return getSupportInt(26);
    }

    public int getSupportRelatedStorage() {
        return getSupportInt(27);
    }

    public int getSupportSdkTransport() {
        return getSupportInt(29);
    }

    public int getSupportTalkType() {
        return getSupportInt(51);
    }

    public int getSupportChanType() {
        return getSupportInt(52);
    }

    public int getSupportSsl() {
        return getSupportInt(25);
    }

    public int getSupportWeixin() {
        return getSupportInt(24);
    }

    /**
     * String-valued capability, so "-1" and missing both come back as "" rather than 0.
     */
    public String getSupportModifyDetectorguard() {
        return getSupportString(23);
    }

    public int getSupportWifi24G() {
        return getSupportInt(41);
    }

    public int getSupportWifi5G() {
        return getSupportInt(42);
    }

    public int getSupportWifiPortal() {
        return getSupportInt(43);
    }

    public String getSupportLanguage() {
        return getSupportString(47);
    }

    public int getSupportTimezone() {
        return getSupportInt(46);
    }

    public int getSupportModifyChanName() {
        return getSupportInt(49);
    }

    /**
     * Index 50 is the one index where getSupportInt turns a stored -1 into 2 instead of clamping
     * it to 0.
     */
    public int getSupportPtzModel() {
        return getSupportInt(50);
    }

    public int getSupportUnbind() {
        return getSupportInt(44);
    }

    public int getSupportPtzLeftRight() {
        return getSupportInt(31);
    }

    public int getSupportPtzTopBottom() {
        return getSupportInt(30);
    }

    public int getSupportPtzTopBottomMirror() {
        return getSupportInt(39);

    }

    public int getSupportPtzCenterMirror() {
        return getSupportInt(37);
    }

    public int getSupportPreset() {
        return getSupportInt(34);
    }

    public int getSupportPtzZoom() {
        return getSupportInt(33);
    }

    public int getSupportPtz45Degree(){
        return getSupportInt(32);
    }

    public int getSupportPtzFigureCruise() {
        return getSupportInt(36);
    }

    public int getSupportPtzCommonCruise() {
        return getSupportInt(35);
    }

    public int getSupportPtzPrivacy() {
        return getSupportInt(40);
    }

    public int getSupportVoiceAlarmclock() {
        return getSupportInt(86);
    }

    public int getSupportRemoteQuiet() {
        return getSupportInt(55);
    }

    public int getSupportDeviceFaceDetect() {
        return getSupportInt(332);
    }

    public int getSupportFaceFrameMark() {
        return getSupportInt(196);
    }

    public int getSupportNightVision() {
        return getSupportInt(205);
    }

    public int getSupportOsd() {
        return getSupportInt(153);
    }

    public int getSupportSeekPlayback() {
        return getSupportInt(257);
    }

    public int getSupportHorizontalPanoramic() {
        return getSupportInt(95);
    }

    public int getSupportDoorbellTalk() {
        return getSupportInt(101);
    }

    public int getSupportFullDayRecord() {
        return getSupportInt(88);
    }

    public int getSupportActiveDefence() {
        return getSupportInt(96);
    }

    public int getSupportMotionDetectArea() {
        return getSupportInt(97);
    }

    public int getSupportPtzAutoReset() {
        return getSupportInt(90);
    }

    public int getSupportCustomVoice() {
        return getSupportInt(92);
    }

    public int getSupportCustomVoicePlan() {
        return getSupportInt(222);
    }

    public int getSupportFisheyeMode() {
        return getSupportInt(91);
    }

    public int getSupportNewTalk() {
        return getSupportInt(87);
    }

    public int getSupportNewSearchRecords() {
        return getSupportInt(256);
    }

    public int getSupportIntelligentTrack() {
        return getSupportInt(73);
    }

    public int getSupportKeyFocus() {
        return getSupportInt(74);
    }

    public int getSupportVolumnSet() {
        return getSupportInt(75);
    }

    public int getSupportUnlock() {
        return getSupportInt(78);
    }

    public int getSupportPresetAlarm() {
        return getSupportInt(72);
    }

    public int getSupportPtzLeftRightMirror() {
        return getSupportInt(38);
    }

    public int getSupportPreP2P() {
        // Devices reporting more than one channel always get 0 here, whatever index 59 holds.
        if (deviceInfo.getChannelNumber() > 1) {
            return 0;
        }

        return getSupportInt(59);
    }

    public int getSupportMicroscope() {
        return getSupportInt(60);
    }

    public int getSupportBluetooth() {
        return getSupportInt(58);
    }

    /**
     * 是否支持远程监测灵敏度调节
     *
     * @return 1-支持
     */
    public int getSupportSensibilityAdjust() {
        return getSupportInt(61);
    }

    public int getSupportProtectionMode() {
        return getSupportInt(64);
    }

    public int getSupportRateLimit() {
        return getSupportInt(65);
    }

    public int getSupportReplaySpeed() {
        return getSupportInt(68);
    }

    public int getSupportAudioOnOff() {
        return getSupportInt(69);
    }

    /**
     * 是否支持通道掉线上报
     *
     * @return 1-支持
     */
    public int getSupportChannelOffline() {
        return getSupportInt(70);
    }

    public int getSupportMusic() {
        return getSupportInt(67);
    }

    public int getSupportAutoAdjust() {
        return getSupportInt(45);
    }

    public int getSupportFlowStatistics() {
        return getSupportInt(53);
    }

    public int getSupportMore() {
        return getSupportInt(54);
    }

    public int getSupportExpiry() {
        return getSupportInt(161);
    }

    public int getSupportTemperatureAlarm() {
        return getSupportInt(76);
    }

    public int getSupportBellSounds() {
        return getSupportInt(108);
    }

    public int getSupportModifyUserName() {
        return getSupportInt(110);
    }

    public int getSupportVerticalPanoramic() {
        return getSupportInt(112);
    }

    public int getSupportAlarmLight() {
        return getSupportInt(113);
    }

    public int getSupportAlarmArea() {
        return getSupportInt(114);
    }

    public int getSupportVideoMode() {
        return getSupportInt(116);
    }

    public int getSupportPirSetting() {
        return getSupportInt(118);
    }

    public int getSupportBatteryManage() {
        return getSupportInt(119);
    }

    public int getSupportAddSmartChildDev() {
        return getSupportInt(156);
    }

    public int getSupportDeleteCard() {
        return getSupportInt(160);
    }

    public int getSupportSmartChildDev() {
        // Parsed directly rather than through getSupportInt, so negative values survive unchanged
        // instead of being clamped to 0.
        String supportValue = getSupportValue(155);

        if (!TextUtils.isEmpty(supportValue)) {
            try {
                return Integer.parseInt(supportValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Missing or non-numeric values yield -1, which lets a caller tell an absent capability
        // from an explicit 0.
        return -1;
    }

    public int getSupportPrivateCloud() {
        return getSupportInt(211);
    }

    public int getSupportPirDetect() {
        return getSupportInt(100);
    }

    public int getSupportListPlay() { return getSupportInt(257); }

    public int getSupportHumanService() {
        return getSupportInt(105);
    }

    public int getSupportHumanTracking() {
        return getSupportInt(198);
    }

    public int getSupportFaceDetectk() {
        return getSupportInt(102);
    }

    public int getSupportDefenceShowPir() {
        return getSupportInt(174);
    }

    public int getSupportHumanFilter() {
        return getSupportInt(104);
    }

    public int getSupportFullScreenPtz() {
        return getSupportInt(81);
    }

    public int getSupportSignalAsyn() { return getSupportInt(183); }

    public int getSupportHubAuto() {
        return getSupportInt(138);
    }

    public int getSupportPtzHorizontal360() {
        return getSupportInt(199);
    }

    public int getSupportPlaybackQualityChange() {
        return getSupportInt(200);
    }

    public int getSupportPartialImageOptimize() {
        return getSupportInt(221);
    }

    public int getSupportStopRecordVideo() {
        return getSupportInt(219);
    }

    public int getSupportHighTemperatureAlarm() {
        return getSupportInt(271);
    }

    public int getSupportTemperaturePip() {
        return getSupportInt(270);
    }

    public int getSupportRemindAudition() {
        return getSupportInt(434);
    }

    public int getSupportForbitAntArmy() {
        return getSupportInt(150);
    }

    public int getSupportSdFrameQuickplay() {
        return getSupportInt(149);
    }

    public int getSupportForbidLanChangeWifi() {
        return getSupportInt(146);
    }

    public int getSupportSmartStatistics() {
        return getSupportInt(147);
    }

    public int getSupportAssociateDoorlockOnline() {
        return getSupportInt(415);
    }

    public int getSupportDoorlockBeAssociatedOnline() {
        return getSupportInt(416);
    }

    public int getSupportOfflineTempPassword() {
        return getSupportInt(411);
    }

    public int getSupportForbiddenShare() {
        return getSupportInt(378);
    }

    public int getSupportLinkage() {
        return getSupportInt(412);
    }

    public int getSupportIsApi() {
        return getSupportInt(145);
    }

    public int getSupportSmartDefence() {
        return getSupportInt(184);
    }

    public int getSupportSmartBodyDetect() {
        return getSupportInt(244);
    }

    public int getSupportPtzcmdViaP2pv3() {
        return getSupportInt(169);
    }

    public int getSupportPirSettingType() {
        return getSupportInt(210);
    }

    public int getSupportWatchRemoteMonitoring() {
        return getSupportInt(413);
    }

    public int getSupportSmartDistribution() {
        return getSupportInt(418);
    }

    public int getSupportWorkMode() {
        return getSupportInt(435);
    }

    public int getSupportReverseDirect() {
        int reverseDirect = 0;
        try {
            // Index 69 is consulted only while the REVERSE_DIRECT gray switch reads true; with the
            // switch off the result is 0.
            if (GrayConfigType.REVERSE_DIRECT.getBooleanConfig()) {
                reverseDirect = getSupportInt(69);
            }
        } catch (Exception ignored) {
        }
        // Any exception thrown by the config check or the lookup is swallowed and leaves the
        // default 0.
        return reverseDirect;
    }

    public int getSupportNfcLock() {
        return getSupportInt(456);
    }

    public int getSupportFormatInUsing() {
        // Same scheme as getSupportSmartChildDev: raw parsed value, or -1 when index 354 is empty
        // or not a number.
        String supportValue = getSupportValue(354);

        if (!TextUtils.isEmpty(supportValue)) {
            try {
                return Integer.parseInt(supportValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    public int getSupportLightActivityRemind() {
        return getSupportInt(301);
    }

    public int getSupportNvrWhitelist() {
        return getSupportInt(85);
    }

    public int getSupportTalkPriorToPtz() {
        return getSupportInt(208);
    }

    public int getSupportBatteryDeviceP2p() {
        return getSupportInt(336);
    }

    public int getSupportBatteryNonPeroperateP2p() {
        return getSupportInt(417);
    }

    public int getSupportCruiseTraking() {
        return getSupportInt(197);
    }

    public int getSupportSwitchTalkmode() {
        return getSupportInt(170);
    }

    public int getSupportQosTalkVersion() {
        return getSupportInt(287);
    }

    public int getSupportDiskBlacklist() {
        return getSupportInt(367);
    }

    public int getSupportWanderAlarmDuration() {
        return getSupportInt(363);
    }

    public int getSupportEntranceCallToUnlock() {
        return getSupportInt(350);
    }

    public int getSupportyAiIntelligent() {
        return getSupportInt(349);
    }

    public int getSupportFilter() {
        return getSupportInt(360);
    }

    public int getSupportDevicePicInPic() {
        return getSupportInt(460);
    }

    public int getSupportSimCard() {
        return getSupportInt(194);
    }

    public int getSupportPlaybackAsyn() {
        return getSupportInt(375);
    }

    public int getSupportNvrEncrypt() {
        return getSupportInt(465);
    }

    public int getSupportNvrPassthrough() {
        return getSupportInt(439);
    }

    public int getSupportChannelTalk() {
        return getSupportInt(192);
    }

    public int getSupportDefaultVoice() {
        return getSupportInt(202);
    }

    public int getSupportChangeVolume() {
        return getSupportInt(203);
    }

    public int getSupportCloseInfraredLight() {
        return getSupportInt(48);
    }

    public int getSupportTalkVolumeAdj() {
        return getSupportInt(455);
    }

    public int getSupportTearFilm() {
        return getSupportInt(454);
    }

    public int getSupportBodyFaceFilter() {
        return getSupportInt(318);
    }

    public int getSupportFeatureTrack() {
        return getSupportInt(321);
    }

    public int getSupportFecCeilingCorrectType() {
        return getSupportInt(312);
    }

    public int getSupportFecFloorCorrectType() {
        return getSupportInt(314);
    }

    public int getSupportFecWallCorrectType() {
        return getSupportInt(313);
    }

    public int getSupportBatteryNum() {
        return getSupportInt(322);
    }

    public int getSupportUpgradeRemind() {
        return getSupportInt(329);
    }

    public int getSupportSetUpMesh() {
        return getSupportInt(394);
    }

    public int getSupportJoinMesh() {
        return getSupportInt(395);
    }

    public int getSupportApMode() {
        return getSupportInt(106);
    }
    
    public int supportReverseApConfig() {
        return getSupportInt(376);
    }

    /**
     * return feature value
     *
     * @param featureIndex illegal index will return empty string
     */
    private String getSupportString(int featureIndex) {
        String val = getSupportValue(featureIndex);

        // For example, a stored "-1" or an out-of-range index both come back as "", while
        // "1920-1080" is returned as is.
        if (TextUtils.isEmpty(val) || val.equalsIgnoreCase("-1")) {
            val = "";
        }

        return val;
    }

    private int getSupportInt(int featureIndex) {
        // Stays 0 when the value is empty or Integer.parseInt throws, because the assignment never
        // happens in those cases.
        int val = 0;
        String supportValue = getSupportValue(featureIndex);

        if (!TextUtils.isEmpty(supportValue)) {
            try {
                val = Integer.parseInt(supportValue);

                // Index-specific remap that runs before clamping: -1 at index 50 becomes 2, while
                // -1 at any other index becomes 0 on the next line.
                if (featureIndex == 50 && val == -1) {
                    val = 2;
                }

                // Clamps negatives to 0: "3" gives 3, "-1" gives 0 except at index 50, and "-5"
                // gives 0.
                val = Math.max(val, 0);
            } catch (NumberFormatException e) {
                // A non-numeric value such as "x" is only logged through the stack trace, and the
                // method returns 0.
                e.printStackTrace();
            }
        }

        return val;
    }

    private String getSupportValue(int featureIndex) {
        String supportValue;

        //先从产品能力模型获取，取不到再用能力字符串
        if (deviceInfo.getProductInfo() != null && deviceInfo.getProductInfo().realmGet$profile() != null) {
            // Reached only when both the product info and its profile are non-null; otherwise the
            // feature model is skipped entirely.
            supportValue = deviceInfo.getFeatureModel().getSupportValue(featureIndex);

            // An empty answer from the feature model is not final; lookup falls through to the
            // capability string.
            if (!TextUtils.isEmpty(supportValue)) {
                return supportValue;
            }
        }

        // Split happens once; after that, later changes to supportString are not seen unless
        // supportValues is set back to null. A null supportString leaves supportValues null, so
        // the split is retried on every lookup.
        if (supportValues == null) {
            initSupportValues();
        }

        // Indices are 1-based: with supportString "1|0|2", index 1 gives "1", index 3 gives "2",
        // and index 0 or 4 gives "".
        if (supportValues != null && featureIndex > 0 && featureIndex <= supportValues.length) {
            supportValue = supportValues[featureIndex - 1];
        } else {
            supportValue = "";
        }

        return supportValue;
    }

    private void initSupportValues() {
        if (supportString != null) {
            // String.split drops trailing empty fields, so "1|0||" yields two elements and indices
            // 3 and 4 fall outside the array, giving "" just as an empty field would.
            supportValues = supportString.split("\\|");
        }
    }

    public float getDeviceInfoRealRatio() {
        // An empty resolution splits into a single "" element, so the parse below throws and the
        // default is kept.
        String[] ratioValues = getSupportResolution().split("-");
        // Default ratio used whenever the resolution is missing or malformed.
        float initValue = 0.5625F;//9/16.0

        try {
            // Any failure here, such as a non-numeric part or a missing "-h" part causing an index
            // error, is swallowed and keeps the default.
            int w = Integer.valueOf(ratioValues[0]);
            int h = Integer.valueOf(ratioValues[1]);
            // Height over width, so "1024-768" gives 768 / 1024 = 0.75. Float division does not
            // throw, so a width of 0 gives infinity, or NaN when the height is also 0.
            initValue = h * 1.0F / w;
        } catch (Exception ignored) {
        }

        LogUtil.d("initRealRatio", "mRealRatio" + initValue);
        return initValue;
    }
}
