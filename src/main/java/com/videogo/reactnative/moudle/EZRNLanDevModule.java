/*
 * Bridges React Native to local-network device work: batch activation and network edits through
 * Sadp, a per-serial account and password store, native dialogs, and handle-based device reads and
 * writes through HCNetSDK and HcNetSdkUtils. A caller first gets a login handle from apiLoginIp,
 * passes it to the *WithHandle methods, and releases it with apiLoginOut. Disk formatting follows
 * its own order: read disk status for hdNo, start the format, poll progress, then close. Most
 * methods answer through the callback with a map whose "code" key is 0 on success. The static
 * INSTANCES map and INSTANCE are shared across React contexts, and mHandler moves UI and store
 * work onto the main thread.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.hikvision.sadp.SADP_DEV_NET_PARAM;
import com.hikvision.sadp.Sadp;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.INT_PTR;
import com.videogo.common.ActivityStack;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.device.TTNetDeviceInfo;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;
import com.videogo.reactnative.R;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.reactnative.view.RnLanDeviceConfigAdapter;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class EZRNLanDevModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Doubles as the module name returned by getName, so JS finds this module by this exact string
     * and renaming it renames the module.
     */
    public static final String TAG = "EZRNLanDevModule";
    /**
     * Points at whichever module getInstance returned most recently, and is cleared at teardown
     * only if it still points at the module being destroyed.
     */
    public static EZRNLanDevModule INSTANCE;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread in the order it was
     * posted, after the posting method has already returned.
     */
    public Handler mHandler;
    /**
     * Holds one module per React context. HashMap is not thread safe, so every access in this
     * class happens inside synchronized on EZRNLanDevModule.class.
     */
    public static Map<ReactApplicationContext, EZRNLanDevModule> INSTANCES = new HashMap<ReactApplicationContext, EZRNLanDevModule>();
    /**
     * Registers for activity events here; onCatalystInstanceDestroy undoes that registration.
     */
    public EZRNLanDevModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * Returns the cached module for the context, creating it on first use, so repeated calls with
     * one context give one object. It also moves INSTANCE to the result: asking for context A,
     * then context B, leaves INSTANCE on B's module.
     */
    public static EZRNLanDevModule getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNLanDevModule.class) {
            EZRNLanDevModule instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNLanDevModule(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Unregisters the listener, then drops the static references under the same lock as
     * getInstance. The identity checks keep a newer module that replaced this one for the same
     * context from being removed.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNLanDevModule.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Activates each serial in turn with one shared password, synchronously on the calling thread,
     * and invokes the callback once after the loop. The result array matches the input in order
     * and length, and each entry holds serial, password, code (the activation return value) and
     * error. An empty input gives an empty array.
     */
    public void startBatchSADPActivityDeviceSNList(ReadableArray serialArray, String defaultPassword, Callback callback) {
        WritableArray resultArray = new WritableNativeArray();

        for (int i = 0; i < serialArray.size(); i++) {
            String serial = serialArray.getString(i);
            int result = Sadp.getInstance().SADP_ActivateDevice(serialArray.getString(i), defaultPassword);
            // The error is read straight after this device's call, before the next device's call
            // can overwrite it.
            int errorNo = Sadp.getInstance().SADP_GetLastError();

            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("serial", serial);
            writableMap.putString("password", defaultPassword);
            writableMap.putInt("code", result);
            writableMap.putInt("error", errorNo);
            resultArray.pushMap(writableMap);
        }
        callback.invoke(resultArray);
    }

    /**
     * Rewrites network settings for each entry keyed by "mac". A MAC not found in LanDeviceManage
     * gets code -1 and error -1 and no Sadp call. Otherwise a new SADP_DEV_NET_PARAM is filled and
     * sent, and results come back in input order, one callback after the loop.
     */
    public void startBatchSADPEditNETDeviceSNList(ReadableArray netArray, String defaultPassword, Callback callback) {
        WritableArray resultArray = new WritableNativeArray();

        for (int i = 0; i < netArray.size(); i++){
            ReadableMap map = netArray.getMap(i);
            String deviceMac = getMapString(map, "mac");
            String devicePassword = getMapString(map, "password");
            String ip = getMapString(map, "ip");
            String subNetMask = getMapString(map, "subNetMask");
            String gateway = getMapString(map, "gateway");
            // DHCP may arrive as a boolean or a number, with -1 as the switch to the boolean path.
            // Traces: true gives sentinel -1, then 1; false gives 0; numeric 1 stays 1; an absent
            // key gives -1 from getMapInt, then false from getMapBoolean, then 0.
            int DHCP = map.hasKey("DHCP") && map.getType("DHCP") == ReadableType.Boolean ? -1 : getMapInt(map, "DHCP");
            if (DHCP == -1){
                boolean isOpen = getMapBoolean(map, "DHCP");
                if (isOpen) {
                    DHCP = 1;
                } else {
                    DHCP = 0;
                }
            }
            // Ports for the request come from this discovered device, so the lookup must succeed
            // before the struct is built.
            LanDeviceInfo lanDeviceInfo = LanDeviceManage.getInstance().getLanDeviceByMac(deviceMac);
            if (lanDeviceInfo == null) {
                WritableMap missingMap = new WritableNativeMap();
                missingMap.putString("mac", deviceMac);
                missingMap.putString("password", devicePassword);
                missingMap.putInt("code", -1);
                missingMap.putInt("error", -1);
                resultArray.pushMap(missingMap);
                continue;
            }

            SADP_DEV_NET_PARAM sadp_dev_net_param = new SADP_DEV_NET_PARAM();
            byte[] byIp = ip.getBytes();
            System.arraycopy(byIp, 0, sadp_dev_net_param.szIPv4Address, 0, byIp.length);
            byte[] byIpMask = subNetMask.getBytes();
            System.arraycopy(byIpMask, 0, sadp_dev_net_param.szIPv4SubnetMask, 0, byIpMask.length);
            byte[] byIpGateWay = gateway.getBytes();
            System.arraycopy(byIpGateWay, 0, sadp_dev_net_param.szIPv4Gateway, 0, byIpGateWay.length);
            sadp_dev_net_param.byDhcpEnabled = (byte) DHCP;
            // Copying the current HTTP and device ports means the request changes only address,
            // mask, gateway and DHCP.
            sadp_dev_net_param.wHttpPort = lanDeviceInfo.getwHttpPort();
            sadp_dev_net_param.wPort = lanDeviceInfo.getDwPort();

            // As in activation, the error is read right after this device's call so each entry
            // reports its own error.
            int result = Sadp.getInstance().SADP_ModifyDeviceNetParam(deviceMac, devicePassword, sadp_dev_net_param);
            int errorNo = Sadp.getInstance().SADP_GetLastError();

            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("mac", deviceMac);
            writableMap.putString("password", devicePassword);
            writableMap.putInt("code", result);
            writableMap.putInt("error", errorNo);
            resultArray.pushMap(writableMap);
        }
        callback.invoke(resultArray);
    }

    /**
     * Reads the password stored under the serial plus "_pwd", for example "ABC" becomes "ABC_pwd",
     * and reports "" when nothing is stored. It runs on the main handler, so the callback fires
     * after this method returns.
     */
    public void passwordForDevice(String deviceSN, Callback callback) {
        mHandler.post(() -> {
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("serial", deviceSN);
            writableMap.putString("password", RNDataCache.getSharedPreferences().getString(deviceSN + "_pwd", ""));
            callback.invoke(writableMap);
        });
    }

    /**
     * Mirrors passwordForDevice with the "_account" suffix; the result key is spelled "accout" as
     * written, so readers must use that spelling.
     */
    public void accountForDevice(String deviceSN, Callback callback) {
        mHandler.post(() -> {
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("serial", deviceSN);
            writableMap.putString("accout", RNDataCache.getSharedPreferences().getString(deviceSN + "_account", ""));
            callback.invoke(writableMap);
        });
    }

    /**
     * Writes both keys read by passwordForDevice and accountForDevice. Because all three post to
     * the same main-thread handler, a read posted after a save runs after it. The save is skipped
     * silently when the store is null, and no callback reports completion.
     */
    public void saveDevice(String deviceSN, String password, String account) {
        mHandler.post(() -> {
            if (RNDataCache.getSharedPreferences() != null) {
                RNDataCache.getSharedPreferences().putString(deviceSN + "_pwd", password);
                RNDataCache.getSharedPreferences().putString(deviceSN + "_account", account);
            }
        });
    }

    public void popToLocalDevVCAndResearchDevice () {
        // Delegates entirely to ActivityStack.clearFirstTop with the list activity's fully
        // qualified class name; what gets cleared depends on that method.
        ActivityStack.getInstance().clearFirstTop("com.videogo.add.personal.landevice.LanDeviceListActivity", false);
    }

    /**
     * Shows a two-field login dialog. dialog must hold title, content, accountText and
     * passwordText (each with hint and text), cancelBtn and confirmBtn (each with text and key).
     * The work is posted to the main thread because it builds views; with no current activity it
     * returns without invoking the callback.
     */
    public void showDoubleTextFieldAlert(ReadableMap dialog, final Callback callback) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                View layout = layoutInflater.inflate(R.layout.rn_lan_device_login_dialog, null);
                final EditText nameEditText =  layout.findViewById(R.id.login_name);
                final EditText pwdEditText = layout.findViewById(R.id.login_pwd);
                final TextView confirmTextView = layout.findViewById(R.id.safe_box_tip);

                ReadableMap twf = dialog.getMap("accountText");
                ReadableMap pwdf = dialog.getMap("passwordText");
                ReadableMap cancelBtn = dialog.getMap("cancelBtn");
                ReadableMap okBtn = dialog.getMap("confirmBtn");

                // Setting text as well as hints lets JS prefill the fields, for example with a
                // stored account and password.
                confirmTextView.setText(dialog.getString("content"));
                nameEditText.setHint(twf.getString("hint"));
                nameEditText.setText(twf.getString("text"));
                pwdEditText.setHint(pwdf.getString("hint"));
                pwdEditText.setText(pwdf.getString("text"));

                new EZDialog.Builder(activity)
                        .setTitle(dialog.getString("title"))
                        .setView(layout)
                        .setNegativeButton(cancelBtn.getString("text"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button reports only the cancel key, with no field
                                // text.
                                WritableMap event = new WritableNativeMap();
                                event.putString("key", cancelBtn.getString("key"));
                                callback.invoke(event);
                            }
                        })
                        .setPositiveButton(okBtn.getString("text"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Field text is read at click time, so the event carries whatever
                                // the user typed, together with the confirm key.
                                WritableMap event = new WritableNativeMap();
                                event.putString("firstText", nameEditText.getText().toString());
                                event.putString("secondText", pwdEditText.getText().toString());
                                event.putString("key", okBtn.getString("key"));
                                callback.invoke(event);
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The cancel path sends the same event as the negative button, so JS sees
                        // one cancel shape either way.
                        WritableMap event = new WritableNativeMap();
                        event.putString("key", cancelBtn.getString("key"));
                        callback.invoke(event);
                    }
                }).setCancelable(false).create().show();
            }
        });
    }

    @ReactMethod
    public void showLocalDeviceBatchResult(ReadableMap dictionary, Callback callback) {
        // Runs on the main thread because it inflates views. With no activity, or an empty
        // "infos", no dialog appears and the callback is never invoked.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                ReadableArray resultArray = dictionary.getArray("infos");
                // toArrayList turns nested maps into Map and JS numbers into Double, which is why
                // result is cast to double.
                List<Object> list = resultArray.toArrayList();
                if (list.size() > 0){
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    View layoutView = layoutInflater.inflate(R.layout.rn_lan_device_config_dialog, null, false);
                    TextView mTitleTv = layoutView.findViewById(R.id.title);
                    TextView mDescTv = layoutView.findViewById(R.id.desc);
                    RecyclerView mRecyclerView = layoutView.findViewById(R.id.list);

                    // 展示结果
                    mTitleTv.setText("部分保存失败");
                    int success = 0;
                    int fail = 0;
                    List<RnLanDeviceConfigAdapter.LanDeviceConfigResult> configResultList = new ArrayList<>();
                    // Each map entry adds one row and one count: results 1, 0, 1 give success 2
                    // and fail 1. Any result other than 1 counts as a failure, and entries that
                    // are not maps are skipped entirely.
                    for (Object object : list){
                        if (object instanceof Map){
                            Map<String, Object> map = (Map<String,Object>)object;
                            String deviceSerial = (String) map.get("serial");
                            double result = (double)map.get("result");
                            String subString = (String) map.get("resultString");
                            RnLanDeviceConfigAdapter.LanDeviceConfigResult lanDeviceConfigResult =
                                    new RnLanDeviceConfigAdapter.LanDeviceConfigResult(deviceSerial,"", subString);
                            configResultList.add(lanDeviceConfigResult);
                            if (result == 1){
                                success++;
                            } else {
                                fail++;
                            }
                        }
                    }
                    mDescTv.setText("（成功" + success + "个，失败" + fail + "个）");

                    RnLanDeviceConfigAdapter adapter = new RnLanDeviceConfigAdapter(activity, configResultList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    mRecyclerView.setAdapter(adapter);

                    // Unlike the other methods, the callback gets a plain string, "retry" or
                    // "know", and the dialog cannot be dismissed without pressing one of the two
                    // buttons.
                    new EZDialog.Builder(activity)
                            .setView(layoutView)
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke("retry");
                                }
                            })
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke("know");
                                }
                            }).setCancelable(false).show();
                }
            }
        });
    }

    /**
     * Logs in asynchronously and treats loginID greater than 0 as success, so 0 counts as failure.
     * Success reports code 0, the handle and deviceInfo; failure reports code 1. deviceInfo goes
     * through Gson to a JSON string, then into JSONObject and a WritableMap. A JSONException
     * leaves code 0 with no deviceInfo.
     */
    public void apiLoginIp(String ip, String port, String userName, String psw, String serial, Callback callback) {
        TTLocalOperManager.apiLoginIp(ip, port, userName, psw, (loginID, errorCode, devInfoV30) -> {
            WritableMap event = Arguments.createMap();
            event.putInt("code", 0);
            event.putString("deviceSN", serial);
            if (loginID > 0) {
                event.putInt("handle", loginID);
                try {
                    Gson gson = new Gson();
                    JSONObject infoObject = new JSONObject(gson.toJson(TTNetDeviceInfo.toDevInfo(devInfoV30)));
                    event.putMap("deviceInfo", RNActivityUtils.toWritableMap(infoObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                event.putInt("code", 1);
            }
            callback.invoke(event);
        });
    }

    /**
     * Reports code 0 after the logout call whatever its outcome.
     */
    public void apiLoginOut(int loginID, Callback callback) {
        TTLocalOperManager.apiLoginOut(loginID);
        WritableMap event = Arguments.createMap();
        event.putInt("code", 0);
        callback.invoke(event);
    }

    /**
     * Changes the login password over an open handle. An unknown serial, or one without
     * LanDeviceInfo, reports only code -1. Otherwise the result carries deviceSN and handle, with
     * code 0 on success or the SDK's last error.
     */
    public void editDevicePwdHandle(int loginID, String deviceSN, String newPwd, Callback callback) {
        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        boolean result = HcNetSdkUtils.modifyLoginPwd(loginID, newPwd);
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        if (result) {
            event.putInt("code", 0);
        } else {
            event.putInt("code", HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
        }
        callback.invoke(event);

    }

    /**
     * Reports disk state through whichever callback fires, filling the one shared event map.
     * Success adds "statu" and "hdNo"; hdNo is the value apiStartDeviceSDFormatWithHandle expects.
     */
    public void apiGetDeviceHDCFGWithHandle(int loginID, String deviceSN, Callback callback) {
        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        TTLocalOperManager.getHardDiskStatus(loginID, new TTLocalOperManager.HDCallBack() {
            @Override
            public void failed(int i, String s) {
                event.putInt("code", i);
                event.putInt("handle", loginID);
                event.putString("deviceSN", deviceSN);
                callback.invoke(event);
            }

            @Override
            public void success(HCNetSDKByJNA.NET_DVR_SINGLE_HD ddDeviceHD) {
                event.putInt("code", 0);
                event.putInt("handle", loginID);
                event.putString("deviceSN", deviceSN);
                event.putInt("statu", ddDeviceHD.dwHdStatus);
                event.putInt("hdNo", ddDeviceHD.dwHDNo);
                callback.invoke(event);
            }
        });
    }

    /**
     * Starts formatting disk hdNo, with any return other than -1 counted as success. No serial
     * lookup is done here, and the "handle" key carries the value returned by NET_DVR_FormatDisk,
     * not loginID.
     */
    public void apiStartDeviceSDFormatWithHandle(int loginID, String deviceSN, int hdNo, Callback callback) {

        int ret = HCNetSDK.getInstance().NET_DVR_FormatDisk(loginID, hdNo);
        WritableMap event = new WritableNativeMap();
        if (ret != -1) {
            event.putInt("code", 0);
        } else {
            event.putInt("code", HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", ret);
        callback.invoke(event);
    }


    public void apiGetDeviceFormatProgressWithHandle(int loginID, String deviceSN,  Callback callback) {
        // All three outputs start at -1, so any value the native call leaves unset stays -1.
        INT_PTR iFormatProgress = new INT_PTR();
        iFormatProgress.iValue = -1;
        INT_PTR iFormatStatus = new INT_PTR();
        iFormatStatus.iValue = -1;
        INT_PTR pFormatHDNo = new INT_PTR();
        pFormatHDNo.iValue = -1;
        boolean ret = HCNetSDK.getInstance().NET_DVR_GetFormatProgress(loginID, pFormatHDNo, iFormatProgress, iFormatStatus);
        WritableMap event = new WritableNativeMap();
        if (ret) {
            // Traces: status 0 with progress 45 gives code 0 and progress 45; status 1 gives
            // progress 100; any other status reports the last error, with 0 turned into -1 so a
            // failed status never shows code 0.
            if (iFormatStatus.iValue == 0) {
                event.putInt("code", 0);
                event.putInt("progress", iFormatProgress.iValue);
            } else if (iFormatStatus.iValue == 1) {
                event.putInt("code", 0);
                event.putInt("progress", 100);
            } else {
                int err = HCNetSDK.getInstance().NET_DVR_GetLastError();
                event.putInt("code", err == 0 ? -1 : err);
            }
        } else {
            int err = HCNetSDK.getInstance().NET_DVR_GetLastError();
            event.putInt("code", err);
        }
        event.putInt("handle", loginID);
        event.putString("deviceSN", deviceSN);
        callback.invoke(event);
    }

    /**
     * Ends the format session by passing loginID to NET_DVR_CloseFormatHandle, reporting 0 or the
     * SDK's last error.
     */
    public void apiCloseDeviceSDFormatWithHandle(int loginID, String deviceSN,  Callback callback) {
        boolean ret = HCNetSDK.getInstance().NET_DVR_CloseFormatHandle(loginID);
        WritableMap event = new WritableNativeMap();
        if (ret) {
            event.putInt("code", 0);
        } else {
            event.putInt("code", HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        callback.invoke(event);
    }

    /**
     * Sends a request on the handle and, on success, parses the returned text as a JSON object
     * into "data", despite the parameter name. A parse failure switches code to -1 and sends no
     * data. Each path invokes the callback once.
     */
    public void apiISAPIWithHandle(int loginID, String deviceSN, String xmlStr, Callback callback) {
        TTLocalOperManager.sendIsapi(loginID, xmlStr, new TTLocalOperManager.ISAPICallBack() {
            @Override
            public void failed(int errorCode, String s) {
                WritableMap event = new WritableNativeMap();
                event.putInt("code", errorCode);
                event.putString("deviceSN", deviceSN);
                event.putInt("handle", loginID);
                callback.invoke(event);
            }

            @Override
            public void success(String xmlStr) {
                WritableMap event = new WritableNativeMap();
                event.putInt("code", 0);
                event.putString("deviceSN", deviceSN);
                event.putInt("handle", loginID);
                try {
                    JSONObject json = new JSONObject(xmlStr);
                    event.putMap("data", RNActivityUtils.toWritableMap(json));
                    callback.invoke(event);
                } catch (JSONException e) {
                    e.printStackTrace();
                    event.putInt("code", -1);
                    callback.invoke(event);
                }
            }
        });
    }

    /**
     * Shares its steps with the other camera-parameter getters. Lookup failures give code -1 with
     * deviceSN. The struct is fetched and the last error read at once. A missing struct or
     * struVideoEffect reports that error; otherwise code is that same error value, and data holds
     * the WDR and backlight fields.
     */
    public void apiGetBackLightWDRConfigWithHandle(int loginID, String deviceSN,  Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        event.putInt("code", ret);
        WritableMap map = new WritableNativeMap();
        map.putInt("byWDREnabled", struCameraCfg.struWdr.byWDREnabled);
        map.putInt("byBacklightMode", struCameraCfg.struBackLight.byBacklightMode);
        event.putMap("data", map);
        callback.invoke(event);

    }

    /**
     * Both the audio input and audio output reads must return non-null; one error value, read
     * after both reads, becomes the code.
     */
    public void apiGetDeviceVoiceWithHandle(int loginID, String deviceSN, int channel ,Callback callback) {
        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM inputParam = HcNetSdkUtils.getAudioInput(loginID, channel, mDeviceInfoEx);
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME audioOutVolume = HcNetSdkUtils.getAudioOut(loginID, channel, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (inputParam == null || audioOutVolume == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        event.putInt("code", ret);
        WritableMap map = new WritableNativeMap();
        map.putInt("byAudioOutVolume", audioOutVolume.byAudioOutVolume);
        map.putInt("byVolume", inputParam.byVolume);
        event.putMap("data", map);
        callback.invoke(event);
    }

    /**
     * Reads frame rate, bitrate and encoding type from struNormHighRecordPara. Unlike the voice
     * getter, a success also reports handle and deviceSN.
     */
    public void apiGetDeviceVideoCodingWithHandle(int loginID, String deviceSN, int channel ,Callback callback) {
        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }

        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 struCfg = HcNetSdkUtils.getCompressionCfg(loginID, channel, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCfg == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        event.putInt("code", ret);
        event.putInt("handle", loginID);
        event.putString("deviceSN", deviceSN);

        WritableMap map = new WritableNativeMap();
        map.putInt("byVideoEncType", struCfg.struNormHighRecordPara.byVideoEncType);
        map.putInt("dwVideoFrameRate", struCfg.struNormHighRecordPara.dwVideoFrameRate);
        map.putInt("dwVideoBitrate", struCfg.struNormHighRecordPara.dwVideoBitrate);
        event.putMap("data", map);
        callback.invoke(event);
    }

    /**
     * Returns eight day/night fields, with the begin and end times split into hour, minute and
     * second fields.
     */
    public void apiGetDayNightConfigWithHandle(int loginID, String deviceSN,  Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        WritableMap map = new WritableNativeMap();
        map.putInt("byDayNightFilterType", struCameraCfg.struDayNight.byDayNightFilterType);
        map.putInt("byBeginTime", struCameraCfg.struDayNight.byBeginTime);
        map.putInt("byBeginTimeMin", struCameraCfg.struDayNight.byBeginTimeMin);
        map.putInt("byBeginTimeSec", struCameraCfg.struDayNight.byBeginTimeSec);
        map.putInt("byEndTime", struCameraCfg.struDayNight.byEndTime);
        map.putInt("byEndTimeMin", struCameraCfg.struDayNight.byEndTimeMin);
        map.putInt("byEndTimeSec", struCameraCfg.struDayNight.byEndTimeSec);
        map.putInt("byNightToDayFilterLevel", struCameraCfg.struDayNight.byNightToDayFilterLevel);
        event.putMap("data", map);
        event.putInt("code", ret);
        callback.invoke(event);
    }

    /**
     * Returns the four image levels from struVideoEffect, with the same guards as the other
     * camera-parameter getters.
     */
    public void apiGetVideoConfigWithHandle(int loginID, String deviceSN,  Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        WritableMap map = new WritableNativeMap();
        map.putInt("byBrightnessLevel", struCameraCfg.struVideoEffect.byBrightnessLevel);
        map.putInt("byContrastLevel", struCameraCfg.struVideoEffect.byContrastLevel);
        map.putInt("bySaturationLevel", struCameraCfg.struVideoEffect.bySaturationLevel);
        map.putInt("bySharpnessLevel", struCameraCfg.struVideoEffect.bySharpnessLevel);
        event.putMap("data", map);
        event.putInt("code", ret);
        callback.invoke(event);
    }

    /**
     * Reads the whole camera struct, changes two fields, and writes it back, so every other camera
     * setting keeps the device's current value. The code is the last error read after the write. A
     * null param or unknown serial reports code -1.
     */
    public void apiSetBackLightWDRConfigWithHandle(int loginID, String deviceSN,  ReadableMap param, Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null || param == null) {

            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        // The cast keeps only the low 8 bits: 300 becomes 44, and 255 becomes the Java byte -1,
        // whose bits are 0xFF.
        struCameraCfg.struWdr.byWDREnabled = (byte) param.getInt("byWDREnabled");
        struCameraCfg.struBackLight.byBacklightMode = (byte) param.getInt("byBacklightMode");

        HcNetSdkUtils.setCameraParamCfg(loginID, struCameraCfg);
        ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        event.putInt("code", ret);
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        callback.invoke(event);

    }

    /**
     * Uses the same read, modify, write steps, changing all eight day/night fields, so param must
     * hold every one of them.
     */
    public void apiSetDayNightConfigWithHandle(int loginID, String deviceSN,  ReadableMap param, Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null || param == null) {

            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        struCameraCfg.struDayNight.byDayNightFilterType = (byte) param.getInt("byDayNightFilterType");
        struCameraCfg.struDayNight.byBeginTime = (byte) param.getInt("byBeginTime");
        struCameraCfg.struDayNight.byBeginTimeMin = (byte) param.getInt("byBeginTimeMin");
        struCameraCfg.struDayNight.byBeginTimeSec = (byte) param.getInt("byBeginTimeSec");
        struCameraCfg.struDayNight.byEndTime = (byte) param.getInt("byEndTime");
        struCameraCfg.struDayNight.byEndTimeMin = (byte) param.getInt("byEndTimeMin");
        struCameraCfg.struDayNight.byEndTimeSec = (byte) param.getInt("byEndTimeSec");
        struCameraCfg.struDayNight.byNightToDayFilterLevel = (byte) param.getInt("byNightToDayFilterLevel");

        HcNetSdkUtils.setCameraParamCfg(loginID, struCameraCfg);
        ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        event.putInt("code", ret);
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        callback.invoke(event);
    }

    /**
     * Reads both audio structs, sets one volume in each, and writes input before output. The code
     * comes from a single error read after both writes, and deviceSN and handle are not reported.
     */
    public void apiSetDeviceVoiceWithHandle(int loginID, String deviceSN, int channel, ReadableMap param, Callback callback) {
        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM inputParam = HcNetSdkUtils.getAudioInput(loginID, channel, mDeviceInfoEx);
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME audioOutVolume = HcNetSdkUtils.getAudioOut(loginID, channel, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (inputParam == null || audioOutVolume == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        inputParam.byVolume = (byte) param.getInt("byVolume");
        audioOutVolume.byAudioOutVolume = (byte) param.getInt("byAudioOutVolume");
        HcNetSdkUtils.setAudioInput(loginID, channel, inputParam);
        HcNetSdkUtils.setAudioOut(loginID, channel, audioOutVolume);
        event.putInt("code", HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
        callback.invoke(event);

    }

    /**
     * Only the encoding type is narrowed to a byte; frame rate and bitrate are assigned as full
     * ints.
     */
    public void apiSetDeviceVideoCodingWithHandle(int loginID, String deviceSN, int channel, ReadableMap param, Callback callback) {


        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }

        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 struCfg = HcNetSdkUtils.getCompressionCfg(loginID, channel, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCfg == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }

        struCfg.struNormHighRecordPara.byVideoEncType = (byte) param.getInt("byVideoEncType");
        struCfg.struNormHighRecordPara.dwVideoFrameRate = param.getInt("dwVideoFrameRate");
        struCfg.struNormHighRecordPara.dwVideoBitrate = param.getInt("dwVideoBitrate");
        HcNetSdkUtils.setCompressionCfg(loginID, channel, struCfg);
        ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();

        event.putInt("code", ret);
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        callback.invoke(event);
    }

    /**
     * Sets the four image levels with the same read, modify, write steps, so param must carry all
     * four keys.
     */
    public void apiSetVideoConfigWithHandle(int loginID, String deviceSN,  ReadableMap param, Callback callback) {

        DeviceInfoEx ex = LanDeviceManage.getInstance().getLanDevice(deviceSN);
        WritableMap event = new WritableNativeMap();
        if (ex == null || param == null) {

            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        LanDeviceInfo mDeviceInfoEx = ex.getLandevice();
        if (mDeviceInfoEx == null) {
            event.putInt("code", -1);
            callback.invoke(event);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCameraCfg = HcNetSdkUtils.getCameraParamCfg(loginID, mDeviceInfoEx);
        int ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (struCameraCfg == null || struCameraCfg.struVideoEffect == null) {
            event.putInt("code", ret);
            callback.invoke(event);
            return;
        }
        struCameraCfg.struVideoEffect.byBrightnessLevel = (byte) param.getInt("byBrightnessLevel");
        struCameraCfg.struVideoEffect.byContrastLevel = (byte) param.getInt("byContrastLevel");
        struCameraCfg.struVideoEffect.bySaturationLevel = (byte) param.getInt("bySaturationLevel");
        struCameraCfg.struVideoEffect.bySharpnessLevel = (byte) param.getInt("bySharpnessLevel");

        HcNetSdkUtils.setCameraParamCfg(loginID, struCameraCfg);
        ret = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        event.putInt("code", ret);
        event.putString("deviceSN", deviceSN);
        event.putInt("handle", loginID);
        callback.invoke(event);

    }

    /**
     * Asks the device for an ability document. Channel 2 gives the request "<VideoPicAbility
     * version=\"2.0\"><channelNO>2</channelNO></VideoPicAbility>". The output buffer is 1024 *
     * 2048 = 2,097,152 bytes, and that same size is passed in. On success the whole buffer becomes
     * a String, and trim strips the trailing NUL characters because it removes every char up to
     * U+0020.
     */
    public void videoPicAbilityWithHandle(int loginID, String deviceSN, int channel, Callback callback) {
        byte[] bOut = new byte[1024 * 2048];
        String XML = "<VideoPicAbility version=\"2.0\"><channelNO>" + channel + "</channelNO></VideoPicAbility>";
        byte[] bXML = XML.getBytes();
        HCNetSDK hcNetSDK = HCNetSDK.getInstance();
        boolean isSuc = hcNetSDK.NET_DVR_GetDeviceAbility(loginID, 0x000e, bXML, bXML.length, bOut, 1024 * 2048);
        if (!isSuc) {
            int code = hcNetSDK.NET_DVR_GetLastError();
            LogUtil.e(TAG, "获取能力失败！！！错误码：" + code);
            // error 1000 is reported as success
            if ((330000 + code) == 331000) {
                code = 0;
            }
            WritableMap event = new WritableNativeMap();
            event.putInt("code", code);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        WritableMap event = new WritableNativeMap();
        event.putInt("code", 0);
        event.putString("deviceSN", deviceSN);
        event.putString("xmlStr", new String(bOut).trim());
        callback.invoke(event);
    }

    /**
     * Works exactly like videoPicAbilityWithHandle, but builds an ImageDisplayParamAbility request
     * and passes a different ability code; the result shape is the same.
     */
    public void encodeAbilityWithHandle(int loginID, String deviceSN, int channel, Callback callback) {
        byte[] bOut = new byte[1024 * 2048];
        String XML = "<ImageDisplayParamAbility version=\"2.0\"><channelNO>" + channel + "</channelNO></ImageDisplayParamAbility>";
        byte[] bXML = XML.getBytes();
        HCNetSDK hcNetSDK = HCNetSDK.getInstance();
        boolean isSuc = hcNetSDK.NET_DVR_GetDeviceAbility(loginID, 0x0011, bXML, bXML.length, bOut, 1024 * 2048);
        if (!isSuc) {
            int code = hcNetSDK.NET_DVR_GetLastError();
            LogUtil.e(TAG, "获取能力失败！！！错误码：" + code);
            // error 1000 is reported as success
            if ((330000 + code) == 331000) {
                code = 0;
            }
            WritableMap event = new WritableNativeMap();
            event.putInt("code", code);
            event.putString("deviceSN", deviceSN);
            callback.invoke(event);
            return;
        }
        WritableMap event = new WritableNativeMap();
        event.putInt("code", 0);
        event.putString("deviceSN", deviceSN);
        event.putString("xmlStr", new String(bOut).trim());
        callback.invoke(event);
    }

    /**
     * Required by ActivityEventListener, which the constructor registers; nothing here reacts to
     * activity results.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Builds a map with "ret" and "errorCode", adding "data" only when message is non-null.
     */
    @NotNull
    private WritableMap getRetResult(boolean result, int code, String message) {

        WritableMap data = new WritableNativeMap();
        data.putBoolean("ret", result);
        data.putInt("errorCode", code);
        if (message != null) {
            data.putString("data", message);
        }
        return data;
    }


    /**
     * Returns null for an absent key; a present key must hold a string.
     */
    public String getMapString (ReadableMap map, String key){
        if (map.hasKey(key)) {
           return map.getString(key);
        } else {
            return null;
        }
    }

    /**
     * The -1 returned for an absent key is what the DHCP parsing relies on to fall through to the
     * boolean path.
     */
    public int getMapInt (ReadableMap map, String key){
        if (map.hasKey(key)) {
            return map.getInt(key);
        } else {
            return -1;
        }
    }

    /**
     * Returns false for an absent key, which the DHCP parsing turns into 0.
     */
    public boolean getMapBoolean (ReadableMap map, String key){
        if (map.hasKey(key)) {
            return map.getBoolean(key);
        } else {
            return false;
        }
    }

}
