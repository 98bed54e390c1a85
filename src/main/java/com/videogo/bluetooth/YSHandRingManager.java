/*
 * Bridges a wearable Bluetooth SDK to the app and its backend: it searches for a band by MAC,
 * connects it, tracks it and pushes settings to it. Every device operation goes through the BLE
 * manager singleton, and each first stops whatever the SDK is doing (search, pairing, upgrade or
 * data receiving). Connected devices live in tempList, keyed by broadcast id. findDeviceInfo and
 * getMacAddressByBroadcastId turn the broadcast ids that callers pass into tracked entries and MAC
 * addresses. Measurements arrive through receiveCallback, are wrapped in the rigmodel classes,
 * turned into JSON and uploaded by requestData. Status changes reach the single handRingListener
 * that startSearchingMac installs.
 */
package com.videogo.bluetooth;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.SearchCallback;
import com.calrovia.ble.bean.BloodGlucoseData;
import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.CyclingData;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.KitchenScaleData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.PedometerDialPeaceInfo;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHealthWalking;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerHeartRateData;
import com.calrovia.ble.bean.PedometerQuietMode;
import com.calrovia.ble.bean.PedometerRunningCalorieData;
import com.calrovia.ble.bean.PedometerRunningStatus;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerSleepData;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.SportNotifyConfirm;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceFunctionType;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DialPeaceStyle;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerEncourageType;
import com.calrovia.ble.bean.constant.PedometerPage;
import com.calrovia.ble.bean.constant.PedometerSportsType;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyze;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeConfig;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeResult;
import com.calrovia.lssleepanalyze_ndk.LSSleepAnalyzeVersion;
import com.videogo.bluetooth.rigmodel.CalorieData;
import com.videogo.bluetooth.rigmodel.HeartRateData;
import com.videogo.bluetooth.rigmodel.SleepData;
import com.videogo.bluetooth.rigmodel.SportsData;
import com.videogo.bluetooth.rigmodel.StepsData;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.R;
import com.videogo.device.RNLsDeviceInfo;
import com.videogo.device.VoltageModel;
import com.videogo.device.YSLSBleDeviceInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.permission.PermissionHelper;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.GpsListener;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used as a lazily created singleton through getInstance. Building it loads the native
 * sleep-analysis library in the static block and initialises the SDK in the constructor, so no SDK
 * call here should run before an instance exists.
 */
public class YSHandRingManager {
    /**
     * Callback set through which the SDK's results reach the caller. onVoltageChanged and
     * onDeviceConnectStateChange receive the broadcast id in their String parameter. The caller
     * then reads the stored state through getDeviceInfoStringWithDeviceMac.
     */
    public interface HandRingManagerListener {
        void onSearchDevice(String mac, String json);
        void onReceiveUserInfo(WeightUserInfo userInfo, String json);
        void onReceiveDeviceInfo(LsDeviceInfo deviceInfo);
        void onDeviceConnectStateChange(DeviceConnectState deviceConnectState, String json);
        void onVoltageChanged(String json);
    }

    /**
     * Assigned only in startSearchingMac. Every callback checks it for null before using it, so
     * events that arrive before a search has been started are applied to tempList but not
     * reported.
     */
    public HandRingManagerListener handRingListener;

    public Context context;
    public static final String TAG = YSHandRingManager.class.getName();
    /**
     * Day names in Monday-first order, held as plain strings rather than WeekDay constants.
     */
    public static final String [] weekDays = {"MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY"};
    /**
     * When true, most update methods ignore the caller's arguments, send fixed sample values, and
     * route the result to defaultSettingListener instead of the caller's listener.
     */
    public static boolean TEST_MODE = false;
    /**
     * Devices registered through connectDevice. connectDevice removes an existing entry before
     * adding it again, so it holds at most one entry per broadcast id. findDeviceInfo and every
     * lookup below scan it in order.
     */
    public ArrayList<YSLSBleDeviceInfo> tempList = new ArrayList<YSLSBleDeviceInfo>();
    /**
     * The "open GPS" dialog, kept between cycling notifies so that it can be dismissed once GPS
     * turns on.
     */
    public EZDialog dialog = null;
    /**
     * The activity the cached dialog was built against. When the current activity differs, the
     * dialog is rebuilt.
     */
    private Object dialogOwner = null;

