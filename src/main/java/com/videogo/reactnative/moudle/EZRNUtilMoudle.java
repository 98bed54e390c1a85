/*
 * Bridges many native helpers to React Native JavaScript, one module per ReactApplicationContext:
 * voice recording and upload, date, time, city, alert, input and action-sheet dialogs, image
 * cropping and download, NFC state, face counting and video editing. Each dialog method first
 * checks a gray-release bitmask through useNewUiComponent and either hands the call to YsmpUi or
 * builds a legacy dialog itself, posting that UI work to the main-thread handler. Long work runs
 * on ThreadManager pools or a HikAsyncTask, and results go back through the React Callback, often
 * as a WritableMap carrying a "key", "code", "url", "path" or "msg" entry. Instances are tracked
 * per context in a static map, and full-screen dialogs are tracked in a static map keyed by a
 * caller-chosen closeKey so a later call can close them.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvideoeditor.EZVideoEditor;
import com.oblatix.faceengine.FaceDetection;
import com.facebook.react.ReactRootView;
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
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.file.FileRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.reactnative.SetCookieEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizGlideModule;
import com.videogo.main.ShakeHelper;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.file.FileInfo;
import com.videogo.permission.PermissionGrantedListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionsRequest;
import com.videogo.reactnative.R;
import com.videogo.reactnative.util.NfcKeyUtil;
import com.videogo.reactnative.util.RootCheckUtil;
import com.videogo.reactnative.util.Wav8k8bitRecorder;
import com.videogo.reactnative.view.RnFullBizDialog;
import com.videogo.reactnative.view.selector.CityData;
import com.videogo.reactnative.view.selector.SelectCityDialog;
import com.videogo.reactnative.view.selector.SelectDateDialog;
import com.videogo.reactnative.view.selector.SelectTimeDialog;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.FileDownloader;
import com.videogo.util.GlobalVariable;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MarketTools;
import com.videogo.util.RomUtils;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.EZPasswordUtils;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.ysmp.widget.YsmpUi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Registers itself as an ActivityEventListener so activity results and new intents reach this
 * module for as long as its React context lives.
 */
