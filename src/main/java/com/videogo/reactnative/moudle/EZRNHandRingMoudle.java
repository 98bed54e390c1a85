/*
 * Exposes wristband Bluetooth operations to React Native JavaScript as a native module. Each
 * @ReactMethod turns its JavaScript arguments (ReadableMap or ReadableArray) into device-library
 * beans and forwards them to YSHandRingManager or LsBleManager. It then answers through a
 * Callback. Setting calls reply with the {ret, errorCode} map built by getRingResult, while search
 * results and upgrade progress are pushed later as events through RNHandRingEventEmitter. Some
 * calls are posted to the main looper through mHandler and the rest run on whatever thread the
 * bridge invokes them on. Modules are cached per ReactApplicationContext in INSTANCES, with
 * INSTANCE pointing at the one getInstance returned last, and both are cleared when that module's
 * catalyst instance is destroyed.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PedometerPage;
import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeConfig;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeResult;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeVersion;
import com.calrovia.lssleepanalyze_ndk.LSSleepStatusData;
import com.videogo.bluetooth.BeanUtilWrapper;
import com.videogo.bluetooth.LSSleepStatusAdapter;
import com.videogo.bluetooth.YSHandRingManager;
import com.videogo.bluetooth.YsOnSettingListener;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.reactnative.eventemitter.RNHandRingEventEmitter;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EZRNHandRingMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * getName returns this, so it is both the name JavaScript uses to find this module and the tag
     * on every debug log line below.
     */
    public static final String TAG = "EZRNHandRingMoudle";
    /**
     * Holds one module per React context and is read and written only under the class lock, in
     * getInstance and onCatalystInstanceDestroy.
     */
    public static Map<ReactApplicationContext, EZRNHandRingMoudle> INSTANCES = new HashMap<>();
    /**
     * Follows whichever module getInstance returned most recently, so with several contexts it
     * tracks the latest caller, not a fixed context.
     */
    public static EZRNHandRingMoudle INSTANCE = null;
    /**
     * Bound to the main looper, so any Runnable posted through it runs its device call on the UI
     * thread.
     */
    public Handler mHandler;

    public EZRNHandRingMoudle(ReactApplicationContext reactContext){
        super(reactContext);
        // This registration is undone in onCatalystInstanceDestroy; without that removal the
        // context would keep calling a destroyed module.
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Unregisters from the same context the constructor registered with, before the cache
        // entries are dropped.
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNHandRingMoudle.class) {
            // The removals are conditional. If getInstance has already stored a newer module for
            // this context, destroying an older one does not evict it, and the same check guards
            // INSTANCE.
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Returns the cached module for the context and creates and stores one on first request. For
     * example, two calls with the same context yield the same object, and each call also makes it
     * the INSTANCE.
     */
    public static EZRNHandRingMoudle getInstance(ReactApplicationContext reactContext){
        synchronized (EZRNHandRingMoudle.class) {
            EZRNHandRingMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNHandRingMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @ReactMethod
    public void AddSportsWristbandSuccess(){
        // Only refreshes all device groups so a newly added wristband shows up; no Bluetooth call
        // is made.
        CameraGroupHelper.INSTANCE.refreshAllGroup();
    }

    @ReactMethod
    public void deleteCarCamInfoWithSerial(String serial){
        // Steps run in order: drop the stored record for the serial, remove it from the ring
        // manager, delete its captured files, and refresh the groups last so the refreshed list no
        // longer contains it.
        CarDvrRepository.removeCarDvr(serial).local();
        YSHandRingManager.getInstance(getCurrentActivity()).removeDevice(serial);
        CaptureManagerV3.getInstance().deleteCapureFile(serial);
        CameraGroupHelper.INSTANCE.refreshAllGroup();
    }

    @ReactMethod
    public void jumpToBlueSetting(){
        // When no activity is current, getCurrentActivity returns null and the resulting exception
        // is caught and printed here, so JavaScript sees no effect and gets no error.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void disconnectDeviceMac(String mac){
        YSHandRingManager.getInstance(getCurrentActivity()).removeDevice(mac);
    }

    @ReactMethod
    public void checkingBluetoothStatusCallback(final Callback callback){
        // Replies with the string "1" or "0", not a boolean, and only once the posted check has
        // run on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean success = YSHandRingManager.getInstance(getCurrentActivity()).isOpenBluetooth();
                callback.invoke(success?"1":"0");
            }
        });

    }

    @ReactMethod
    public void isBluetoothPowerOnCallBack(final Callback callback){
        // Performs the same check with the same "1"/"0" string reply as
        // checkingBluetoothStatusCallback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean success = YSHandRingManager.getInstance(getCurrentActivity()).isOpenBluetooth();
                callback.invoke(success?"1":"0");
            }
        });
    }

    @ReactMethod
    public void searchDeviceWithMac(final String mac, final Callback callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback reports only whether searching could start. Found devices, voltage
                // changes, connect-state changes, device info and user info arrive later as
                // separate events, each forwarded unchanged to RNHandRingEventEmitter by this
                // listener.
                boolean ret = YSHandRingManager.getInstance(getCurrentActivity()).startSearchingMac(mac, new YSHandRingManager.HandRingManagerListener() {
                    @Override
                    public void onSearchDevice(String mac, String deviceType) {
                        RNHandRingEventEmitter.sendRNEventHandRingDeviceSearchResult(mac,deviceType);
                    }

                    @Override
                    public void onVoltageChanged(String mac) {
                        RNHandRingEventEmitter.sendRNEventVoltageChanged(mac);
                    }

                    @Override
                    public void onDeviceConnectStateChange(DeviceConnectState deviceConnectState, String mac) {
                        RNHandRingEventEmitter.sendRNEventDeviceConnectStateChange(deviceConnectState,mac);
                    }

                    @Override
                    public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
                        RNHandRingEventEmitter.sendRNEventReceiveDeviceInfo(deviceInfo);
                    }

                    @Override
                    public void onReceiveUserInfo(WeightUserInfo userInfo, String mac) {
                        RNHandRingEventEmitter.sendRNEventReceiveUserInfo(userInfo,mac);
                    }
                });
                callback.invoke(ret?"1":"0");
            }
        });
    }

    @ReactMethod
    public void checkDeviceConnectState(final String mac, final Callback callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the ordinal goes back under "connectState", so the numbers JavaScript sees
                // depend on the declaration order of DeviceConnectState's constants.
                DeviceConnectState deviceConnectState = LsBleManager.getInstance().checkDeviceConnectState(mac);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("connectState",deviceConnectState.ordinal());
                    WritableMap writableMap = new WritableNativeMap();
                    writableMap.putInt("connectState",deviceConnectState.ordinal());
                    callback.invoke(writableMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void connectDevice(final String mac, final Callback callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Replies "1" when the ring manager's connectDevice returns true and "0"
                // otherwise; later state changes are not reported through this callback.
                boolean success = YSHandRingManager.getInstance(getCurrentActivity()).connectDevice(mac);
                callback.invoke(success?"1":"0");
            }
        });
    }

    @ReactMethod
    public void readDeviceVoltage(final String mac, final Callback callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback always receives "1" once the request has been issued; no voltage
                // value comes back through it.
                YSHandRingManager.getInstance(getCurrentActivity()).getDevcieVoltage(mac);
                callback.invoke("1");
            }
        });
    }

    @ReactMethod
    public void getUpgradeStatusWithDevice(String broadcastId, Callback callback){
        LogUtil.debugLog(TAG,"getUpgradeStatusWithDevice:broadcastId:"+broadcastId);
        // Runs on the bridge thread without posting. Codes 1 to 4 are all reported as 5, while 0
        // and anything from 5 up pass through unchanged; for example 3 becomes 5, 0 stays 0 and 7
        // stays 7.
        int statusCode = YSHandRingManager.getInstance(getCurrentActivity()).getUpgradeStatusWithDevice(broadcastId);
        if(statusCode < 5 && statusCode > 0){
            statusCode = 5;
        }

        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("upgradeStatus",statusCode);
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void updateDeviceUserInfo(ReadableMap readableMap, final String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateDeviceUserInfo:userInfo"+readableMap.toString());
        // The bean is filled on the calling thread and only the device call is posted; it is final
        // so the Runnable can capture it.
        final PedometerUserInfo userInfo = new PedometerUserInfo();
        userInfo.setAge(readableMap.getInt("age"));
        userInfo.setWeight((float) readableMap.getDouble("weight"));
        userInfo.setHeight((float) readableMap.getDouble("height"));
        // Only 2 maps to FEMALE; any other number, including 0 and 1, gives MALE.
        userInfo.setUserGender((readableMap.getInt("userGender") == 2)?SexType.FEMALE : SexType.MALE);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                YSHandRingManager.getInstance(getCurrentActivity()).updateDeviceUserInfo(userInfo, broadcastId,new YsOnSettingListener() {
                    @Override
                    public void onResult(String result) {
                        LogUtil.debugLog(TAG,"updateDeviceUserInfo:result:"+result);
                        callback.invoke(getRingResult(result));
                    }
                });
            }
        });
    }

    @ReactMethod
    public void dataAnalysis(String srcSleepData, String valueOf, int srcSleepDataLength, int currentHeart, ReadableMap configuration, int repetitionDiff,final Callback callback){
        LogUtil.debugLog(TAG,"dataAnalysis srcSleepData:"+srcSleepData);
        // Only these three switches are set from configuration; every other setting keeps whatever
        // a new LSSleepAnalyzeConfig holds.
        LSSleepAnalyzeConfig config = new LSSleepAnalyzeConfig();
        config.setEnableHR(configuration.getBoolean("enableHR"));
        config.setEnableMulti(configuration.getBoolean("enableMulti"));
        config.setEnableNap(configuration.getBoolean("enableNap"));
        // valueOf is parsed with Long.valueOf, so it must be a decimal integer string; text such
        // as "12.5" throws NumberFormatException before any analysis runs. The analysis runs
        // synchronously on the bridge thread and always uses version V3.
        final ArrayList<LSSleepAnalyzeResult> response = YSHandRingManager.getInstance(getCurrentActivity()).dataAnalysis(srcSleepData, Long.valueOf(valueOf), srcSleepDataLength, currentHeart, config, LSSleepAnalyzeVersion.LSSleepAnalyzeVersion_V3);
        WritableArray resultsArray = Arguments.createArray();
        // Each analysis result becomes one map. All six summary fields are written with putDouble
        // whatever their Java type, so JavaScript receives them as plain numbers.
        for(LSSleepAnalyzeResult rst:response){
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putDouble("sleepTimeUTC",rst.sleepTimeUTC);
            writableMap.putDouble("getupTimeUTC",rst.getupTimeUTC);
            writableMap.putDouble("deepSleepTime",rst.deepSleepTime);
            writableMap.putDouble("lightSleepTime",rst.lightSleepTime);
            writableMap.putDouble("awakeSleepTime",rst.awakeSleepTime);
            writableMap.putDouble("awakeCount",rst.awakeCount);

            WritableArray sleepStatusArray = Arguments.createArray();
            ArrayList<LSSleepStatusData> sleepStatus = rst.sleepStatus;
            // A result whose sleepStatus is null still gets an empty "sleepStatus" array, so
            // JavaScript can iterate it without a null check.
            if(sleepStatus != null){
                for(LSSleepStatusData status:sleepStatus){
                    WritableMap sleepStatusMap = new WritableNativeMap();
                    sleepStatusMap.putDouble("startTime", status.startTime);
                    sleepStatusMap.putDouble("endTime", status.endTime);
                    sleepStatusMap.putInt("duration", status.duration);
                    // The status is sent as its enum ordinal, in the same way as connectState, so
                    // reordering the enum changes the numbers JavaScript receives.
                    sleepStatusMap.putInt("status", status.status.ordinal());

                    sleepStatusArray.pushMap(sleepStatusMap);
                }
            }

            writableMap.putArray("sleepStatus",sleepStatusArray);

            resultsArray.pushMap(writableMap);
        }

        // The reply is sent before the debug serialization below, so an exception thrown while
        // logging comes after JavaScript already has its results.
        callback.invoke(resultsArray);

        // Registers LSSleepStatusAdapter for LSSleepStatusData; the JSON it produces is used only
        // for the log line.
        Gson gson = new GsonBuilder().registerTypeAdapter(LSSleepStatusData.class, new LSSleepStatusAdapter()).create();
        LogUtil.debugLog(TAG,"dataAnalysis resp:"+gson.toJson(response));

    }

    @ReactMethod
    public void updateTimeFormat(String utcType, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateTimeFormat:type:"+utcType);
        // utcType must be the exact name of a HourSystem constant; valueOf throws
        // IllegalArgumentException for any other text. This call goes straight to LsBleManager and
        // is not posted.
        LsBleManager.getInstance().updateDeviceTimeFormat(broadcastId, HourSystem.valueOf(utcType), new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateTimeFormat result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void stopSearch(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                YSHandRingManager.getInstance(getCurrentActivity()).stopSearch();
            }
        });
    }

    @ReactMethod
    public void upgradingWithDevice(String broadcastId, String upgradeUrl, final Callback callback){
        LogUtil.debugLog(TAG,"upgradingWithDevice:broadcastId:"+broadcastId+",fileUrl:"+upgradeUrl);
        // The listener captures the outer broadcastId, so every emitted event is tagged with it
        // rather than with the mac passed to onDeviceUpdradeStateChange.
        YSHandRingManager.getInstance(getCurrentActivity()).upgradingWithDevice(broadcastId, upgradeUrl, new OnDeviceUpgradeListener() {
            @Override
            public void onDeviceUpgradeProcess( int process) {
                RNHandRingEventEmitter.sendUpgradeProgress(broadcastId,process);
            }

            @Override
            public void onDeviceUpdradeStateChange(String mac, DeviceUpgradeStatus deviceUpgradeStatus,int process) {
                // Any converted code below 5, including 0 and negatives, is raised to 5, unlike
                // getUpgradeStatusWithDevice, which leaves 0 as it is. For example, 2 is sent as 5
                // and 6 stays 6.
                int statusCode = YSHandRingManager.convertUpdateStatus(deviceUpgradeStatus);
                if(statusCode < 5){
                    statusCode = 5;
                }
                RNHandRingEventEmitter.sendUpgradeStatusChange(broadcastId,statusCode,process);
            }
        });

        // The reply goes out at once with ret true and errorCode -1, whatever later happens to the
        // upgrade; progress and outcome reach JavaScript only through the emitted events.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("ret",true);
        writableMap.putInt("errorCode",-1);
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void cancelDeviceUpgrading(String broadcastId){
        LogUtil.debugLog(TAG,"cancelDeviceUpgrading:broadcastId:"+broadcastId);
        YSHandRingManager.getInstance(getCurrentActivity()).cancelDeviceUpgrading(broadcastId);
    }

    @ReactMethod
    public void updateStepGoal(int step, Boolean enabel, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateStepGoal:step:"+step+",enable:"+enabel);
        // Not posted, like every setting call below except updateEventReminderInfo; the listener's
        // JSON reply is converted by getRingResult.
        YSHandRingManager.getInstance(getCurrentActivity()).updateStepGoal(step, enabel, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateStepGoal:result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
        
    }

    @ReactMethod
    public void updateEncourageInfo(ReadableMap readableMap,String broadcastId, final Callback callback){
        // targetValue is narrowed from double to float, and type and isEnable pass through
        // unchanged.
        YSHandRingManager.getInstance(getCurrentActivity()).updateEncourageInfo(
                readableMap.getInt("type"),
                (float)readableMap.getDouble("targetValue"),
                readableMap.getBoolean("isEnable"),
                broadcastId,
                new YsOnSettingListener() {
                    @Override
                    public void onResult(String result) {
                        LogUtil.debugLog(TAG,"updateStepGoal:result:"+result);
                        callback.invoke(getRingResult(result));
                    }
                });
    }

    @ReactMethod
    public void updateAlarmClock(ReadableArray array, Boolean enabled, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateAlarmClock:userInfo:"+array.toString());
        // Builds one PedometerAlarmClock per array entry, in array order; an empty array sends an
        // empty list together with the enabled flag.
        List<PedometerAlarmClock> alarmClocks = new ArrayList<>();
        for(int i = 0;i<array.size();i++){
            ReadableMap map= array.getMap(i);
            PedometerAlarmClock pam = new PedometerAlarmClock();
            pam.setEnableSwitch(map.getBoolean("isOpen"));
            // Hour and minute are joined without zero padding; for example, hour 7 and minute 5
            // give "7:5".
            String time = map.getInt("hour")+":"+map.getInt("minute");
            pam.setTime(time);
            // shockType is used as an ordinal of VibrationMode, so 0 selects its first constant; a
            // number outside the enum throws ArrayIndexOutOfBoundsException before anything is
            // sent.
            pam.setVibrationMode(VibrationMode.values()[map.getInt("shockType")]);
            pam.setVibrationIntensity1(map.getInt("shockLevel1"));
            pam.setVibrationIntensity2(map.getInt("shockLevel2"));
            pam.setVibrationDuration(map.getInt("shockTime"));
            ReadableArray weeks = map.getArray("weeks");
            List<WeekDay> weekDays = new ArrayList<>();
            // Uses the same day mapping as getWeekDays, and a missing weeks array leaves the clock
            // with no repeat days.
            if(weeks != null){
                for(int j = 0;j<weeks.size();j++){
                    weekDays.add(WeekDay.valueOf(YSHandRingManager.weekDays[weeks.getInt(j)]));
                }
            }
            pam.setRepeatDay(weekDays);
            alarmClocks.add(pam);
        }
        // enabled is passed on its own, separately from each clock's isOpen flag set above.
        LsBleManager.getInstance().updatePedometerAlarmClock(broadcastId, enabled, alarmClocks, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateAlarmClock result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updatePageSequence(ReadableMap displayPage, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updatePageSequence:displayPage:"+displayPage.toString());
        List<PedometerPage> pages = new ArrayList<>();
        // "info" holds PedometerPage ordinals, kept in the order given; one out-of-range number
        // throws and nothing is sent.
        ReadableArray info = displayPage.getArray("info");
        for(int i = 0;i<info.size();i++){
            int page = info.getInt(i);
            pages.add(PedometerPage.values()[page]);
        }
        YSHandRingManager.getInstance(getCurrentActivity()).updatePageSequence(pages, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updatePageSequence result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateNightDisplayMode(ReadableMap nightMode, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateNightDisplayMode:nightMode:"+nightMode.toString());
        // Times are joined as unpadded "hour:minute"; for example, 22 and 0 give "22:0".
        String startTime = nightMode.getInt("startHour")+":"+nightMode.getInt("startMin");
        String endTime = nightMode.getInt("endHour")+":"+nightMode.getInt("endMin");
        boolean isOpen = nightMode.getBoolean("isOpen");
        YSHandRingManager.getInstance(getCurrentActivity()).updateNightDisplayMode(startTime, endTime, isOpen, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateNightDisplayMode result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateMessageRemind(ReadableMap messageRemind, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateMessageRemind:messageRemind"+messageRemind.toString());
        boolean isOpen = messageRemind.getBoolean("isOpen");
        // Only types 1, 4 and 5 choose a specific MessageType; every other value, such as 2 or 3,
        // leaves ALL. The "type" key is read again for each comparison.
        MessageType messageType = MessageType.ALL;
        if(1 == messageRemind.getInt("type")){
            messageType = MessageType.INCOMING_CALL;
        }else if(4 == messageRemind.getInt("type")){
            messageType = MessageType.SMS;
        }else if(5 == messageRemind.getInt("type")){
            messageType = MessageType.WECHAT;
        }

        YSHandRingManager.getInstance(getCurrentActivity()).updateMessageRemind(isOpen, messageType, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateMessageRemind:result:"+result);
                callback.invoke(getRingResult(result));
            }
        });

    }

    @ReactMethod
    public void getDeviceInfoStringWithDeviceMac(final String mac, final Callback callback){
       mHandler.post(new Runnable() {
           @Override
           public void run() {
               // The ring manager's string is handed to JavaScript unchanged once the posted call
               // has run on the main thread.
               String deviceInfoStr = YSHandRingManager.getInstance(getCurrentActivity()).getDeviceInfoStringWithDeviceMac(mac);
               callback.invoke(deviceInfoStr);
           }
       });
    }

    @ReactMethod
    public void updateBehaviorRemind(ReadableMap remindInfo, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateBehaviorRemind:remindInfo:"+remindInfo.toString());
        // The JavaScript map is copied into a HashMap and given to BeanUtilWrapper.mapToObject to
        // fill the bean, so the key names JavaScript sends must match what that helper maps onto
        // BehaviorRemindInfo. The result is sent directly through LsBleManager.
        BehaviorRemindInfo behaviorRemindInfo = new BeanUtilWrapper<BehaviorRemindInfo>().mapToObject(remindInfo.toHashMap(),BehaviorRemindInfo.class);
        LsBleManager.getInstance().updateDeviceBehaviorReminder(broadcastId, behaviorRemindInfo, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateBehaviorRemind result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateHeartRateRange(int userAge, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateHeartRateRange:userAge:"+userAge);
        // Only the user's age is passed; no range limits are sent from here.
        YSHandRingManager.getInstance(getCurrentActivity()).updateHeartRateRange(userAge, broadcastId,new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateBehaviorRemind result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateHeartRateAlertInfo(ReadableMap readableMap, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateHeartRateAlertInfo:alertInfo:"+readableMap.toString());
        PedometerHeartRateAlert heartRateAlert = new PedometerHeartRateAlert();
        // The three alert values are copied as given; this code does not check that the minimum is
        // below the maximum.
        heartRateAlert.setEnable(readableMap.getBoolean("isEnable"));
        heartRateAlert.setMaxHeartRate(readableMap.getInt("maxHeartRate"));
        heartRateAlert.setMinHeartRate(readableMap.getInt("minHeartRate"));
        YSHandRingManager.getInstance(getCurrentActivity()).updateHeartRateAlertInfo(heartRateAlert, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateHeartRateAlertInfo result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateHeartRateDetectionMode(int hrMode, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateHeartRateDetection:detectInfo:enableMode"+hrMode);
        YSHandRingManager.getInstance(getCurrentActivity()).updateHeartRateDetectionMode(hrMode, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateHeartRateDetectionMode result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateEventReminderInfo(ReadableMap eventInfo, ReadableArray addweeks, final String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateEventReminderInfo:eventInfo"+eventInfo.toString()+",addweeks:"+addweeks.toString());
        final PedometerEventReminder eventReminder = new PedometerEventReminder();
        eventReminder.setIndex(eventInfo.getInt("index"));
        // Hour and minute are passed as two ints here, not as the "hour:minute" string used for
        // alarms and sedentary reminders.
        eventReminder.setTime(eventInfo.getInt("hour"),eventInfo.getInt("minute"));
        eventReminder.setEnable(eventInfo.getBoolean("eventSwitch"));
        eventReminder.setRepeatDay(getWeekDays(addweeks));
        // eventcontent is optional, and when the key is absent the reminder content is set to an
        // empty string.
        eventReminder.setReminderContent(eventInfo.hasKey("eventcontent")?eventInfo.getString("eventcontent"):"");
        // Vibration mode is fixed to continuous whatever JavaScript sends; only the intensities
        // and duration come from eventInfo.
        eventReminder.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
        eventReminder.setVibrationIntensity1(eventInfo.getInt("shockLevel1"));
        eventReminder.setVibrationIntensity2(eventInfo.getInt("shockLevel2"));
        eventReminder.setVibrationDuration(eventInfo.getInt("shockTime"));

        // The bean is built on the calling thread and is final so the posted Runnable can capture
        // it; only the device call runs on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                YSHandRingManager.getInstance(getCurrentActivity()).updateEventReminderInfo(eventReminder, broadcastId,new YsOnSettingListener() {
                    @Override
                    public void onResult(String result) {
                        LogUtil.debugLog(TAG,"updateDeviceUserInfo:result:"+result);
                        callback.invoke(getRingResult(result));
                    }
                });
            }
        });
    }

    @ReactMethod
    public void updateSedentaryInfo(ReadableArray sedentarys, Boolean enabel, String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateSedentaryInfo:sedentarys:"+sedentarys.toString());
        List<PedometerSedentaryInfo> dsInfos = new ArrayList<>();
        for(int i = 0;i<sedentarys.size();i++){
            PedometerSedentaryInfo dsInfo = new PedometerSedentaryInfo();
            // Each field comes from a fresh getMap(i) lookup of the same entry. Start and end
            // times are unpadded "hour:minute", so 9 and 30 give "9:30".
            dsInfo.setEnableSedentaryReminder(sedentarys.getMap(i).getBoolean("isOpen"));
            dsInfo.setEnableSedentaryTime(sedentarys.getMap(i).getInt("interval"));
            dsInfo.setReminderStartTime(sedentarys.getMap(i).getInt("startHour")+":"+sedentarys.getMap(i).getInt("startMinute"));
            dsInfo.setReminderEndTime(sedentarys.getMap(i).getInt("endHour")+":"+sedentarys.getMap(i).getInt("endMinute"));
            ReadableArray weeks = sedentarys.getMap(i).getArray("weeks");
            dsInfo.setRepeatDay(getWeekDays(weeks));
            // As for event reminders, the vibration mode is fixed to continuous, and only the
            // intensities and duration come from the entry.
            dsInfo.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
            dsInfo.setVibrationIntensity1(sedentarys.getMap(i).getInt("shockLevel1"));
            dsInfo.setVibrationIntensity2(sedentarys.getMap(i).getInt("shockLevel2"));
            dsInfo.setVibrationDuration(sedentarys.getMap(i).getInt("shockTime"));
            dsInfos.add(dsInfo);
        }
        YSHandRingManager.getInstance(getCurrentActivity()).updateSedentaryInfo(dsInfos,enabel, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateSedentaryInfo:result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    @ReactMethod
    public void updateDialPeaceInfo(ReadableMap dialInfo, final String broadcastId, final Callback callback){
        LogUtil.debugLog(TAG,"updateDialPeaceInfo:dialInfo:"+dialInfo.toString());
        // dialStyle arrives 1-based from JavaScript and is shifted to 0-based here; for example,
        // style 1 is sent as 0.
        YSHandRingManager.getInstance(getCurrentActivity()).updateDialPeaceInfo(dialInfo.getInt("dialStyle")-1, broadcastId, new YsOnSettingListener() {
            @Override
            public void onResult(String result) {
                LogUtil.debugLog(TAG,"updateDialPeaceInfo result:"+result);
                callback.invoke(getRingResult(result));
            }
        });
    }

    /**
     * Turns a setting listener's JSON text into the {ret, errorCode} map that every setting
     * callback receives. Missing keys give false and 0 through optBoolean and optInt. Text that is
     * not a JSON object, or null, is caught, so the caller still gets ret false and errorCode 0.
     * For example, {"ret":true,"errorCode":3} yields ret true and errorCode 3.
     */
    final WritableMap getRingResult(String result){
        boolean ret = false;
        int errorCode = 0;
        try{
            JSONObject resultJson = new JSONObject(result);
            ret = resultJson.optBoolean("ret");
            errorCode = resultJson.optInt("errorCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("ret",ret);
        writableMap.putInt("errorCode",errorCode);
        return writableMap;
    }

    /**
     * Maps JavaScript day numbers to WeekDay by indexing YSHandRingManager.weekDays and looking
     * the name found there up with WeekDay.valueOf. A null array returns an empty list, and a
     * number outside that array throws. For example, [0, 2] yields the constants named at
     * positions 0 and 2, in that order.
     */
    public static List<WeekDay> getWeekDays(ReadableArray weeks){
        List<WeekDay> weekDays = new ArrayList<>();
        if(weeks != null){
            for(int j = 0;j<weeks.size();j++){
                weekDays.add(WeekDay.valueOf(YSHandRingManager.weekDays[weeks.getInt(j)]));
            }
        }
        return weekDays;
    }

    /**
     * Required by ActivityEventListener; this module takes no action on activity results.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Required by ActivityEventListener; new intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