    /**
     * Single SDK data callback, passed to startDataReceiveService by connectDevice. It keeps
     * tempList entries up to date, forwards events to handRingListener, and uploads pedometer
     * measurements.
     */
    public ReceiveDataCallback receiveCallback = new ReceiveDataCallback() {
        @Override
        public void onReceiveWeightData_A3(WeightData_A3 weightData_A3) {
            LsBleManager.getInstance().setLogMessage("object data >> " + weightData_A3.toString());
            weightData_A3.getImpedance();
        }

        @Override
        public void onReceiveUserInfo(WeightUserInfo weightUserInfo) {
            // The user info is stored only on an already tracked device, but the listener is told
            // whether or not a match was found.
            YSLSBleDeviceInfo deviceInfo = findDeviceInfo(weightUserInfo.getBroadcastId());
            if (null != deviceInfo) {
                deviceInfo.userInfo = weightUserInfo;
            }

            if (null != handRingListener) {
                handRingListener.onReceiveUserInfo(weightUserInfo, weightUserInfo.getBroadcastId());
            }
        }

        @Override
        public void onReceivePedometerMeasureData(Object oData, PacketProfile mPacketProfile, String deviceId) {
            LogUtil.d(TAG, mPacketProfile.name() + oData.getClass().getName() + "," + JsonUtils.toJson(oData));
            SDCard.writeLog(mPacketProfile.name(), mPacketProfile.name() + oData.getClass().getName() + "," + JsonUtils.toJson(oData));
            LsBleManager.getInstance().setLogMessage("object data >> " + oData.toString());

            String project = "";
            String json = "";
            String id = "";
            // Both of these profiles carry an ArrayList of PedometerData. The unchecked cast
            // depends on that. Each element is sent as its own "steps" upload, so a list of 24
            // hourly records makes 24 requestData calls.
            if(mPacketProfile == PacketProfile.DAILY_MEASUREMENT_DATA || mPacketProfile == PacketProfile.PER_HOUR_MEASUREMENT_DATA) {
                ArrayList<PedometerData> pedometerDataArrayList = (ArrayList<PedometerData>)oData;
                //上传步行数据
                for(PedometerData pedometerData : pedometerDataArrayList) {
                    StepsData stepsData = new StepsData(pedometerData);
                    json = JsonUtils.toJson(stepsData);
                    id = pedometerData.getBroadcastId();
                    requestData(mPacketProfile,"steps",json,id);
                }
            } else {
                // The same PedometerHeartRateData type is uploaded under two categories, chosen by
                // profile. Only RUNNING_HEART_RATE_DATA goes to "sportsHeartRate".
                if(oData instanceof PedometerHeartRateData) {
                    if(mPacketProfile == PacketProfile.RUNNING_HEART_RATE_DATA) {
                        project = "sportsHeartRate";
                    } else {
                        project = "hartRate";
                    }
                    PedometerHeartRateData pedometerHeartRateData = (PedometerHeartRateData)oData;
                    HeartRateData heartRateData = new HeartRateData(pedometerHeartRateData);
                    json = JsonUtils.toJson(heartRateData);
                    id = pedometerHeartRateData.getBroadcastId();
                } else if(oData instanceof PedometerRunningCalorieData) {
                    project = "calories";
                    PedometerRunningCalorieData pedometerRunningCalorieData = (PedometerRunningCalorieData)oData;
                    CalorieData calorieData = new CalorieData(pedometerRunningCalorieData);
                    json = JsonUtils.toJson(calorieData);
                    id = pedometerRunningCalorieData.getBroadcastId();
                } else if(oData instanceof PedometerHealthWalking) {
                    // Walking, running and cycling records all share the "sports" category. Only
                    // the SportsData constructor overload differs.
                    project = "sports";
                    PedometerHealthWalking pedometerHealthWalking = (PedometerHealthWalking)oData;
                    SportsData sportsData = new SportsData(pedometerHealthWalking);
                    json = JsonUtils.toJson(sportsData);
                    id = pedometerHealthWalking.getBroadcastId();
                } else if(oData instanceof PedometerRunningStatus) {
                    project = "sports";
                    PedometerRunningStatus pedometerRunningStatus = (PedometerRunningStatus)oData;
                    id = pedometerRunningStatus.getBroadcastId();
                    SportsData sportsData =  new SportsData(pedometerRunningStatus);
                    json = JsonUtils.toJson(sportsData);
                } else if(oData instanceof CyclingData) {
                    // A cycling record ends the session, so the GPS distance listener that
                    // pushSportNotifyConfirm registered is cleared here.
                    LocationManage.getInstance().clrearGpsListener(LocalInfo.getInstance().getContext());
                    project = "sports";
                    CyclingData cyclingData = (CyclingData)oData;
                    id = cyclingData.getBroadcastId();
                    SportsData sportsData =  new SportsData(cyclingData);
                    json = JsonUtils.toJson(sportsData);
                } else if(oData instanceof PedometerSleepData) {
                    project = "sleep";
                    PedometerSleepData pedometerSleepData = (PedometerSleepData)oData;
                    id = pedometerSleepData.getBroadcastId();
                    SleepData sleepData = new SleepData(pedometerSleepData);
                    json = JsonUtils.toJson(sleepData);
                }
                // If the object matched none of the branches, project and json are still empty.
                // requestData then writes its log line and returns without uploading.
                requestData(mPacketProfile,project,json, id);
            }
        }

        @Override
        public void onReceivePedometerData(PedometerData pedometerData) {
            LogUtil.debugLog(TAG, "onReceivePedometerData," + JsonUtils.toJson(pedometerData));
        }

        @Override
        public void onDeviceConnectStateChange(DeviceConnectState deviceConnectState, String broadcastId) {
            Log.d(TAG, "onDeviceConnectStateChange: broadcastId:" + broadcastId  + "connectState:" + deviceConnectState);
            // Untracked devices are ignored entirely, including the listener callback. For tracked
            // ones the new state is stored first, so that getDevcieVoltage and the listener both
            // see it.
            YSLSBleDeviceInfo deviceInfo = findDeviceInfo(broadcastId);
            if (null != deviceInfo) {
                deviceInfo.connectState = deviceConnectState;
                // The voltage is read only if the SDK reports the device as connected. Its result
                // arrives later through onVoltageChanged.
                getDevcieVoltage(broadcastId);
                if (null != handRingListener) {
                    handRingListener.onDeviceConnectStateChange(deviceConnectState, broadcastId);
                }
            }
        }

        @Override
        public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
            if (null == deviceInfo)
                return;

            Log.e("LS-BLE", "Demo-Update Device Info:" + deviceInfo.toString());
            // The raw device info replaces the stored one on the matching entry, so later MAC
            // lookups use the SDK's latest data.
            YSLSBleDeviceInfo lsbleDeviceInfo = findDeviceInfo(deviceInfo.getBroadcastID());
            if (null != lsbleDeviceInfo) {
                lsbleDeviceInfo.deviceInfo = deviceInfo;
            }
            if (null != handRingListener) {
                handRingListener.onReceiveDeviceInfo(deviceInfo);
            }
        }

        @Override
        public void onReceiveBloodGlucoseData(BloodGlucoseData bloodGlucoseData) {

        }

        @Override
        public void onReceiveBloodPressureData(BloodPressureData bloodPressureData) {

        }

        @Override
        public void onReceiveKitchenScaleData(KitchenScaleData kitchenScaleData) {

        }

        @Override
        public void onReceiveWeightDta_A2(WeightData_A2 weightData_A2) {

        }