public class EZRNUtilMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * The simple class name, "EZRNUtilMoudle", is both the log tag and the name getName hands to
     * React Native, so JavaScript looks the module up under exactly this string.
     */
    public static final String TAG = EZRNUtilMoudle.class.getSimpleName();

    /**
     * Bound to the main looper in the constructor; every legacy dialog, toast and loading call,
     * and every pool result that reaches a callback, is posted through it so views are only
     * touched on the UI thread.
     */
    public Handler mHandler;

    /**
     * Points at whichever instance getInstance returned most recently, and is cleared only when
     * that same instance is destroyed.
     */
    public static EZRNUtilMoudle INSTANCE = null;

    /**
     * One module per React context; guarded by the class lock in getInstance and
     * onCatalystInstanceDestroy.
     */
    public static Map<ReactApplicationContext, EZRNUtilMoudle> INSTANCES = new HashMap<>();

    /**
     * Holds the callback of the newest cutdownImage call until cutdownImageFile has written the
     * file; it is nulled right after it is invoked.
     */
    public com.facebook.react.bridge.Callback tempCallback = null;

    /**
     * These values are bit positions, not plain ids: useNewUiComponent tests bit (1 << value) of
     * the UI component gray config, so the date picker is bit 1, mask 2.
     */
    private final static int GRAY_UI_COMPONENT_DATE_SELECT = 1;//日期选择器
    private final static int GRAY_UI_COMPONENT_TIME_SELECT = 2;//时间选择器
    private final static int GRAY_UI_COMPONENT_CITY_SELECT = 0;//地区选择器
    private final static int GRAY_UI_COMPONENT_INPUT_DIALOG = 4;//输入框弹窗
    private final static int GRAY_UI_COMPONENT_ALERT = 5;//alert
    private final static int GRAY_UI_COMPONENT_LOADING = 6;//loading
    private final static int GRAY_UI_COMPONENT_TOAST = 7;//toast
    private final static int GRAY_UI_COMPONENT_ACTION_SHEET = 8;//action sheet

    /**
     * Static, so it is shared by all module instances; it maps a closeKey to the full-screen
     * dialog shown under it, letting hideFullScreenModel reach a dialog created by an earlier
     * call.
     */
    public static Map<String,Dialog> mDialogMap = new HashMap<>();

    /**
     * Returns the instance cached for the context, creating and caching one on first use, all
     * under the class lock so two threads cannot create two modules for one context.
     */
    public static EZRNUtilMoudle getInstance(ReactApplicationContext reactApplicationContext){
        synchronized (EZRNUtilMoudle.class) {
            EZRNUtilMoudle instance = INSTANCES.get(reactApplicationContext);
            if (instance == null) {
                instance = new EZRNUtilMoudle(reactApplicationContext);
                INSTANCES.put(reactApplicationContext, instance);
            }
            // Set even when an existing instance is reused, so INSTANCE follows the context that
            // asked last.
            INSTANCE = instance;
            return instance;
        }
    }
    /**
     * Only this constructor sets mHandler and registers the activity listener; getInstance relies
     * on it when a context has no module yet.
     */
    public EZRNUtilMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        // The main looper is used no matter which thread builds the module, so posted runnables
        // always land on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Undoes the constructor and getInstance: the activity listener is removed, then the static
     * references are dropped under the same class lock.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNUtilMoudle.class) {
            // The identity checks keep a teardown from erasing a newer module that has already
            // replaced this one in the map or in INSTANCE.
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Delegates to the shared recorder singleton; the JavaScript side gets no result.
     */
    @ReactMethod
    public void stopPlayRecordVoice() {
        Wav8k8bitRecorder.getInstance().stopPlay();
    }



    /**
     * Starts recording on the current activity; the callback gets an empty map when the recorder
     * reports completion and a map with "msg" on error.
     */
    @ReactMethod
    public void startRecordVoice(Callback callback) {
        Wav8k8bitRecorder.getInstance().startRecord(getCurrentActivity(), new Wav8k8bitRecorder.Callback() {
            @Override
            public void onComplete(File file) {
                // An empty map means success here; the recorded file itself is only sent onward by
                // stopRecordVoice.
                WritableMap writableMap = new WritableNativeMap();
                callback.invoke(writableMap);
            }

            @Override
            public void onError(String errorMsg) {
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putString("msg", errorMsg);
                callback.invoke(writableMap);
            }
        });
    }

    @ReactMethod
    public void playRecordVoice() {
        Wav8k8bitRecorder.getInstance().playLast();
    }

    /**
     * Stops the recording and, when the recorder hands back the file, uploads it through
     * FileRepository; the callback then gets {"url": file URL} on success or {"msg": text} when
     * either the recording or the upload fails.
     */
    @ReactMethod
    public void stopRecordVoice(Callback callback) {
        Wav8k8bitRecorder.getInstance().stopRecord(new Wav8k8bitRecorder.Callback() {
            @Override
            public void onComplete(File file) {
                // asyncRemote runs the upload without blocking; onError and onResult each build
                // their own reply map.
                FileRepository.uploadFile(file).asyncRemote(new AsyncListener<FileInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putString("msg", exception.getMessage());
                        callback.invoke(writableMap);
                    }

                    @Override
                    public void onResult(FileInfo fileInfo, From from) {
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putString("url", fileInfo.getFileUrl());
                        callback.invoke(writableMap);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putString("msg", errorMsg);
                callback.invoke(writableMap);
            }
        });
    }

    /**
     * Returns null for an absent key instead of letting the bridge map throw, so callers can treat
     * a missing field as not set.
     */
    private String getRNMapString(ReadableMap readableMap, String key){
        return readableMap.hasKey(key) ? readableMap.getString(key) : null;
    }

    public ReadableMap getRNMap(ReadableMap readableMap, String key){
        return readableMap.hasKey(key) ? readableMap.getMap(key) : null;
    }

    /**
     * An absent key reads as false, so flags like showLocation default to off.
     */
    public boolean getRNMapBoolean(ReadableMap readableMap, String key){
        return readableMap.hasKey(key) ? readableMap.getBoolean(key) : false;
    }

    /**
     * Opens a date picker with optional "title", "subtitle" and "selected" (an array of strings);
     * the callback receives the chosen values as a string array.
     */
    @ReactMethod
    public void showDatePicker(final ReadableMap params, Callback callback) {
        // A clear gray bit hands the whole call to YsmpUi, which shows the picker and calls back
        // itself; the legacy code below never runs then.
        if (useNewUiComponent(GRAY_UI_COMPONENT_DATE_SELECT)) {
            YsmpUi.showDatePicker(getReactApplicationContext().getCurrentActivity(),params,callback);
        } else {
            // The legacy dialog is built inside a post so it is created on the main thread
            // whatever thread the bridge used; any exception is only printed and the callback is
            // not invoked.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String title = getRNMapString(params, "title");
                        String subTitle = getRNMapString(params, "subtitle");
                        String[] selected = null;
                        // The JavaScript array is copied into a plain String array because the
                        // dialog constructor takes String[]; with no "selected" key the dialog
                        // gets null.
                        if (params.hasKey("selected")){
                            ReadableArray selectedArr = params.getArray("selected");
                            if (selectedArr != null){
                                selected = new String[selectedArr.size()];
                                for (int i = 0; i < selectedArr.size(); ++i){
                                    selected[i] = selectedArr.getString(i);
                                }
                            }
                        }
                        new SelectDateDialog(getCurrentActivity(), title, subTitle, selected, new SelectDateDialog.OnDateSelectListener() {
                            @Override
                            public void onCanceled() {

                            }

                            @Override
                            public void onSelect(SelectDateDialog dialog, String[] values) {
                                WritableArray writableArray = new WritableNativeArray();
                                for (int i = 0; i < values.length; ++i){
                                    writableArray.pushString(values[i]);
                                }
                                callback.invoke(writableArray);
                                dialog.dismiss();
                            }
                        }).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same flow as showDatePicker with an extra "timeType" passed to SelectTimeDialog; the
     * callback receives the chosen values as a string array.
     */
    @ReactMethod
    public void showTimePicker(final ReadableMap params, Callback callback) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_TIME_SELECT)) {
            YsmpUi.showTimePicker(getReactApplicationContext().getCurrentActivity(),params,callback);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String title = getRNMapString(params, "title");
                        String subTitle = getRNMapString(params, "subtitle");
                        // With no "timeType" key the dialog gets 0.
                        int timeType = params.hasKey("timeType") ? params.getInt("timeType"):0;
                        String[] selected = null;
                        if (params.hasKey("selected")) {
                            ReadableArray selectedArr = params.getArray("selected");
                            if (selectedArr != null) {
                                selected = new String[selectedArr.size()];
                                for (int i = 0; i < selectedArr.size(); ++i) {
                                    selected[i] = selectedArr.getString(i);
                                }
                            }
                        }
                        new SelectTimeDialog(getCurrentActivity(), title, subTitle, timeType, selected, new SelectTimeDialog.OnTimeSelectListener() {
                            @Override
                            public void onCanceled() {

                            }

                            @Override
                            public void onSelect(SelectTimeDialog dialog, String[] values) {
                                WritableArray writableArray = new WritableNativeArray();
                                for (int i = 0; i < values.length; ++i) {
                                    writableArray.pushString(values[i]);
                                }
                                callback.invoke(writableArray);
                            }
                        }).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens a province, city and district picker; on select the callback gets {"location":
     * [province, city, area names], "cityId": area id}, and on cancel it is called with no
     * arguments.
     */
    @ReactMethod
    public void showCityModal(final ReadableMap params, Callback callback) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_CITY_SELECT)) {
            YsmpUi.showCityPicker(getReactApplicationContext().getCurrentActivity(),params,callback);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean showLocation = getRNMapBoolean(params, "showLocation");
                        boolean showDistrict = getRNMapBoolean(params, "showDistrict");
                        String title = getRNMapString(params, "title");
                        String[] selected = null;
                        if (params.hasKey("selected")) {
                            ReadableArray selectedArr = params.getArray("selected");
                            if (selectedArr != null) {
                                // Three slots are allocated for province, city and area; any slot
                                // JavaScript did not fill stays null.
                                selected = new String[3];
                                for (int i = 0; i < selectedArr.size(); ++i) {
                                    selected[i] = selectedArr.getString(i);
                                }
                            }
                        }

                        new SelectCityDialog(getCurrentActivity(), title, selected, showLocation, showDistrict, new SelectCityDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectCityDialog dialog, CityData province, CityData city, CityData area) {
                                WritableArray writableArray = new WritableNativeArray();
                                writableArray.pushString(province.getName());
                                writableArray.pushString(city.getName());
                                writableArray.pushString(area.getName());

                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putArray("location", writableArray);
                                // getCityId is turned into an int with Integer.valueOf before it
                                // is put in the map, so JavaScript receives a number.
                                writableMap.putInt("cityId", Integer.valueOf(area.getCityId()));
                                callback.invoke(writableMap);
                            }

                            @Override
                            public void onCanceled() {
                                // A call with no arguments is how JavaScript tells cancel apart
                                // from a selection.
                                callback.invoke();
                            }
                        }).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void cutdownImageFile(String path,Callback callback){
        Bitmap bitmapSrc = BitmapFactory.decodeFile(path);
        if (bitmapSrc != null) {
            Bitmap bitmap = null;
            // Each side is clamped to 1000 separately, so a 1600 by 900 image keeps height 900 and
            // gets width 1000.
            int height = bitmapSrc.getHeight() > 1000 ? 1000 : bitmapSrc.getHeight();
            int width = bitmapSrc.getWidth() > 1000 ? 1000 : bitmapSrc.getWidth();
            // The offsets center the crop; for 1600 by 900, startX = (1600 - 1000) / 2 = 300 and
            // startY = (900 - 900) / 2 = 0.
            int startX = (bitmapSrc.getWidth() - width) / 2;
            int startY = (bitmapSrc.getHeight() - height) / 2;
            // When both sides are within 1000 both offsets are 0 and no crop bitmap is made, so
            // the source is scaled directly.
            if (startX > 0 || startY > 0) {
                bitmap = Bitmap.createBitmap(bitmapSrc, startX, startY, width, height);
            }
            // The extension is swapped for a suffix, for example "/sdcard/a/img.png" becomes
            // "/sdcard/a/img_cut.jpg", so repeated calls on one image reuse the same output path.
            String newPath = path.substring(0, path.lastIndexOf(".")) + "_cut.jpg";
            Bitmap newBitmap = null;
            if (bitmap != null) {
                // The target is always 720 by 720, so a non-square crop is stretched rather than
                // letterboxed.
                newBitmap = Bitmap.createScaledBitmap(bitmap, 720, 720, true);
            } else {
                newBitmap = Bitmap.createScaledBitmap(bitmapSrc, 720, 720, true);
            }
            File newFile = new File(newPath);
            // An older result at the same path is removed first so createNewFile starts from an
            // empty file.
            if (newFile.exists()){
                newFile.delete();
            }
            FileOutputStream fos = null;
            boolean saved = false;
            try {
                newFile.createNewFile();
                fos = new FileOutputStream(newFile);
                // JPEG at quality 80; saved is set only after compress and flush both run without
                // an IOException.
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null){
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The report sits in finally so it is sent whether writing succeeded or threw;
                // nulling tempCallback afterwards stops a second report from reaching the same
                // callback.
                if (tempCallback != null) {
                    if (saved) {
                        tempCallback.invoke("file://" + newFile.getPath());
                    } else {
                        tempCallback.invoke(false);
                    }
                    tempCallback = null;
                }
            }
        } else {
            // Decoding returned null, meaning the file is missing or not an image.
            LogUtil.d(TAG, "cutdownImage error");
            callback.invoke(false);
        }
    }

    @ReactMethod
    public void cutdownImage(String path, Callback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.invoke(false);
            return;
        }
        // BitmapFactory.decodeFile takes a filesystem path, so the URI scheme is removed first.
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        }
        // From Android 10 the crop runs without asking for the storage permissions; on older
        // versions both read and write must be granted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tempCallback = callback;
            cutdownImageFile(path,callback);
        } else {
            tempCallback = callback;
            final String imagePath = path;
            // Request codes and permission strings are passed as parallel arrays, which
            // PermissionHelper uses to tell the grants apart in permissionGranted.
            int requestCode[] = new int[]{PermissionsRequest.READ_EXTERNAL_STORAGE.getRequestCode(), PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode()};
            String[] permisionArray = new String[]{PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPermission(), PermissionsRequest.READ_EXTERNAL_STORAGE.getPermission()};
            PermissionHelper.requestPermissions(getCurrentActivity(), new PermissionGrantedListener() {
                @Override
                public void permissionGranted(int requestCode) {
                    if (requestCode == PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode()) {
                        writePermission = true;
                    } else if (requestCode == PermissionsRequest.READ_EXTERNAL_STORAGE.getRequestCode()) {
                        readPermission = true;
                    }
                    if (writePermission && readPermission) {
                        cutdownImageFile(imagePath, callback);
                    }
                }
            }, permisionArray, 0, requestCode);
        }
    }

    /**
     * Instance fields, so a grant recorded during one cutdownImage call is still set on the next
     * call to this module.
     */
    public boolean readPermission = false;
    public boolean writePermission = false;

    @ReactMethod
    public void deleteCutdownImage(String path, Callback callback) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            callback.invoke(true);
        } else {
            LogUtil.d(TAG, "deleteCutdownImage error");
            callback.invoke(false);
        }
    }

    /**
     * Reports NFC capability as one map: feature flags, whether NFC is on, algorithm support,
     * whether the app's card service is the default payment service, root state and the lowercase
     * manufacturer; with no current activity it returns before calling back.
     */
    @ReactMethod
    public void checkPhoneNFCState(Callback callback) {
        //判断手机支不支持NFC
        if (getCurrentActivity() == null)
            return;
        PackageManager pm = getCurrentActivity().getPackageManager();
        boolean supportNfc = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
        boolean supportHce = pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
        NfcManager nfcManager = (NfcManager) getCurrentActivity().getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        // A device without an NFC adapter reads as disabled rather than failing.
        boolean isNfcEnable = nfcAdapter != null && nfcAdapter.isEnabled();
        boolean isDefaultPaymentApp = false;
        if (nfcAdapter != null) {
            // The card service is named by class string, so this check follows whatever component
            // is registered under that name in the manifest.
            ComponentName componentName = new ComponentName(getReactApplicationContext(), "com.videogo.doorlock.nfc.CardService");
            CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
            // Only asked when an adapter exists; CardEmulation.getInstance needs a non-null
            // adapter.
            isDefaultPaymentApp = cardEmulation.isDefaultServiceForCategory(componentName, CardEmulation.CATEGORY_PAYMENT);
        }
        boolean isRooted = RootCheckUtil.isDeviceRooted();
        WritableMap nfcStateDict = new WritableNativeMap();
        nfcStateDict.putBoolean("supportNfc", supportNfc);
        nfcStateDict.putBoolean("supportHce", supportHce);
        nfcStateDict.putBoolean("isNfcEnable", isNfcEnable);
        nfcStateDict.putBoolean("isAlgorithmSupport", NfcKeyUtil.isAlgorithmSupport());
        nfcStateDict.putBoolean("isDefaultPaymentApp", isDefaultPaymentApp);
        nfcStateDict.putBoolean("isRoot", isRooted);
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is sent as the literal "NULL" so JavaScript always gets a string.
        nfcStateDict.putString("manufacturer", manufacturer == null ? "NULL" : manufacturer.toLowerCase());
        callback.invoke(nfcStateDict);
    }

    /**
     * Tries to turn NFC on and calls back with the resulting state; with no current activity it
     * returns without calling back.
     */
    @ReactMethod
    public void enableNfc(Callback callback) {
        if (getCurrentActivity() == null)
            return;
        boolean isNfcEnable = false;
        try {
            NfcManager nfcManager = (NfcManager) getCurrentActivity().getSystemService(Context.NFC_SERVICE);
            NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
            // Already-enabled NFC, or no adapter at all, skips the enable attempt and reports the
            // state as read.
            isNfcEnable = nfcAdapter != null && nfcAdapter.isEnabled();
            //开启nfc
            if (!isNfcEnable && nfcAdapter != null) {
                // enable is looked up by reflection and its Boolean return becomes the reported
                // state.
                Method method = NfcAdapter.class.getMethod("enable");
                method.setAccessible(true);
                isNfcEnable = (Boolean) method.invoke(nfcAdapter);
            }
        }catch (Exception e){
            // Any failure, such as the method being refused, opens the system NFC settings screen
            // and the callback still runs with the value held at that point.
            e.printStackTrace();
            getCurrentActivity().startActivity(new Intent(
                    Settings.ACTION_NFC_SETTINGS));
        }
        callback.invoke(isNfcEnable);
    }

    /**
     * Asks the system to make the app's card service the default for the payment category; the
     * user answers in a system dialog.
     */
    @ReactMethod
    public void setNfcDefaultService() {
        if (getCurrentActivity() == null)
            return;
        try {
            Activity activity = getCurrentActivity();
            // CardEmulation and its change-default action exist from API 19 (KitKat), so older
            // devices do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ComponentName componentName = new ComponentName(activity, "com.videogo.doorlock.nfc.CardService");
                Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
                intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
                intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, componentName);
                // Request code 0; the outcome comes back through onActivityResult.
                activity.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores in LocalInfo that the door lock NFC terms were accepted.
     */
    @ReactMethod
    public void setNfcProtocolAccepted() {
        LocalInfo.getInstance().setDoorLockNfcTagClicked();
    }

    /**
     * Opens the system NFC settings screen; the callback is not invoked.
     */
    @ReactMethod
    public void toNfcSetting(Callback callback) {
        getCurrentActivity().startActivity(new Intent(
                Settings.ACTION_NFC_SETTINGS));
    }

    /**
     * Applies the cookie through WebUtil and then posts a SetCookieEvent with the same key and
     * value on the default HermesEventBus so its subscribers can apply it too.
     */
    @ReactMethod
    public void setCookie(String key, String value) {
        WebUtil.setCookie(key, value);
        HermesEventBus.getDefault().post(new SetCookieEvent(key, value));
    }

    /**
     * Captures the current screen on the main thread and saves it to the album under a random UUID
     * name, showing a toast instead of calling back to JavaScript.
     */
    @ReactMethod
    public void downloadImage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = getCurrentActivity();
                    // ShakeHelper returns the capture as encoded bytes; a null result skips the
                    // decode and save.
                    byte[] bytes = ShakeHelper.getInstance(activity).screenCapture(activity);
                    if (bytes != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        ImageUtil.saveImageToAlbum(bitmap, UUID.randomUUID().toString());
                    }
                    // The success toast follows the save step; only an exception switches to the
                    // failure toast.
                    ToastUtils.showShort(R.string.rn_save_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.rn_save_failure);
                }
            }
        });
    }

    /**
     * 下载网络图片
     */
    @ReactMethod
    public void downloadImageURL(String url, Callback callback) {
        // The activity is read on the calling thread and captured for the pool task, which uses it
        // as the Glide context.
        final Activity activity = getCurrentActivity();
        // Runs on the download pool because submit().get() below blocks until Glide has loaded the
        // bitmap.
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    // asBitmap with submit().get() returns the decoded image synchronously or
                    // throws, and any throw leaves path null.
                    Bitmap bitmap = Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                    if (bitmap != null) {
                        // The bitmap is written as a jpg cache file keyed by its URL, and that
                        // file's absolute path is reported.
                        File file = EzvizGlideModule.saveCacheFile(url, bitmap, "jpg");
                        path = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String callbackPath = path != null ? "file://" + path : "";
                // The callback is sent from the main thread, not the pool thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke(callbackPath);
                    }
                });
            }
        });
    }

    /**
     * Shows a blocking loading indicator with an optional "title"; the legacy path needs a current
     * activity when the post runs.
     */
    @ReactMethod
    public void showCommonLoading(final ReadableMap params) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_LOADING)){
            YsmpUi.showLoading(getCurrentActivity(),params);
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getCurrentActivity() == null)
                        return;
                    // Any wait dialog already on screen is dismissed first, so repeated calls
                    // replace the indicator instead of stacking them.
                    Utils.dismissWaitDialog();
                    // A missing or empty title falls back to the wait dialog's default text.
                    String title = params.hasKey("title") ? params.getString("title") : "";
                    if (TextUtils.isEmpty(title)) {
                        Utils.showWaitDialog(getCurrentActivity());
                    } else {
                        Utils.showWaitDialog(getCurrentActivity(), title);
                    }
                }
            });
        }
    }

    /**
     * Must use the same gray bit as showCommonLoading so it hides the indicator that path showed.
     */
    @ReactMethod
    public void hideCommonLoading() {
        //隐藏等待框
        if (useNewUiComponent(GRAY_UI_COMPONENT_LOADING)){
            YsmpUi.hideLoading();
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.dismissWaitDialog();
                }
            });
        }
    }

    /**
     * Shows a toast from "content" on the application context, so it does not depend on a current
     * activity.
     */
    @ReactMethod
    public void showCommonToast(final ReadableMap params) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_TOAST)){
            YsmpUi.showToast(getReactApplicationContext(),params);
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = params.getString("content");
                    // With no "time" key the duration passed to ToastUtils is 2000.
                    int duration = params.hasKey("time") ? params.getInt("time") : 2000;
                    ToastUtils.show(LocalInfo.getInstance().getContext(), text, duration);
                }
            });
        }
    }

    /**
     * Builds an alert from "title", "content", "gravity", a required "commonBtns" array, an
     * optional "attachmentBtn" and an optional "customView" React view; clicking a button calls
     * back with {"key": that button's key}.
     */
    @ReactMethod
    public void showCommonDialog(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_ALERT)){
            YsmpUi.showAlert(getCurrentActivity(), params, callback);
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getCurrentActivity() == null)
                        return;
                    String textMsg = getRNMapString(params, "title");
                    String textInfo = getRNMapString(params, "content");
                    String textAlign = getRNMapString(params, "gravity");
                    final ReadableMap attachmentBtn = getRNMap(params, "attachmentBtn");
                    ReadableMap customView = getRNMap(params, "customView");

                    // The buttons are what the alert is for, so an empty or null array below ends
                    // the call without showing anything or calling back.
                    ReadableArray commonBtns = params.getArray("commonBtns");

                    if (textMsg == null) {
                        textMsg = "";
                    }
                    if (textInfo == null) {
                        textInfo = "";
                    }

                    if (commonBtns == null || commonBtns.size() <= 0)
                        return;

                    try {
                        EZDialog.Builder dialogBuilder = new EZDialog.Builder(getCurrentActivity())
                                .setTitle(textMsg)
                                .setMessage(textInfo)
                                .setCancelable(false);
                        // Only "left" changes the message alignment; any other value keeps the
                        // builder's default.
                        if ("left".equals(textAlign)){
                            dialogBuilder.setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        }
                        // The attachment button is added apart from the common buttons; it
                        // dismisses the dialog itself before reporting its key.
                        if (null != attachmentBtn) {
                            final String subKey = getRNMapString(attachmentBtn, "key");
                            final String subText = getRNMapString(attachmentBtn, "text");
                            String subColorStr = getRNMapString(attachmentBtn, "color");
                            // The default color is set first, so an empty or unparseable "color"
                            // leaves it in place; the same pattern with a different default is
                            // used for the common buttons.
                            int subColor = Color.parseColor("#108EE9");
                            if (!TextUtils.isEmpty(subColorStr)){
                                try {
                                    subColor = Color.parseColor(subColorStr);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            dialogBuilder.setSubButton(subText, subColor, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    WritableMap writableMap = new WritableNativeMap();
                                    writableMap.putString("key", subKey);
                                    callback.invoke(writableMap);
                                }
                            });
                        }
                        // The key is captured per iteration as a final local, so each listener
                        // reports its own button.
                        for (int i = 0; i < commonBtns.size(); ++i) {
                            final String key = getRNMapString(commonBtns.getMap(i), "key");
                            String text = getRNMapString(commonBtns.getMap(i), "text");
                            String colorStr = getRNMapString(commonBtns.getMap(i), "color");
                            int color = Color.parseColor("#999999");
                            if (!TextUtils.isEmpty(colorStr)){
                                try {
                                    color = Color.parseColor(colorStr);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Index selects the slot: 0 is negative, 1 is positive and every index
                            // from 2 upward maps to neutral, so a third and later button all
                            // target the same neutral slot.
                            dialogBuilder.setButton((i == 0 ? DialogInterface.BUTTON_NEGATIVE :
                                            (i == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL)), text,
                                    color, 0, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            WritableMap writableMap = new WritableNativeMap();
                                            writableMap.putString("key", key);
                                            callback.invoke(writableMap);
                                        }
                                    }, true);
                        }

                        // A custom view is a ReactRootView that runs the "EZHybrid" application
                        // inside the dialog, fed the customView map as its props.
                        if (null != customView) {
                            final ReactRootView view = new ReactRootView(getCurrentActivity());
                            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            if (customView.hasKey("height")) {
                                // "height" is given in dp and converted to pixels; without it the
                                // view wraps its content.
                                height = CommonUtils.dip2px(getCurrentActivity(), (float) customView.getDouble("height"));
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            view.setLayoutParams(layoutParams);
                            // Session and client details are added to the customView props so the
                            // embedded view can make its own requests.
                            Bundle bundle = Arguments.toBundle(customView);
                            RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
                            bundle.putString("host", LocalInfo.getInstance().getServAddr());
                            bundle.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());
                            bundle.putString("clientType", restfulBaseInfo.getClientType());
                            bundle.putString("clientVersion", restfulBaseInfo.getClientVersion());
                            bundle.putString("netType", restfulBaseInfo.getNetType());
                            // The embedded app runs on the shared ReactInstanceManager from
                            // EZReactContextManager, not on this module's own context.
                            view.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid", bundle);
                            dialogBuilder.setRnView(view);
                            // On dismiss the root view is detached from its parent and unmounted,
                            // so its React application stops when the dialog closes.
                            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ViewParent viewParent = view.getParent();
                                    if (viewParent instanceof ViewGroup) {
                                        ((ViewGroup) viewParent).removeView(view);
                                    }
                                    view.unmountReactApplication();
                                }
                            });
                        }
                        // setCancelable(false) earlier means this dialog only closes through its
                        // buttons.
                        dialogBuilder.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

    /**
     * A set bit in the gray config keeps the legacy dialog and a clear bit selects YsmpUi; for
     * example config 6 (binary 110) keeps the legacy date (bit 1) and time (bit 2) pickers while
     * the city picker (bit 0) uses YsmpUi.
     */
    private boolean useNewUiComponent(int component) {
        int config = GrayConfigType.UI_COMPONENT_CONFIG.getIntConfig();
        return ((1 << component) & config) == 0;
    }
    /**
     * Always uses YsmpUi; there is no gray check or legacy picker here.
     */
    @ReactMethod
    public void showPickerModal(ReadableMap params, Callback callback){
        YsmpUi.showPicker(getCurrentActivity(),params,callback);
    }

    /**
     * Shows an action sheet from "commonBtns", an optional "cancelBtn", "title" and "content";
     * choosing an item calls back with {"key": that item's key}.
     */
    @ReactMethod
    public void showCommonModal(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_ACTION_SHEET)){
            YsmpUi.showActionSheet(getCurrentActivity(),params,callback);
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String title = getRNMapString(params, "title");
                        String textInfo = getRNMapString(params, "content");
                        ReadableArray commonBtns = params.getArray("commonBtns");
                        ReadableMap cancelBtn = getRNMap(params, "cancelBtn");

                        //如果弹框内容为空，则不弹框
                        if ((commonBtns == null) || commonBtns.size() == 0)
                            return;
                        // Each item keeps key, text and textColor in the order JavaScript sent
                        // them, so a selected position maps straight back to its entry.
                        SelectMenuDialog.Item[] items = new SelectMenuDialog.Item[commonBtns.size()];
                        for (int i = 0; i < commonBtns.size(); ++i) {
                            items[i] = new SelectMenuDialog.Item(getRNMapString(commonBtns.getMap(i), "key"), getRNMapString(commonBtns.getMap(i), "text"), getRNMapString(commonBtns.getMap(i), "textColor"));
                        }
                        SelectMenuDialog.Item cancelItem = null;
                        if (cancelBtn != null) {
                            cancelItem = new SelectMenuDialog.Item(getRNMapString(cancelBtn, "key"), getRNMapString(cancelBtn, "text"), getRNMapString(cancelBtn, "textColor"));
                        }
                        // The listener looks the key up by position in items, so positions must
                        // follow the array built above.
                        SelectMenuDialog selectMenuDialog = new SelectMenuDialog(getCurrentActivity(), true, title, items, cancelItem, new SelectMenuDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectMenuDialog dialog, int position) {
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("key", items[position].key);
                                callback.invoke(writableMap);
                            }
                        });
                        // The content is set after construction, and a null value is passed on as
                        // given.
                        selectMenuDialog.setContent(textInfo);
                        selectMenuDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * On ROMs that RomUtils identifies by its two checks, asks the user to rate the app; the
     * callback gets "1" for later, skipped or failed and "2" after the market was opened.
     */
    @ReactMethod
    public void showGoAppStoreCommentAlert(Callback callback) {
        //通知去应用市场打分
        if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
            // The activity is captured once so the positive button opens the market from the same
            // activity that showed the dialog.
            try {
                final Activity activity = getCurrentActivity();
                new EZDialog.Builder(activity)
                        .setTitle("感谢你的评价")
                        .setCancelable(false)
                        .setMessage("为更好的为大家服务，你是否愿意到应用市场进行评价？")
                        .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                callback.invoke("1");
                            }
                        })
                        .setPositiveButton("去好评", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The market is opened before the dialog is dismissed and "2" is
                                // reported.
                                MarketTools.startMarket(activity);
                                dialog.dismiss();
                                callback.invoke("2");
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to build or show the dialog is reported like "later" so JavaScript
                // still gets an answer.
                callback.invoke("1");
            }
        } else {
            // Other ROMs get "1" at once with no dialog.
            callback.invoke("1");
        }
    }

    /**
     * Shows RnFullBizDialog built from params and requires non-empty "biz" and "entry"; with no
     * current activity, or with either field empty, nothing is shown and the callback is not
     * called.
     */
    public void showFullScreenModel(final ReadableMap params, final Callback callback) {
        if (getCurrentActivity() == null){
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                // The whole body sits in one try, so a failure in any step, including showing the
                // dialog, is only printed.
                String biz = getRNMapString(params, "biz");
                String entry = getRNMapString(params, "entry");

                if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(entry)){
                    return;
                }
                final String closeKey = getRNMapString(params, "closeKey");
                // The params map is handed to RnFullBizDialog unchanged.
                final RnFullBizDialog dialog = new RnFullBizDialog(getCurrentActivity(),params);
                // Not cancelable, so a full-screen dialog closes through its own content or
                // hideFullScreenModel.
                dialog.setCancelable(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        // The callback fires with an empty string on every dismiss, including a
                        // dismiss from hideFullScreenModel. The closeKey entry is dropped at the
                        // same time if it still refers to this dialog.
                        callback.invoke("");
                        if (!TextUtils.isEmpty(closeKey) && mDialogMap.get(closeKey) == dialog1){
                            mDialogMap.remove(closeKey);
                        }
                    }
                });
                // create is called before show, and the dialog is stored only after show returns.
                dialog.create();
                dialog.show();
                // Without a closeKey the dialog is not stored, so hideFullScreenModel has no way
                // to reach it.
                if (!TextUtils.isEmpty(closeKey)){
                    mDialogMap.put(closeKey,dialog);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismisses the full-screen dialog stored under "closeKey"; null params or a missing key both
     * look up the empty string.
     */
    public void hideFullScreenModel(final ReadableMap params){
        String closeKey = "";
        if (params != null && params.hasKey("closeKey")){
            closeKey = params.getString("closeKey");
        }
        // Dismiss is only called on a dialog still showing, and that dismiss fires the dismiss
        // listener from showFullScreenModel, which calls back with "".
        Dialog dialog = mDialogMap.get(closeKey);
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // The entry is removed whether or not a dialog was found, so a key is forgotten after one
        // hide call.
        mDialogMap.remove(closeKey);
    }
    /**
     * The default-payment-service request from setNfcDefaultService returns here, and the result
     * is not acted on.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //修改NFC默认应用后会走这里
    }

    /**
     * Required by ActivityEventListener; new intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void detectImage(final String path, final Callback callback) {
        new HikAsyncTask<Void, Void, Integer>() {
            @Override
            public Integer doInBackground(Void... params) {
                // The activity is read on the background thread and passed to
                // FaceDetection.getInstance.
                Activity actvity = getCurrentActivity();
                if (TextUtils.isEmpty(path)) {
                    return 0;
                }
                String realPath = path;
                if (realPath.startsWith("file://")){
                    realPath = realPath.substring("file://".length(),realPath.length());
                }
                Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                // An undecodable file returns -1 so the log in onPostExecute can tell it apart
                // from an empty path, which returns 0.
                if (bitmap != null) {
                    return FaceDetection.getInstance(actvity).getFaceNum(bitmap);
                } else {
                    return -1;
                }
            }

            @Override
            public void onPostExecute(Integer faceCount) {
                LogUtil.d(TAG, "faceCount > " + faceCount);
                // Non-positive counts are clamped, so -1 reaches JavaScript as 0 while 2 stays 2.
                callback.invoke(faceCount > 0 ? faceCount : 0);
            }
        }.execute();
    }

    /**
     * Shows the device password dialog for the camera at deviceSerial and channelNo using locally
     * cached device data; once a password is entered it is stored for the device and the callback
     * gets true.
     */
    @ReactMethod
    public void showPasswordAlertViewController(final int operateType, final String url, final String deviceSerial, final int channelNo, final Callback callback) {
        //输入镜头密码弹框
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the locally cached device is read, so a device not yet in the repository
                // shows no dialog.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                CameraInfo cameraInfo = null;
                if (deviceInfo != null){
                    cameraInfo = deviceInfo.getCamera(channelNo);
                }
                // The dialog needs the device's status info for the encrypted password and a live
                // activity; without either nothing is shown and no callback runs.
                if (deviceInfo != null && deviceInfo.getStatusInfo() != null && getCurrentActivity() != null){
                    try {
                        EZPasswordUtils ezPasswordUtils = new EZPasswordUtils(getCurrentActivity(), deviceInfo, cameraInfo, GlobalVariable.USER_PHONE.get(), deviceInfo.getStatusInfo().getEncryptPwd(),
                                new EZPasswordUtils.EZPasswordUtilsListener() {
                                    @Override
                                    public void onGetPassword(String pwd,int recoveryPwdType) {
                                        // The password is set on the in-memory DeviceInfoEx and
                                        // saved with DevPwdUtil, whose last argument says whether
                                        // the device supports changing its safe password.
                                        DeviceInfoEx deviceinfoEx = DeviceInfoEx.getInstance(deviceInfo);
                                        if (deviceinfoEx != null) {
                                            deviceinfoEx.setPassword(pwd);
                                            DevPwdUtil.savePwd(LocalInfo.getInstance().getContext(), deviceSerial, pwd, deviceinfoEx.getSupportChangeSafePasswd());
                                        }
                                        callback.invoke(true);
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                        // Dismissing the dialog without a password reaches the empty onDismiss, so
                        // the callback is not called.
                        ezPasswordUtils.showPasswordDialog();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a text input dialog; "title", "content", "editText", "cancelBtn" and "confirmBtn" are
     * read from params before the post, and the confirm button calls back with {"key", "text"} and
     * cancel with {"key"}.
     */
    @ReactMethod
    public void showInputDialog(ReadableMap params, Callback callback) {
        if (useNewUiComponent(GRAY_UI_COMPONENT_INPUT_DIALOG)){
            YsmpUi.showInputDialog(getCurrentActivity(),params,callback);
        }else {
            if (getCurrentActivity() == null) {
                return;
            }
            // These reads happen on the calling thread, so the posted runnable works from captured
            // values.
            String title = params.getString("title");
            String content = params.getString("content");
            ReadableMap editText = params.getMap("editText");
            final ReadableMap cancelBtn = params.getMap("cancelBtn");
            final ReadableMap confirmBtn = params.getMap("confirmBtn");

            // The activity is checked again inside the post because it may have gone between the
            // call and the run.
            mHandler.post(new Runnable() {
            @Override
            public void run() {
            if (getCurrentActivity() == null) {
                return;
            }
            // The layout is inflated with no parent; the dialog builder attaches it through
            // setView.
            View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.layout_input_dialog_edittext, null);
            final EditText editTextView = (EditText) view.findViewById(R.id.dialog_edit_text);
            TextView contentView = (TextView) view.findViewById(R.id.dialog_message_text_view);
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }
            // "maxTextLen" becomes a LengthFilter, which stops input beyond that many characters.
            if (editText.hasKey("maxTextLen")) {
                //最大的长度
                int max = editText.getInt("maxTextLen");
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
            }
            if (editText.hasKey("minTextLen")) {
                //最短的长度
                int min = editText.getInt("minTextLen");
            }
            // "hint" and "text" are applied only when present, keeping the layout's own defaults
            // otherwise.
            if (editText.hasKey("hint")) {
                String hint = editText.getString("hint");
                editTextView.setHint(hint);
            }
            if (editText.hasKey("text")) {
                String text = editText.getString("text");
                editTextView.setText(text);
                // The cursor is put after the preset text, so typing continues at its end.
                editTextView.setSelection(text.length());
            }
            try {
                // The buttons use the confirm and cancel string resources, and the keys reported
                // come from "confirmBtn" and "cancelBtn".
                new EZDialog.Builder(getCurrentActivity())
                        .setTitle(title)
                        .setView(view)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read when confirm is pressed, so it reflects what
                                // the user typed.
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("key", confirmBtn.getString("key"));
                                writableMap.putString("text", editTextView.getText().toString());
                                callback.invoke(writableMap);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("key", cancelBtn.getString("key"));
                                callback.invoke(writableMap);
                            }
                        })
                        .setCancelable(false)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            });
        }
    }

    @ReactMethod
    public void videoClip(final ReadableMap params, final Callback callback) {
        final String fileFrom = params.getString("videoPath");
        final int startTime = params.getInt("startTime");//开始时间
        final int endTime = params.getInt("endTime");
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // A millisecond timestamp names the output in the activity's cache directory.
                String fileTo = System.currentTimeMillis() + ".mp4";
                File file = new File(getCurrentActivity().getCacheDir(), fileTo);
                // The editor takes a start and a length, so the length is endTime - startTime;
                // start 3 and end 10 give length 7.
                boolean success = EZVideoEditor.clipVideo(fileFrom, file.getPath(), startTime, endTime - startTime);
                mHandler.post(() -> {
                    WritableMap writableMap = new WritableNativeMap();
                    // Code 0 is success and 1 is failure; the path is sent in both cases.
                    writableMap.putInt("code", success ? 0 : 1);
                    writableMap.putString("path", "file://" + file.getAbsolutePath());
                    callback.invoke(writableMap);
                });
            }
        });
    }

    /**
     * Works in two rounds: without "localAudioPath" it downloads "audioPath" to a cache mp3 and
     * calls itself with that local path added; with it, it replaces the audio track of "videoPath"
     * and calls back with {"code", "path"}.
     */
    @ReactMethod
    public void videoAddBGM(final ReadableMap params, final Callback callback) {
        //第一次传入audioPath，audioPath是下载链接，下载完成后会再次调用本接口，这次需要传入localAudioPath
        String fileFrom = params.getString("videoPath");
        String networkAudioPath = params.getString("audioPath");
        String localAudioPath = params.getString("localAudioPath");
        // Both rounds run on the download pool, and the recursive call queues the second round as
        // its own task.
        ThreadManager.getDownloadPool().execute(() -> {
            // An empty local path starts the download round; a non-empty one goes straight to the
            // audio replacement.
            if (TextUtils.isEmpty(localAudioPath)) {
                File localAudioFile = new File(getCurrentActivity().getCacheDir(), System.currentTimeMillis() + ".mp3");
                String downloadResult = FileDownloader.downloadFile(networkAudioPath, localAudioFile);
                // An empty result from FileDownloader is taken as a failed download and answered
                // with code 1 and no path.
                if (downloadResult.isEmpty()) {
                    mHandler.post(() -> {
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putInt("code", 1);
                        callback.invoke(writableMap);
                    });
                } else {
                    WritableMap writableMap = new WritableNativeMap();
                    // The original params are copied and "localAudioPath" is added, so the second
                    // round sees the same video and audio fields plus the local file.
                    writableMap.merge(params);
                    writableMap.putString("localAudioPath", localAudioFile.getPath());
                    // For example {videoPath: v, audioPath: u} comes back in as {videoPath: v,
                    // audioPath: u, localAudioPath: cache mp3}.
                    videoAddBGM(writableMap, callback);
                }
            } else {
                // The output is a new timestamped mp4 in the cache directory, separate from the
                // source video.
                File file = new File(getCurrentActivity().getCacheDir(), System.currentTimeMillis() + ".mp4");
                boolean success = EZVideoEditor.replaceAudioTrack(fileFrom, localAudioPath, file.getPath());
                mHandler.post(() -> {
                    WritableMap writableMap = new WritableNativeMap();
                    // Code 0 means the track was replaced and 2 means replacement failed, keeping
                    // it apart from the download failure code 1.
                    writableMap.putInt("code", success ? 0 : 2);
                    writableMap.putString("path", "file://" + file.getAbsolutePath());
                    callback.invoke(writableMap);
                });
            }
        });
    }
}