        @Override
        public void onPedometerSportsModeNotify(final String deviceId, final SportNotify sportNotify) {
            LogUtil.debugLog(TAG, "onPedometerSportsModeNotify sportNotify >> macAddress:" + deviceId + "," + sportNotify.toString());
            sportNotify.setDeviceId(deviceId.replace(":", ""));
            // Only cycling needs GPS. Every other sport type is answered right away with
            // PhoneGpsStatus.Unavailable, and no location tracking is started.
            if (sportNotify.getSportsType() == PedometerSportsType.CYCLING) {
                // The confirm is sent only when the permission is granted. If the request is
                // denied or cancelled, no reply is pushed and the device gets no confirmation.
                PermissionHelper.requestLocation(ActivityStack.getInstance().getCurrentActivity(),
                        new PermissionHelper.PermissionListener() {
                            @Override
                            public void permissionRationale(int requestCode) {
                            }

                            @Override
                            public void permissionGranted(int requestCode) {
                                // With location already enabled, the confirm goes out at once.
                                // pushSportNotifyConfirm re-checks readiness itself.
                                boolean gpsReady = GpsListener.isLocationEnabled(LocalInfo.getInstance().getContext());
                                if (gpsReady) {
                                    pushSportNotifyConfirm(sportNotify, deviceId);
                                } else {
                                    // Waits for the user to turn location on. The listener fires
                                    // the confirm only on a change to open, then stops listening,
                                    // so one enable event sends one confirm.
                                    GpsListener.getInstance().openGpsChangeListerner();
                                    GpsListener.getInstance().setListener(new GpsListener.GpsStatusChanged() {
                                        @Override
                                        public void onStatusChanged(boolean isOpen) {
                                            if (isOpen) {
                                                // The dialog may still be showing, because the user
                                                // went to settings from it. It is closed before the
                                                // confirm is sent.
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                                pushSportNotifyConfirm(sportNotify, deviceId);
                                                GpsListener.getInstance().closeGpsChangeListener();
                                            }
                                        }
                                    });

                                    // The dialog is built against the activity that is current at
                                    // that moment, and shown again on later cycling notifies while
                                    // that activity stays current. Its button handlers do not capture sportNotify, so
                                    // reusing it does not tie it to an old session.
                                    if (dialog == null || dialogOwner != ActivityStack.getInstance().getCurrentActivity()) {
                                        dialogOwner = ActivityStack.getInstance().getCurrentActivity();
                                        dialog = new EZDialog.Builder(ActivityStack.getInstance()
                                                .getCurrentActivity())
                                                .setTitle(R.string.open_gps)
                                                .setMessage(R.string.gps_service_tip)
                                                .setPositiveButton(R.string.confirm,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                Intent intent = new Intent();
                                                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                ActivityStack.getInstance().getCurrentActivity().startActivity(intent);
                                                            }
                                                        })
                                                .setNegativeButton(R.string.cancel,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                GpsListener.getInstance().closeGpsChangeListener();
                                                            }
                                                        }).create();
                                    }
                                    dialog.show();
                                }
                            }

                            @Override
                            public void permissionDenied(int requestCode) {
                            }

                            @Override
                            public void permissionSetting(int requestCode) {
                            }

                            @Override
                            public void permissionCancel(int requestCode) {
                            }
                        });
            } else {
                // Built without a listener, so the outcome of this push is not observed.
                SportNotifyConfirm sportNotifyConfirm = new SportNotifyConfirm(sportNotify, PhoneGpsStatus.Unavailable);
                LogUtil.debugLog(TAG, "onPedometerSportsModeNotify SportNotifyConfirm >> macAddress:" + deviceId + "," + sportNotifyConfirm.toString());
                LsBleManager.getInstance().pushDeviceMessage(deviceId, sportNotifyConfirm, null);
            }
        }
    };

    /**
     * Returns the first tempList entry whose stored broadcast id equals the argument. It returns
     * null for a null or empty id or when nothing matches. The comparison is exact and
     * case-sensitive.
     */
    public final YSLSBleDeviceInfo findDeviceInfo(String broadcastId) {
        YSLSBleDeviceInfo deviceInfo = null;
        if (TextUtils.isEmpty(broadcastId))
            return null;
        for (YSLSBleDeviceInfo info : tempList) {
            if (broadcastId.equals(info.deviceInfo.getBroadcastID())) {
                deviceInfo = info;
                break;
            }
        }
        return deviceInfo;
    }

    /**
     * Ready means both that the fine-location permission is granted and that the system location
     * mode is not off. Either one alone gives false.
     */
    public final boolean isGpsReady() {
        int check = ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return check == PackageManager.PERMISSION_GRANTED && isLocationEnabled();
    }

    /**
     * Tells the device whether the phone can supply position. If GPS is ready, it then streams the
     * phone's measured distance and speed to the device.
     */
    public final void pushSportNotifyConfirm(final SportNotify sportNotify, final String macAddress) {
        boolean gpsReady = isGpsReady();
        // The status is checked when the confirm is built: PositioningSuccess only if isGpsReady
        // is true, otherwise Unavailable.
        SportNotifyConfirm sportNotifyConfirm = new SportNotifyConfirm(sportNotify, gpsReady ? PhoneGpsStatus.PositioningSuccess : PhoneGpsStatus.Unavailable);
        LogUtil.debugLog(TAG, "onPedometerSportsModeNotify SportNotifyConfirm >> macAddress:" + macAddress + "," + sportNotifyConfirm.toString());
        LsBleManager.getInstance().pushDeviceMessage(macAddress, sportNotifyConfirm, new OnSettingListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.debugLog(TAG, "onPedometerSportsModeNotify onSuccess >> " + s);
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                LogUtil.debugLog(TAG, "onPedometerSportsModeNotify onFailure >> " + errorCode);
            }
        });

        // Readiness is checked again before the distance listener is registered. The listener
        // stays until a CyclingData packet clears it in receiveCallback.
        if (isGpsReady()) {
            LocationManage.getInstance().registerGpsListener(LocalInfo.getInstance().getContext(),
                    new LocationManage.LogListener() {
                        @Override
                        public void log(String msg) {
                            LogUtil.errorLog(TAG, msg);
                            SDCard.writeGpsLog(msg);
                        }

                        @Override
                        public void onDistanceChanged(double distance, double speed) {
                            LogUtil.errorLog(TAG, distance + "," + speed);
                            SDCard.writeGpsLog(distance + "," + speed);
                            PedometerSportsInfo pInfo = new PedometerSportsInfo();
                            // Both values are truncated toward zero before they are sent. For
                            // example, 1234.9 becomes 1234, and a speed of 3.7 is cast to int and
                            // then to short, giving 3.
                            pInfo.setDistance((int) distance);
                            pInfo.setSpeed((short) (int) speed);
                            LsBleManager.getInstance().updatePedometerSportsInfo(macAddress, pInfo, new YsOnSettingListener() {
                                @Override
                                public void onResult(String result) {
                                    LogUtil.errorLog(TAG, result);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * getInstance keeps the context from its first call. Later calls return the same object and
     * ignore their argument.
     */
    public static YSHandRingManager instance = null;
    public static YSHandRingManager getInstance(Context context) {
        if(instance == null) {
            instance = new YSHandRingManager(context);
        }
        return instance;
    }

    //字段名 broadcastID 改为 broadcastId
    public final String deviceInfoToJson(LsDeviceInfo deviceInfo) {
        // Serialises the SDK bean and renames its broadcastID key to broadcastId, by text
        // replacement over the whole JSON string.
        return JsonUtils.toJson(deviceInfo).replace("broadcastID","broadcastId");
    }

    /**
     * Copies the fields of the app-side RNLsDeviceInfo into a new SDK LsDeviceInfo. Two fields are
     * converted through Integer.valueOf. connectDevice uses it when it first registers a device.
     */
    public final LsDeviceInfo convertToLsDeviceInfo(RNLsDeviceInfo rnDeviceInfo) {
        LsDeviceInfo deviceInfo = new LsDeviceInfo();
        deviceInfo.setBroadcastID(rnDeviceInfo.getBroadcastId());
        deviceInfo.setDeviceName(rnDeviceInfo.getDeviceName());
        deviceInfo.setDeviceType(rnDeviceInfo.getDeviceType());
        deviceInfo.setDeviceUserNumber(Integer.valueOf(rnDeviceInfo.getDeviceUserNumber()));
        deviceInfo.setMacAddress(rnDeviceInfo.getMacAddress());
        deviceInfo.setMaxUserQuantity(Integer.valueOf(rnDeviceInfo.getMaxUserQuantity()));
        deviceInfo.setManufactureData(rnDeviceInfo.getManufacturerData());
        deviceInfo.setProtocolType(rnDeviceInfo.getProtocolType());
        return deviceInfo;
    }

    /**
     * The device types passed to searchLsDevice. A band is found only if its type is among these
     * six.
     */
    private List<DeviceType> getDeviceTypes() {
        List<DeviceType> deviceTypes = new ArrayList<DeviceType>();
        deviceTypes.add(DeviceType.SPHYGMOMANOMETER); //血压计
        deviceTypes.add(DeviceType.FAT_SCALE);
        deviceTypes.add(DeviceType.WEIGHT_SCALE);
        deviceTypes.add(DeviceType.HEIGHT_RULER);
        deviceTypes.add(DeviceType.PEDOMETER); //计步器
        deviceTypes.add(DeviceType.KITCHEN_SCALE);
        return deviceTypes;
    }

    /**
     * @param macAddress 手环mac地址
     * @param l 搜索结果回调
     */
    public boolean startSearchingMac(final String macAddress, final HandRingManagerListener l) {
        // The caller must pass the MAC without colons. onSearchResults compares it with the device
        // id after stripping colons, so "AA:BB:CC:DD:EE:FF" would never match "AABBCCDDEEFF".
        LogUtil.debugLog(TAG, "startSearchingMac:" + macAddress);
        // Empty MAC or null listener returns false before any SDK state is touched, and the
        // previous handRingListener is kept.
        if (TextUtils.isEmpty(macAddress)) {
            Log.d(TAG, "searching...mac:" + macAddress);
            return false;
        }

        if (null == l) {
            return false;
        }

        // This listener becomes the shared handRingListener that receiveCallback uses later, so
        // each search replaces the receiver of all device events.
        handRingListener = l;

        SearchCallback mSearchCallback = new SearchCallback() {
            @Override
            public void onSearchResults(LsDeviceInfo deviceInfo) {
                Log.d(TAG, "mSearchCallback...mac:" + deviceInfo.toString());
                if (null == deviceInfo) return;
                // The SDK's MAC is reduced to a colon-free id and stored on the bean, so it
                // appears in the JSON handed to onSearchDevice.
                deviceInfo.setDeviceId(deviceInfo.getMacAddress().replace(":",""));
                // The first match is reported and the search stops, so a caller gets at most one
                // onSearchDevice per search from this callback.
                if (macAddress.equals(deviceInfo.getDeviceId())) {
                    l.onSearchDevice(macAddress, deviceInfoToJson(deviceInfo));
                    LsBleManager.getInstance().stopSearch();
                }
            }
        };

        // Whatever the SDK is doing is stopped first: data receiving, an earlier search, or
        // firmware upgrades. A new search cannot start while it is busy with one of these.
        ManagerStatus managerStatus = LsBleManager.getInstance().getLsBleManagerStatus();
        if (managerStatus == ManagerStatus.DATA_RECEIVE) {//正在接收数据中
            LsBleManager.getInstance().stopDataReceiveService();
        } else if (managerStatus == ManagerStatus.DEVICE_SEARCH) {
            LsBleManager.getInstance().stopSearch();
        } else if (managerStatus == ManagerStatus.UPGRADE_FIRMWARE_VERSION) {
            LsBleManager.getInstance().cancelAllUpgradeProcess();
        }

        Log.d(TAG, "LsBleManager.getInstance().getLsBleManagerStatus():" + LsBleManager.getInstance().getLsBleManagerStatus());
        boolean ret = LsBleManager.getInstance().searchLsDevice(mSearchCallback, getDeviceTypes(), BroadcastType.ALL);
        Log.d(TAG, "searchLsDevice...ret:" + ret);
        // True only if the search started and Bluetooth is on. Search may start with Bluetooth
        // off, yet this still reports false.
        ret = ret && LsBleManager.getInstance().isOpenBluetooth();
        return ret;
    }

    public boolean stopSearch() {
        return LsBleManager.getInstance().stopSearch();
    }

    //判断是否打开蓝牙
    public boolean isOpenBluetooth() {
        return LsBleManager.getInstance().isOpenBluetooth();
    }

    public void checkingBluetoothStatusWithBlock(){

    }

    /**
     * Reads the system location mode. If the setting is missing, it logs the error and returns
     * false. Any mode other than off counts as enabled.
     */
    public static boolean isLocationEnabled() {
        int locationMode;
        try {
            locationMode = PrivacyMethod.getInt(LocalInfo.getInstance().getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * 系统自带的判断是否开启通知权限
     * @param context
     * @return
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        // True when this app's package is among those granted notification-listener access.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 体重秤类设备同步时写入默认用户信息
     * @param lsDeviceInfo 设备信息
     */
    public static void setProductUserInfoOnSyncingMode(LsDeviceInfo lsDeviceInfo) {
        // Null is ignored. Only device type codes "02" and "01" get the fixed profile below. Other
        // types are left alone.
        if (lsDeviceInfo == null) {
            return;
        }
        // The fixed profile is written through the SDK together with the device's user number, MAC
        // and id, so the scale can sync without a user-supplied profile.
        if ("02".equalsIgnoreCase(lsDeviceInfo.getDeviceType()) || "01".equalsIgnoreCase(lsDeviceInfo.getDeviceType())) {
            WeightUserInfo weightUserInfo = new WeightUserInfo();
            weightUserInfo.setAge(30);
            weightUserInfo.setHeight(1.88f);
            weightUserInfo.setGoalWeight(78.0f);
            weightUserInfo.setUnit(UnitType.UNIT_KG);
            weightUserInfo.setSex(SexType.FEMALE);
            weightUserInfo.setAthlete(true);
            weightUserInfo.setAthleteActivityLevel(3);
            weightUserInfo.setProductUserNumber(lsDeviceInfo.getDeviceUserNumber());
            weightUserInfo.setMacAddress(lsDeviceInfo.getMacAddress());
            weightUserInfo.setDeviceId(lsDeviceInfo.getDeviceId());
            LsBleManager.getInstance().setProductUserInfo(weightUserInfo);
        }
    }

    /**
     * 构造函数，初始化蓝牙sdk
     * @param ctx 上下文
     */
    public YSHandRingManager(Context ctx) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        // init then initialises the SDK with it.
        context = ctx.getApplicationContext();
        this.init();
    }

    /**
     * 连接设备
     * @param deviceInfoJson 参数设备信息
     * @return 设备是否连接
     */
    public boolean connectDevice(String deviceInfoJson) {
        // Parses the JSON, registers the device in tempList, and, unless it is already connecting
        // or connected, restarts the SDK's receive service with this device added. The return
        // value is whether that service started, or true for the early returns.
        LogUtil.d(TAG, "connectDevice:" + deviceInfoJson);
        if(TextUtils.isEmpty(deviceInfoJson)) return false;
        RNLsDeviceInfo rnLsDeviceInfo = JsonUtils.fromJson(deviceInfoJson, RNLsDeviceInfo.class);
        if(rnLsDeviceInfo == null) return false;
        // An existing entry is reused, so its connectState and voltage survive. Only an unknown id
        // gets a new entry built from the JSON.
        YSLSBleDeviceInfo deviceInfo = findDeviceInfo(rnLsDeviceInfo.getBroadcastId());
        if(deviceInfo == null) {
            deviceInfo = new YSLSBleDeviceInfo();
            deviceInfo.deviceInfo = convertToLsDeviceInfo(rnLsDeviceInfo);
            deviceInfo.rnLsDeviceInfo = rnLsDeviceInfo;
        }

        // The entry is removed and appended again, which moves a known device to the end of
        // tempList and keeps one entry per id.
        int pos = -1;
        for(int i = 0; i < tempList.size(); i++) {
            if(tempList.get(i).deviceInfo.getBroadcastID().equals(rnLsDeviceInfo.getBroadcastId())) {
                pos = i;
                break;
            }
        }

        if (-1 != pos) {
            tempList.remove(tempList.get(pos));
        }

        tempList.add(deviceInfo);

        // A device already connecting or connected returns true without touching the SDK, so
        // calling this repeatedly does not restart the receive service.
        DeviceConnectState connectState = deviceInfo.connectState;
        if (connectState == DeviceConnectState.CONNECTING) return true;
        if (connectState == DeviceConnectState.CONNECTED_SUCCESS) return true;
        // Marked as connecting before the SDK calls, so a second call during them takes the early
        // return above.
        deviceInfo.connectState = DeviceConnectState.CONNECTING;
        ManagerStatus managerStatus = LsBleManager.getInstance().getLsBleManagerStatus();
        // Pairing is cancelled for the device being connected, whichever device the SDK was
        // pairing.
        if (managerStatus == ManagerStatus.DEVICE_PAIR) {
            LsBleManager.getInstance().cancelDevicePairing(deviceInfo.deviceInfo);
        }

        if (managerStatus == ManagerStatus.DEVICE_SEARCH) {
            LsBleManager.getInstance().stopSearch();
        }

        if (managerStatus == ManagerStatus.UPGRADE_FIRMWARE_VERSION) {
            LsBleManager.getInstance().cancelAllUpgradeProcess();
        }

        // The receive service is always stopped and then restarted with the device list plus this
        // device, which also restarts receiving for devices added before.
        LsBleManager.getInstance().stopDataReceiveService();

        LsBleManager.getInstance().addMeasureDevice(deviceInfo.deviceInfo);
        boolean ret = LsBleManager.getInstance().startDataReceiveService(receiveCallback);
        // On failure the state drops back to UNKNOWN, so the next connectDevice call tries again
        // instead of returning early.
        if (!ret) {
            deviceInfo.connectState = DeviceConnectState.UNKNOWN;
        }
        return ret;
    }

    public void disConnectDevice() {

    }

    /**
     * 移除设备连接
     * @param broadcastId 参数设备id
     */
    public void removeDevice(String broadcastId) {
        // Unknown ids return before any SDK call. A tracked device is removed from the SDK's
        // measure list and from tempList. The receive service keeps running.
        LogUtil.debugLog(TAG, "removeDevice:broadId:" + broadcastId);
        YSLSBleDeviceInfo lsbleDeviceInfo = findDeviceInfo(broadcastId);
        if (null == lsbleDeviceInfo) return;
        LsBleManager.getInstance().deleteMeasureDevice(broadcastId);
        int pos = -1;
        for(int i = 0; i < tempList.size(); i++) {
            if(tempList.get(i).deviceInfo.getBroadcastID().equals(broadcastId)) {
                pos = i;
                break;
            }
        }

        if (-1 != pos) {
            tempList.remove(tempList.get(pos));
        }

    }

    /**
     * Returns the MAC stored on the tracked entry, or null when the id is not tracked. Each
     * per-device update method below passes the result straight to the SDK.
     */
    public final String getMacAddressByBroadcastId(String id) {
        LogUtil.debugLog(TAG, "getDevceMac,broadcastId:" + id);
        YSLSBleDeviceInfo deviceInfo = findDeviceInfo(id);
        if (null != deviceInfo) {
            return deviceInfo.deviceInfo.getMacAddress();
        }
        return null;
    }

    //取消正在进行的更新任务
    public void cancelDeviceUpgrading(String broadcastId) {
        // An untracked id gives a null MAC, which is passed on as it is.
        String macAddress = getMacAddressByBroadcastId(broadcastId);
        LsBleManager.getInstance().interruptUpgradeProcess(macAddress);
    }

    /**
     * 设备升级
     * @param filePath 文件路径
     */
    public void upgradingWithDevice(final String broadcastId, String filePath, final OnDeviceUpgradeListener onDeviceUpgradeListener) {
        // Stops the SDK's other work in the same order as connectDevice, then starts the firmware
        // upgrade from the file at filePath for this device's MAC.
        ManagerStatus managerStatus = LsBleManager.getInstance().getLsBleManagerStatus();
        if (managerStatus == ManagerStatus.DEVICE_PAIR) {
            // Pairing is cancelled only when the device is tracked, since the SDK call needs its
            // LsDeviceInfo.
            YSLSBleDeviceInfo deviceInfo = findDeviceInfo(broadcastId);
            if (null != deviceInfo) {
                LsBleManager.getInstance().cancelDevicePairing(deviceInfo.deviceInfo);
            }
        }

        if (managerStatus == ManagerStatus.DEVICE_SEARCH) {
            LsBleManager.getInstance().stopSearch();
        }

        if (managerStatus == ManagerStatus.UPGRADE_FIRMWARE_VERSION) {
            LsBleManager.getInstance().cancelAllUpgradeProcess();
        }

        // Data receiving is stopped for all devices during an upgrade. Nothing here restarts it
        // afterwards. A later connectDevice does.
        LsBleManager.getInstance().stopDataReceiveService();

        LsBleManager.getInstance().upgradeDeviceFirmware(getMacAddressByBroadcastId(broadcastId), new File(filePath), new OnDeviceUpgradeListener() {
            @Override
            public void onDeviceUpdradeStateChange(String macAddress, DeviceUpgradeStatus deviceUpgradeStatus, int status) {
                // Each status is stored as an int code before being forwarded, so
                // getUpgradeStatusWithDevice can report it. The passed listener must be non-null,
                // since it is called without a check.
                deviceUpdateStatusMap.put(broadcastId, convertUpdateStatus(deviceUpgradeStatus));
                onDeviceUpgradeListener.onDeviceUpdradeStateChange(macAddress, deviceUpgradeStatus, status);
            }

            @Override
            public void onDeviceUpgradeProcess(int process) {
                onDeviceUpgradeListener.onDeviceUpgradeProcess(process);
            }
        });
    }

    /**
     * Last upgrade status code per broadcast id, written by upgradingWithDevice. Entries are only
     * added or overwritten, never removed here.
     */
    public Map<String, Integer> deviceUpdateStatusMap = new HashMap<>();
    /**
     * Maps each upgrade status to a code from 0 to 8 in order. For example, UPGRADING gives 6 and
     * UPGRADE_SUCCESS gives 7. UNKNOWN and any unlisted value give 0.
     */
    public static int convertUpdateStatus(DeviceUpgradeStatus deviceUpgradeStatus) {
        int updateStatus = 0;
        switch (deviceUpgradeStatus) {
            case UNKNOWN:
                updateStatus = 0;
                break;
            case SEARCH_DEVICE:
                updateStatus = 1;
                break;
            case SEARCH_UPGRADE_MODE_DEVICE:
                updateStatus = 2;
                break;
            case CONNECT_DEVICE:
                updateStatus = 3;
                break;
            case CONNECT_UPGRADE_MODE_DEVICE:
                updateStatus = 4;
                break;
            case ENTER_UPGRADE_MODE:
                updateStatus = 5;
                break;
            case UPGRADING:
                updateStatus = 6;
                break;
            case UPGRADE_SUCCESS:
                updateStatus = 7;
                break;
            case UPGRADE_FAILURE:
                updateStatus = 8;
                break;
            default:
                break;
        }
        return updateStatus;
    }

    /**
     * 获取是否在后台升级中
     * @return 是否在后台升级中
     */
    public int getUpgradeStatusWithDevice(String broadcastId) {
        // Returns the stored code only while the SDK reports an active firmware upgrade. Otherwise
        // the answer is 0, even if the map still holds 7 from a finished upgrade.
        int updateStatus = 0;
        ManagerStatus managerStatus = LsBleManager.getInstance().getLsBleManagerStatus();
        if (managerStatus == ManagerStatus.UPGRADE_FIRMWARE_VERSION) {
            Integer status = deviceUpdateStatusMap.get(broadcastId);
            if (null != status) {
                updateStatus = status;
            }
        }
        return updateStatus;
    }

    /**
     * 初始化
     */
    public void init() {
        //初始化SDK，使用SDK之前必须初始化
        LsBleManager.getInstance().initialize(context);
        // Listens for Bluetooth on/off broadcasts. It runs after initialize, which the SDK
        // requires before any other call.
        LsBleManager.getInstance().registerBluetoothBroadcastReceiver(context);
        Log.e("LS-BLE", "LSDevice Bluetooth SDK Version:ble_module_v1.5.7 formal-1 20200115");

        //日志写到sd卡
        LsBleManager.getInstance().enableWriteDebugMessageToFiles(true, "calrovia bluetooth");

        // Registers the SDK's message service. It is the last step of start-up.
        LsBleManager.getInstance().registerMessageService();
    }

    /**
     * Every call is logged to the SD card before the checks, including ones that do not upload. A
     * non-empty json and broadcastId are both needed to upload. The upload is asynchronous, and
     * its success or failure is only logged.
     */
    public void requestData(PacketProfile profile, String project, String json, final String broadcastId) {
        SDCard.writeLog(profile.name(),project + ",broadcastId：" +broadcastId + ",data:" + json);
        LogUtil.d(TAG, profile.name() + "," + project + "," + json);
        // An unmatched packet type in receiveCallback arrives here with empty json and stops at
        // this check.
        if(TextUtils.isEmpty(json)) {
            return;
        }

        if (TextUtils.isEmpty(broadcastId)) {
            LogUtil.errorLog(TAG, "broadcastId 为空");
            return;
        }
        // Uploaded under the fixed device category "wristband", with project as the data kind, for
        // example "steps" or "sleep".
        DeviceRepository.uploadLeXinData(broadcastId, "wristband", project, json)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        Log.e(TAG, "ysRing YSHandRingDataRequest fail:" + exception.getResultDes() + ",broadcastId:" + broadcastId);

                    }

                    @Override
                    public void onResult(Boolean result, From what) {
                        Log.d(TAG, "ysRing YSHandRingDataRequest success broadcastId:" + broadcastId);
                    }
                });
    }

    /**
     * Reads battery data for a tracked device, but only when the SDK itself reports it as
     * connected. The tracked connectState is not consulted. Otherwise it returns silently.
     */
    public void getDevcieVoltage(final String broadcastId) {
        LogUtil.debugLog(TAG, "getDevcieVoltage   broadcastId:" + broadcastId);
        final YSLSBleDeviceInfo deviceInfo = findDeviceInfo(broadcastId);
        if (null == deviceInfo) return;
        DeviceConnectState deviceConnectState = LsBleManager.getInstance().checkDeviceConnectState(deviceInfo.deviceInfo.getMacAddress());
        if (deviceConnectState != DeviceConnectState.CONNECTED_SUCCESS) return;
        // The read is asynchronous. Its result is stored on the tracked entry and then announced
        // to handRingListener.
        LsBleManager.getInstance().readDeviceVoltage(getMacAddressByBroadcastId(broadcastId), new OnDeviceReadListener() {
            @Override
            public void onDeviceVoltageValue(byte[] bytes, int chargeStatus, float voltageValue, int percentValue) {
                VoltageModel model = new VoltageModel();
                model.setVoltage(voltageValue);
                model.setBatteryPercent(percentValue);
                model.setIsCharging(chargeStatus);
                LogUtil.debugLog(TAG, "getDevcieVoltage:" + JsonUtils.toJson(model));
                // Stored before the listener is notified, so a listener that calls
                // getDeviceInfoStringWithDeviceMac sees the new values.
                deviceInfo.voltageModel = model;

                if (null != handRingListener) {
                    handRingListener.onVoltageChanged(broadcastId);
                }
            }
        });
    }

    /**
     * Returns the first tracked entry with this broadcast id, serialised by
     * SearchWithMacRespAdapter. It returns an empty string for an empty id or no match.
     */
    public String getDeviceInfoStringWithDeviceMac(String broadcastId) {
        LogUtil.errorLog(TAG, "getDeviceInfoStringWithDeviceMac broadcastId:" + broadcastId);
        if (TextUtils.isEmpty(broadcastId)) return "";
        Gson gson;
        YSLSBleDeviceInfo deviceInfo = null;
        for(YSLSBleDeviceInfo item : tempList){
            if (broadcastId.equals(item.deviceInfo.getBroadcastID())) {
                deviceInfo = item;
                // With no voltage yet, a read is started, but it is asynchronous. This call's JSON
                // is built without voltage data, and the value arrives later through
                // onVoltageChanged.
                if (null == deviceInfo.voltageModel) {
                    getDevcieVoltage(broadcastId);
                }
                gson = new GsonBuilder().registerTypeAdapter(YSLSBleDeviceInfo.class, new SearchWithMacRespAdapter()).create();
                String returnString = gson.toJson(deviceInfo);
                LogUtil.debugLog(TAG, "getDeviceInfoStringWithDeviceMac:" + returnString);
                return returnString;
            }
        }
        return "";
    }

    /**
     * Sends the user profile to the band at the MAC looked up from broadcastId. In TEST_MODE both
     * the profile and the listener are replaced.
     */
    public void updateDeviceUserInfo(PedometerUserInfo userInfo, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateDeviceUserInfo:userInfo" + JsonUtils.toJson(userInfo) + ",broadacstId:" + broadcastId);
        if(TEST_MODE) {
            userInfo = new PedometerUserInfo();
            userInfo.setAge(21);
            userInfo.setWeight(0.0f);
            userInfo.setHeight(1.7f);
            userInfo.setUserGender(SexType.MALE);
        }
        LsBleManager.getInstance().updatePedometerUserInfo(getMacAddressByBroadcastId(broadcastId), userInfo,
                TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * Listener used by every update method in TEST_MODE. It only logs the result.
     */
    public YsOnSettingListener defaultSettingListener = new YsOnSettingListener() {
        @Override
        public void onResult(String result) {
            super.onResult(result);
            LogUtil.debugLog(TAG, "updateDeviceUserInfo:result:" + result);
        }
    };

    public void updateDialPeaceInfo(int dialPeace, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateDialPeaceInfo:dialStyle:" + dialPeace + ",broadcastId:" + broadcastId);
        // The int is an index into the declaration order of DialPeaceStyle. 0 picks the first
        // constant, and a value outside the range throws ArrayIndexOutOfBoundsException.
        DialPeaceStyle dialPeaceStyle = DialPeaceStyle.values()[dialPeace];

        PedometerDialPeaceInfo dialPeaceInfo = new PedometerDialPeaceInfo(dialPeaceStyle);
        LsBleManager.getInstance().updatePedometerDialPeace(
                getMacAddressByBroadcastId(broadcastId),
                dialPeaceInfo, TEST_MODE ? defaultSettingListener : listener);
    }

    public void updateEncourageInfo(int encouragementType, float goalValue, Boolean enable, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateStepGoal:type:" + encouragementType + ",targetValue:" + goalValue
                + ",isEnable:" + enable + ",broadcastId:" + broadcastId);
        // Finds the encourage type whose command code equals the int given. If no code matches, it
        // falls back to STEP.
        PedometerEncourageType type = PedometerEncourageType.STEP;
        for (PedometerEncourageType item : PedometerEncourageType.values()) {
            if (item.getCommand() == encouragementType) {
                type = item;
                break;
            }
        }
        PedometerEncourage encourageInfo = new PedometerEncourage(type, enable, goalValue);

        LsBleManager.getInstance().updatePedometerEncourage(
                getMacAddressByBroadcastId(broadcastId),
                encourageInfo, TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * Passes the goal and enable flag straight to the SDK for the band at the looked-up MAC.
     */
    public void updateStepGoal(int stepGoal, Boolean enable, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateStepGoal:step:" + stepGoal + ",enable:" + enable + ",broadcastId:" + broadcastId);
        LsBleManager.getInstance().updatePedometerStepGoal(
                getMacAddressByBroadcastId(broadcastId),
                enable, stepGoal, TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * In TEST_MODE a fixed sample reminder replaces the caller's, repeating on every day from
     * getWeekDays.
     */
    public void updateEventReminderInfo(PedometerEventReminder reminder, String broadcastId, YsOnSettingListener listener) {
        if(TEST_MODE) {
            reminder = new PedometerEventReminder();
            reminder.setIndex(5);
            reminder.setEnable(true);
            reminder.setReminderContent("test....");
            reminder.setTime(16, 22);
            reminder.setRepeatDay(getWeekDays());
            reminder.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
            reminder.setVibrationDuration(10);
            reminder.setVibrationIntensity1(8);
            reminder.setVibrationIntensity2(6);
        }

        LsBleManager.getInstance().updatePedometerEventReminder(getMacAddressByBroadcastId(broadcastId), reminder,
                TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * All seven WeekDay values, listed alphabetically by name rather than in week order.
     */
    public static List<WeekDay> getWeekDays() {
        List<WeekDay> days = new ArrayList<>();
        days.add(WeekDay.FRIDAY);
        days.add(WeekDay.MONDAY);
        days.add(WeekDay.SATURDAY);
        days.add(WeekDay.SUNDAY);
        days.add(WeekDay.THURSDAY);
        days.add(WeekDay.TUESDAY);
        days.add(WeekDay.WEDNESDAY);
        return days;
    }

    /**
     * In TEST_MODE the page list is rebuilt from fixed indexes into PedometerPage's declaration
     * order.
     */
    public void updatePageSequence(List<PedometerPage> pageList, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updatePageSequence:displayPage:" + JsonUtils.toJson(pageList) + ",broadcastId:" + broadcastId);
        if(TEST_MODE) {
            int[] array = new int[] {4, 6, 5, 12, 0, 13, 14};
            pageList = new ArrayList<>();
            for (int item : array) {
                pageList.add(PedometerPage.values()[item]);
                Log.e(TAG, "my page >> " + PedometerPage.values()[item]);
            }
        }
        LsBleManager.getInstance().updatePedometerPageSequence(getMacAddressByBroadcastId(broadcastId), pageList,
                TEST_MODE ? defaultSettingListener : listener);
    }

    public void updateHeartRateDetectionMode(int enableMode, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateHeartRateDetection:detectInfo:enableMode" + enableMode + ",broadcastId:" + broadcastId);
        HeartRateDetectionMode mode = HeartRateDetectionMode.CLOSE;
        // Only 1 turns detection on. Every other value, 0, 2 or -1 alike, gives CLOSE.
        if(enableMode == 1) {
            mode = HeartRateDetectionMode.OPEN;
        }
        LsBleManager.getInstance().updatePedometerHeartDetectionMode(
                getMacAddressByBroadcastId(broadcastId),
                mode, TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * The enable flag is sent separately from the list, so the list is sent even when enable is
     * false. In TEST_MODE one fixed sample entry replaces the list.
     */
    public void updateSedentaryInfo(List<PedometerSedentaryInfo> sedentaryInfos, Boolean enable, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateSedentaryInfo:sedentarys:" + JsonUtils.toJson(sedentaryInfos) + ",broadcastId:" + broadcastId);
        if(TEST_MODE) {
            sedentaryInfos = new ArrayList<>();
            PedometerSedentaryInfo info = new PedometerSedentaryInfo();
            info.setEnableSedentaryReminder(true);
            info.setEnableSedentaryTime(2);
            info.setReminderStartTime("18:00");
            info.setReminderEndTime("18:30");
            info.setRepeatDay(getWeekDays());
            info.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
            info.setVibrationIntensity1(7);
            info.setVibrationIntensity2(5);
            info.setVibrationDuration(10);
            sedentaryInfos.add(info);
        }

        LsBleManager.getInstance().updatePedometerSedentary(
                getMacAddressByBroadcastId(broadcastId),
                enable, sedentaryInfos, TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * Sends the alert thresholds to the band at the looked-up MAC. In TEST_MODE a fixed enabled
     * alert replaces the caller's.
     */
    public void updateHeartRateAlertInfo(PedometerHeartRateAlert alertInfo, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateHeartRateAlertInfo:alertInfo:" + JsonUtils.toJson(alertInfo) + ",broadcastId:" + broadcastId);
        if(TEST_MODE) {
            alertInfo = new PedometerHeartRateAlert();
            alertInfo.setEnable(true);
            alertInfo.setMaxHeartRate(201);
            alertInfo.setMinHeartRate(10);
        }
        LsBleManager.getInstance().updatePedometerHeartRateAlert(getMacAddressByBroadcastId(broadcastId), alertInfo,
                TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * Sends the age that the SDK uses for the heart-rate range. This method has no TEST_MODE
     * values of its own, only the listener swap.
     */
    public void updateHeartRateRange(int userAge, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateHeartRateRange:userAge:" + userAge + ",broadcastId:" + broadcastId);
        LsBleManager.getInstance().updateHeartRateRange(getMacAddressByBroadcastId(broadcastId), userAge, null,
                TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * In TEST_MODE reminders are forced on for all message types.
     */
    public void updateMessageRemind(boolean show, MessageType type, String broadcastId, YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateMessageRemind:messageType" + type + ",broadcastId:" + broadcastId);
        if(TEST_MODE) {
            show = true;
            type = MessageType.ALL;
        }
        LsBleManager.getInstance().updateMessageRemind(
                getMacAddressByBroadcastId(broadcastId),
                show, type, TEST_MODE ? defaultSettingListener : listener);
    }

    /**
     * Sends a quiet-mode window as a device message, and relays only success and failure to the
     * caller's listener, which must be non-null.
     */
    public void updateNightDisplayMode(String startTime, String endTime, boolean enable, String broadcastId, final YsOnSettingListener listener) {
        LogUtil.debugLog(TAG, "updateNightDisplayMode:nightMode:" + startTime + "," + endTime + ",broadcastId:" + broadcastId);
        // PedometerQuietMode
        List<DeviceFunctionInfo> lstFuncs = new ArrayList<>();
        // The quiet mode always carries the lift-wrist power switch function enabled, whatever the
        // enable argument. That argument sets only the mode's status.
        DeviceFunctionInfo functionInfo = new DeviceFunctionInfo();
        functionInfo.setEnable(true);
        functionInfo.setType(DeviceFunctionType.LIFT_WRIST_POWER_SWITCH);
        lstFuncs.add(functionInfo);

        PedometerQuietMode info = new PedometerQuietMode();

        info.setStartTime(startTime);
        info.setEndsTime(endTime);
        info.setStatus(enable);
        info.setFunctions(lstFuncs);

        // The window times are passed through unchanged as strings. The MAC comes from the
        // broadcast-id lookup, as in the other update methods.
        LsBleManager.getInstance().pushDeviceMessage(getMacAddressByBroadcastId(broadcastId), info, new OnSettingListener() {
            @Override
            public void onConfigInfo(Object configInfo) {
                super.onConfigInfo(configInfo);
            }

            // Configuration info from the SDK is not passed on. Only this failure code and the
            // success value reach the caller.
            @Override
            public void onFailure(int code) {
                super.onFailure(code);
                listener.onFailure(code);
            }

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                listener.onSuccess(value);
            }
        });
    }

    /**
     * Direct passthrough to the native sleep analyser. Its arguments and results are not checked
     * or changed here.
     */
    public ArrayList<LSSleepAnalyzeResult> dataAnalysis(String oriData, long start_time,
                                                        int duration, int isOldData,
                                                        LSSleepAnalyzeConfig config, LSSleepAnalyzeVersion version) {
        return LSSleepAnalyze.dataAnalysis(oriData, start_time, duration, isOldData, config, version);
    }

    static {
        // Runs once, when the class is initialised. If the native library cannot be loaded, the
        // class fails to initialise and no instance can be created.
        System.loadLibrary("LSSleepAnalyze");
    }
}
