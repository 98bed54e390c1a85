package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.BaseMessageInfo;
import com.videogo.bluetooth.BeanUtilWrapper;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.MsgSubType;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.MsgRepository;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.EzvizGlideModule;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.FactRectTransformation;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.message.AlertImageLoader;
import com.videogo.message.gif.GifUtil;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.open.ShareManage;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.RNMsgSelectEvent;
import com.videogo.reactnative.eventbus.RNMsgSelectEventWithIntelligent;
import com.videogo.reactnative.eventbus.RNMsgUpdateEvent;
import com.videogo.reactnative.eventbus.RNSystemMsgSelectEvent;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.ImageUtil;
import com.videogo.util.ImageUtilV2;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.AlertImageView;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * The module registers itself as an ActivityEventListener in the constructor and unregisters in
 * onCatalystInstanceDestroy; both listener callbacks at the end of the class are empty.
 */
public class EZRNMessaageMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {


    /**
     * Points at the module most recently returned by getInstance. onCatalystInstanceDestroy resets
     * it to null only while it still refers to the module being destroyed.
     */
    public static EZRNMessaageMoudle INSTANCE;

    /**
     * Holds one module per React context. getInstance and onCatalystInstanceDestroy both read and
     * write it under the EZRNMessaageMoudle class lock.
     */
    public static Map<ReactApplicationContext,EZRNMessaageMoudle> INSTANCES = new HashMap<ReactApplicationContext,EZRNMessaageMoudle>();

    /**
     * Caps the pending image loads. putLoadImageFuture evicts one entry when the map already holds
     * 32 before inserting, so the map never holds more than 32 after an insert through that
     * method.
     */
    public static final int IMAGE_FUTURE_MAX_LIMIT = 32;

    /**
     * 按图片地址保存图片加载任务与RN回调，拿到图片后再调用对应的{@code callback}
     */
    public static HashMap<String, ImageFutureTarget> imageFutureTargetMap = new HashMap<>();

    /**
     * Pairs a pending Glide FutureTarget with the RN callback waiting for it. futureTarget stays
     * null for video frame loads, and for still images until submit() returns.
     */
    public class ImageFutureTarget {

        /**
         * Assigned after submit() in parseCollectionEncryptSource; clearImageFutureTarget passes
         * it to Glide's clear only when it is non-null.
         */
        public FutureTarget futureTarget;
        /**
         * A React Native Callback may be invoked only once, so each path here invokes it only
         * after taking the entry out of imageFutureTargetMap; a path that finds no entry stays
         * silent.
         */
        public Callback callback;

        public ImageFutureTarget(FutureTarget futureTarget, Callback callback) {
            this.futureTarget = futureTarget;
            this.callback = callback;
        }
    }

    /**
     * Under the class lock, returns the module already stored for this context or creates and
     * stores a new one. It always repoints INSTANCE at the returned module, so INSTANCE follows
     * the latest caller rather than the first.
     */
    public static EZRNMessaageMoudle getInstance(ReactApplicationContext reactContext){
        synchronized (EZRNMessaageMoudle.class) {
            EZRNMessaageMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNMessaageMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    /**
     * Registers for activity events and binds mHandler to the main looper. Callbacks from Glide,
     * AlertImageLoader and the thread pools are posted through that handler before touching the UI
     * or answering RN.
     */
    public EZRNMessaageMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static final String TAG = "EZRNMessaageMoudle";

    /**
     * Main-looper handler shared by every background path in this class for toasts, dialogs,
     * navigation and callback replies.
     */
    public Handler mHandler;

    //====================================================================================↓以下为RN调用Native方法和RN需要的回调↓===========================================================================================================================

    /**
     * 点击了头部的云空间或者摄像机空间
     * @param type  2 云空间  1 镜头空间
     */
    @ReactMethod
    public void goCollectPage(String messageInfoStr, int type) {

        // A JSON parse failure is only printed, which leaves messageInfo null, so the method does
        // nothing; the same parse-and-skip pattern opens most methods below. Type values other
        // than 1 and 2 are ignored as well.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() != null && messageInfo != null) {
            Activity activity = getCurrentActivity();
            if (type == 2) {
                XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(activity);
            } else if (type == 1) {
                // Both lookups are local-only (.local()). If the device or its camera for the
                // message's channel is missing, nothing opens and JS gets no signal.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(messageInfo.getDeviceSerial()).local();
                CameraInfo cameraInfo = CameraRepository.getCamera(messageInfo.getDeviceSerial(), messageInfo.getChannel()).local();

                if (deviceInfo != null && cameraInfo != null)
                    RNServiceCloudNavigator.startServiceCloudIndex(activity, deviceInfo, cameraInfo, 10, 2011);
            }
        }
    }

    /**
     * 点击了消息头部的头像，查询人脸记录列表并跳转至识别页面
     */
    @ReactMethod
    public void clickWhoIsthis(String messageInfoStr) {
        // The real work happens in getRecordInfosForRn, which shows a wait dialog on the main
        // thread and queries face records on the long pool; nothing is returned to JS directly.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() != null && messageInfo != null) {
            getRecordInfosForRn(getCurrentActivity(), messageInfo);
        }
    }

    /**
     * 将消息标记为已读，成功后通知消息更新
     *
     * @param messagInfoStr
     */
    @ReactMethod
    public void readMsgInfoMap(String messagInfoStr) {
        // Nothing is reported back to JS. The only visible effect is an RNMsgUpdateEvent posted
        // after the remote read request returns a result.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messagInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (messageInfo == null)
            return;

        // The parent message type is taken from the locally known subtype, and it is needed both
        // for the key and for the read request. An unknown subtype ends the method silently.
        final MsgSubTypeInfo msgSubTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(messageInfo.getSubType()).local();
        if(msgSubTypeInfo == null) {
            return;
        }
        final List<MsgInfo> msgInfos = new ArrayList<>();
        // The key is generated from the parent type before the message goes into the list sent to
        // readMsgInfos.
        messageInfo.generateKey(msgSubTypeInfo.getType());
        messageInfo.getExtStr();
        msgInfos.add(messageInfo);
        // Only onResult is overridden. It takes the same MsgInfo back out of msgInfos, sets its
        // state to 1 and posts RNMsgUpdateEvent with it; the Boolean result is not read.
        MsgRepository.readMsgInfos(msgSubTypeInfo.getType(), msgInfos).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {

                MsgInfo msgInfo =  msgInfos.get(0);
                msgInfo.setState(1);
                EventBus.getDefault().post(new RNMsgUpdateEvent(msgInfo));
            }

        });
    }

    /**
     * 获取单条消息
     *  @param alarmType
     * @param msgId
     * @param callback
     */
    @ReactMethod
    public void getMsgInfo(int alarmType, String msgId, Callback callback) {
        // Looks in the normal message store first and falls back to the selected-message store
        // with the same type and id. If neither has the message, "msgInfo" is an empty string
        // rather than null.
        MsgInfo messageInfo = MsgRepository.getMsgInfo(alarmType, msgId).local();
        if (messageInfo == null)
            messageInfo = MsgRepository.getSelectMsgInfo(alarmType, msgId).local();
        if (messageInfo != null)
            messageInfo.getTags();
        WritableMap map = new WritableNativeMap();
        map.putString("msgInfo", messageInfo != null ? com.videogo.util.JsonUtils.toJson(messageInfo) : "");
        callback.invoke(map);
    }

    /**
     * 获取  消息中心  list列表
     *
     * @param callback
     */
    @ReactMethod
    public void getMsgInfos(int alarmType, String devSn, String ysId, String keyword, long startTime, int limit, final Callback callback) {
        // On error, "msgInfos" is an empty string and on success it is a JSON array, so JS must
        // treat "" as failure. Null entries are skipped when calling getTags but are still
        // serialized.
        MsgRepository.getMsgInfos(alarmType, devSn, ysId, keyword, startTime, limit).asyncGet(new AsyncListener<List<MsgInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                WritableMap map = new WritableNativeMap();
                map.putString("msgInfos", "");
                callback.invoke(map);
            }

            @Override
            public void onResult(List<MsgInfo> msgInfos, From from) {
                WritableMap map = new WritableNativeMap();
                for (MsgInfo msgInfo: msgInfos) {
                    if (msgInfo != null)
                        msgInfo.getTags();
                }
                map.putString("msgInfos", com.videogo.util.JsonUtils.toJson(msgInfos));
                callback.invoke(map);
            }
        });
    }

    /**
     * 获取按分组整理的设备筛选列表
     *
     * @param callback
     */
    @ReactMethod
    public void getDeviceSelectInfos(Callback callback) {
        // Builds a JSON array of groups, each with a deviceArray of selectable devices. Any
        // exception stops the build, but the callback still gets the array built so far as a
        // string.
        JSONArray jsonArray = new JSONArray();
        try {
            List<CameraGroupWrapper> groups = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
            // Both maps act as sets across all groups: only key presence is checked. A device
            // appears only in the first group that lists it, matched by serial or by resource id.
            Map<String, JSONObject> deviceSerialSet = new HashMap<>();
            Map<String, JSONObject> resourceIdSet = new HashMap<>();
            for (CameraGroupWrapper cameraGroupInfo : groups) {
                JSONObject dataJsonobject = new JSONObject();
                JSONArray dataJsonArray = new JSONArray();
                List<ResourceInfo> resourceInfoList = DeviceRepository.getResources(cameraGroupInfo.getId()).local();
                for (ResourceInfo resourceInfo : resourceInfoList) {
                    // Only resources with conceal == 0 are listed; anything else is skipped
                    // without being recorded in the sets.
                    if (resourceInfo.getConceal() == 0) {
                        if (!deviceSerialSet.containsKey(resourceInfo.getDeviceSerial())
                                && !resourceIdSet.containsKey(resourceInfo.getResourceId())) {
                            DeviceInfo deviceInfo = DeviceRepository.getDevice(resourceInfo.getDeviceSerial()).local();
                            // 多通道设备的单个通道资源跳过
                            if (deviceInfo != null && deviceInfo.getChannelNumber() > 1 && resourceInfo.getIsCamera() == 1) {
                                // The skip happens before the serial is put into the sets, so a
                                // device-level resource with the same serial, later or in another
                                // group, can still be added.
                                continue;
                            }

                            JSONObject messageDataJSONObject = new JSONObject();
                            messageDataJSONObject.put("deviceSerial", resourceInfo.getDeviceSerial());
                            messageDataJSONObject.put("deviceName", deviceInfo != null ? deviceInfo.getName() : resourceInfo.getName());
                            messageDataJSONObject.put("isSelect", 0);//初始化选择状态
                            messageDataJSONObject.put("unfold", 0);//初始化展开状态
                            // A device with more than one camera gets channelNo 0 and a nested
                            // "cameras" list of its non-zero channels. For example, cameras on
                            // channels 0, 1 and 2 give a list with channels 1 and 2, each isSelect
                            // 0. Otherwise the resource's own channel is used.
                            if (deviceInfo != null && deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 1) {
                                messageDataJSONObject.put("channelNo", 0);
                                JSONArray cameras = new JSONArray();
                                for (CameraInfo cameraInfo: deviceInfo.getCameraInfos()) {
                                    if (cameraInfo.getChannelNo() != 0) {
                                        JSONObject messageJsonObject = new JSONObject();
                                        messageJsonObject.put("deviceSerial", cameraInfo.getDeviceSerial());
                                        messageJsonObject.put("deviceName", cameraInfo.getCameraName());
                                        messageJsonObject.put("isSelect", 0);
                                        messageJsonObject.put("channelNo", cameraInfo.getChannelNo());
                                        cameras.put(messageJsonObject);
                                    }
                                }
                                messageDataJSONObject.put("cameras", cameras);
                            } else {
                                messageDataJSONObject.put("channelNo", resourceInfo.getChannelNo());
                            }

                            dataJsonArray.put(messageDataJSONObject);
                            deviceSerialSet.put(resourceInfo.getDeviceSerial(), messageDataJSONObject);
                            resourceIdSet.put(resourceInfo.getResourceId(), messageDataJSONObject);
                        }
                    }
                }
                // A group whose devices were all concealed, skipped or already listed is left out
                // of the result entirely.
                if (dataJsonArray.length() > 0) {
                    dataJsonobject.put("isSelect", 0);//初始化选择状态
                    dataJsonobject.put("groupName", cameraGroupInfo.getName());
                    dataJsonobject.put("groupId", cameraGroupInfo.getId());
                    dataJsonobject.put("deviceArray", dataJsonArray);
                    jsonArray.put(dataJsonobject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("EZRN", "筛选数据：" + jsonArray.toString());
        // Unlike most methods here, the callback receives the raw JSON string rather than a
        // WritableMap.
        callback.invoke(jsonArray.toString());
    }

    /**
     * 获取消息头像的本地缓存文件路径，没有则返回空字符串
     *
     * @param messageInfoStr
     * @param callback
     */
    @ReactMethod
    public void getMsgAvtarUrl(String messageInfoStr, Callback callback) {
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() != null && messageInfo != null) {
            String avatarUrl = null;
            // An explicit avatar in the ext info takes priority over anything derived from the
            // message picture.
            if (messageInfo.getExtInfo() != null && !TextUtils.isEmpty(messageInfo.getExtInfo().getAvatar())) {
                avatarUrl = messageInfo.getExtInfo().getAvatar();
            } else {
                FaceRect faceRect = null;
                // The face rectangle is only consulted for other subtypes, because
                // FACE_DETECTION_BY_DEVICE qualifies for the avatar URL without one. The rectangle
                // needs positive width and height to count.
                if (messageInfo.getSubType() != MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType()
                        && messageInfo.getExtInfo() != null
                        && messageInfo.getExtInfo().getAnalysisData() != null
                        && messageInfo.getExtInfo().getAnalysisData().getFaceRect() != null
                        && messageInfo.getExtInfo().getAnalysisData().getFaceRect().getHeight() > 0
                        && messageInfo.getExtInfo().getAnalysisData().getFaceRect().getWidth() > 0) {
                    faceRect = messageInfo.getExtInfo().getAnalysisData().getFaceRect();
                }
                if (messageInfo.getSubType() == MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType() || faceRect != null) {
                    // The avatar key is the message picture URL with "&avatar=1" appended. The
                    // same string is used as the cache key for both lookups below.
                    avatarUrl = messageInfo.getPic() + "&avatar=1";
                }
            }
            if (avatarUrl != null) {
                File cacheFile = EzvizGlideModule.getCacheFile(avatarUrl, "jpg");
                if (cacheFile != null) {
                    callback.invoke("file://" + cacheFile.getAbsolutePath());
                    return;
                } else {
                    // On a disk miss, a bitmap held in memory is written to the disk cache so JS
                    // can still receive a file path.
                    Bitmap cacheBitmap = AlertImageLoader.getINSTANCE().getCacheBitmap(avatarUrl);
                    if (cacheBitmap != null) {
                        File file = EzvizGlideModule.saveCacheFile(avatarUrl, cacheBitmap, "jpg");
                        if (file != null) {
                            callback.invoke("file://" + file.getAbsolutePath());
                            return;
                        }
                    }
                }
            }
        }
        // This empty-string reply covers every miss: no activity, unparsable JSON, no avatar URL,
        // or no cached image.
        callback.invoke("");
    }

    /**
     * 查看完整消息，跳转到MessageImageActivity, 参数为List<AlarmLogInfoEx>
     *
     * @param readableMap
     */
    @ReactMethod
    public void openMessageDetail(ReadableMap readableMap) {
        // Preconditions: alarmList must be non-empty and index must be a valid position in it. The
        // device serial comes from the first entry, and get(0) or get(index) throws otherwise.
        int index = readableMap.getInt("index");
        List<AlarmLogInfoEx> alarmLogInfoExesList = new ArrayList<>();
        ReadableArray readableArray = readableMap.getArray("alarmList");
        for (int i=0; i<readableArray.size(); i++) {
            ReadableMap mapObject = readableArray.getMap(i);
            HashMap<String, Object> params = mapObject.toHashMap();
            BeanUtilWrapper<AlarmMessage> beanUtilWrapper = new BeanUtilWrapper<>();
            AlarmMessage alarmMessage = beanUtilWrapper.mapToObject(params, AlarmMessage.class);

            // Alarm ids are cut at the first dot, so "123.45" becomes "123". Ids without a dot are
            // kept unchanged.
            if (alarmMessage.getAlarmId() != null && alarmMessage.getAlarmId().contains("."))
                alarmMessage.setAlarmId(alarmMessage.getAlarmId().split("\\.")[0]);

            AlarmLogInfoEx alarmLogInfoEx = new AlarmLogInfoEx(alarmMessage);
            alarmLogInfoExesList.add(alarmLogInfoEx);
        }
        String deviceSerial = alarmLogInfoExesList.get(0).getAlarmMessage().getDeviceSerial();
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();

        // The selected item and the whole list are wrapped with Parcels for the route. The channel
        // count is 0 when the device is not in local storage.
        XRouter.getRouter().create(MessageNavigator.class).toMessageImageActivity(Parcels.wrap(alarmLogInfoExesList.get(index)), deviceSerial, deviceInfo != null ? deviceInfo.getChannelNumber() : 0, Parcels.wrap(alarmLogInfoExesList),true);
    }

    /**
     * 跳转到报警开始时间(减去预录时间)的回放
     * @param messageInfoStr 消息对象信息
     */
    @ReactMethod
    public void pushMessagePlaybackPageWithMessageInfo(String messageInfoStr){

        // Requires ext info, because the pre-record time comes from it. preTime is multiplied by
        // 1000 before it is subtracted, so an alarmStartTime of 95000 with a preTime of 5 starts
        // playback at 90000.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() != null && messageInfo != null && messageInfo.getExtInfo() != null) {
            ActivityUtil.goToPlaybackActivity(messageInfo.getDeviceSerial(), messageInfo.getChannel(), messageInfo.getAlarmStartTime() - messageInfo.getExtInfo().getPreTime() * 1000);
            // The transition is applied to the current activity right after the playback screen is
            // started.
            getCurrentActivity().overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
        }
    }

    /**
     * 跳转实况界面
     * @param messageInfoStr 消息对象信息
     */
    @ReactMethod
    public void doRealPlay(String messageInfoStr) {
        // Opens live view for the message's device and channel; parse failure or no current
        // activity does nothing.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() != null && messageInfo != null) {
            ActivityUtil.goToLivePlayerActivity(messageInfo.getDeviceSerial(), messageInfo.getChannel(), false);
            getCurrentActivity().overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
        }
    }

    /**
     * From Android 10 (Q) the image is saved without asking for storage permission. Below that,
     * saving waits for permissionGranted, a denial shows a failure toast, and rationale, settings
     * and cancel do nothing.
     */
    @ReactMethod
    public void savePhoto(final String messageInfoStr, final int type) {
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        final Activity activity = getCurrentActivity();
        if (activity == null || messageInfo == null)
            return;

        // Effectively-final copy so the anonymous permission listener can capture the parsed
        // message.
        final MsgInfo finalMessageInfo = messageInfo;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToAlbum(activity, finalMessageInfo, type);
        } else {
            PermissionWrapper.INSTANCE.requestExternalStoragePermission(activity, activity.getString(com.videogo.common.R.string.permission_wirteexternalstorage_message), new PermissionHelper.PermissionListener() {
                @Override
                public void permissionRationale(int requestCode) {
                }

                @Override
                public void permissionSetting(int requestCode) {
                }

                @Override
                public void permissionGranted(int requestCode) {
                    saveImageToAlbum(activity, finalMessageInfo, type);
                }

                @Override
                public void permissionDenied(int requestCode) {
                    CommonUtils.showToast(activity, R.string.rn_save_failure);
                }

                @Override
                public void permissionCancel(int requestCode) {

                }
            });
        }
    }

    /**
     * 一键分享
     *
     * @param shareType 分享渠道类型 0微信会话 1微信朋友圈 2QQ
     * @param imageType 图片类型 1 gif 其他 jpg
     * @param infoJson  消息数据
     */
    @ReactMethod
    public void checkShareImageWithShareType(int shareType, int imageType, String infoJson) {
        // Share channels come from shareType, and any value other than 0, 1 or 2 leaves platform
        // null, so nothing happens. Results arrive later through platformActionListener as RN
        // events.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(infoJson,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getCurrentActivity() == null || messageInfo == null)
            return;

        final Activity activity = getCurrentActivity();
        final boolean isGif = imageType == 1;
        String platform = null;
        switch (shareType) {
            case 0:
                platform = Wechat.NAME;
                break;
            case 1:
                platform = WechatMoments.NAME;
                break;
            case 2:
                platform = QQ.NAME;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(platform)) {
            final String finalPlatform = platform;
            final MsgInfo finalMessageInfo = messageInfo;
            if (isGif) {
                // GIF sharing needs the video frames already in AlertImageLoader's memory cache;
                // without them the method returns without any message.
                Map<String, Bitmap> bitmaps = AlertImageLoader.getINSTANCE().getCacheBitmaps(finalMessageInfo.getVideoImageUrl());
                if (bitmaps == null)
                    return;
                // The share text is built here on the calling thread, before the GIF is encoded in
                // the background, and is captured by the listener.
                final String shareText = getShareText(activity, finalMessageInfo);
                createGifImage(activity, bitmaps, new OnCreateGifListener() {
                    @Override
                    public void onCreateGifSuccess(String filePath) {
                        ShareManage.getInstance(activity).sendImage(filePath, shareText, null, finalPlatform, platformActionListener);
                    }
                });

            } else {
                // The still image falls back to the default picture when pic is empty. It is
                // shared only if writing it to PATH_CAMERA_TEMP succeeds; otherwise nothing is
                // shown.
                Bitmap bitmap = AlertImageLoader.getINSTANCE().getCacheBitmap(!TextUtils.isEmpty(finalMessageInfo.getPic()) ? finalMessageInfo.getPic() : finalMessageInfo.getDefaultPic());
                if (BitmapUtil.saveBitmapToFile(bitmap, ImageUtil.PATH_CAMERA_TEMP)) {
                    ShareManage.getInstance(activity).sendImage(ImageUtil.PATH_CAMERA_TEMP, getShareText(activity, finalMessageInfo), null, finalPlatform, platformActionListener);
                }
            }
        }
    }

    /**
     * 判断回放按钮是否可点击
     *
     * @param infoJson     消息内容
     */
    @ReactMethod
    public void enabledPlaybackButton(String infoJson, Callback callabck) {
        // Replies {playbackEnabled: 0} when the JSON is unparsable, ext info is missing, the alarm
        // type is unknown, or it is one of the three excluded types. Every other case is decided
        // by setButtonEnable, which relies on ext info being non-null.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(infoJson,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (messageInfo == null || messageInfo.getExtInfo() == null) {
            WritableMap map = new WritableNativeMap();
            map.putInt("playbackEnabled", 0);
            callabck.invoke(map);
            return;
        }

        AlarmType alarmType = messageInfo.getEnumAlarmType();
        if (alarmType == null || alarmType == AlarmType.IPC_UNLINKED || alarmType == AlarmType.UNDER_VOLTAGE_ALARM
                || alarmType == AlarmType.UNMANNED_ALARM) {
            WritableMap map = new WritableNativeMap();
            map.putInt("playbackEnabled", 0);
            callabck.invoke(map);
        } else {
            setButtonEnable(messageInfo, callabck);
        }
    }

    /**
     * 取消图片加载任务
     *
     * @param isVideo 1:视频
     */
    @ReactMethod
    public void clearCollectionEncryptSource(String imageUrl, int isVideo) {
        // Cancels the entry registered under exactly this URL: it clears its Glide target if any
        // and answers its callback with errorCode 1. For videos it also asks AlertImageLoader to
        // stop loading that URL.
        if (getCurrentActivity() != null && imageUrl != null) {
            LogUtil.d(TAG, imageUrl + " clearCollectionEncryptSource isVideo:" + isVideo);
            clearImageFutureTarget(getCurrentActivity(), imageUrl, removeLoadImageFuture(imageUrl));
            if (isVideo == 1) {
                AlertImageLoader.getINSTANCE().clear(null, imageUrl);
            }
            LogUtil.d(TAG, imageUrl + " clearCollectionEncryptSource 任务:" + imageFutureTargetMap.size());
        }
    }

    /**
     * 加载图片
     *
     * @param isVideo                  1:视频，其他:图片
     */
    @ReactMethod
    public void parseCollectionEncryptSource(final String imageUrl, final String checkSum, final String deviceSerial, int channelNo, final int encryptType, final int isVideo, final Callback callback) {
        LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource checkSum:" + checkSum + ", deviceSerial:" + deviceSerial + ", channelNo:" + channelNo + ", encryptType:" + encryptType + ", isVideo:" + isVideo);
        if (getCurrentActivity() == null || TextUtils.isEmpty(imageUrl)) {
            WritableMap map = new WritableNativeMap();
            map.putInt("errorCode", 1);
            map.putString("message", "下载失败");
            callback.invoke(map);
            LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 下载失败");
            return;
        }

        // Cancelling first means a repeated request for the same URL answers the older callback
        // with the cancel reply, so one URL never has two callbacks waiting.
        clearCollectionEncryptSource(imageUrl, isVideo);

        final Activity activity = getCurrentActivity();
        //视频
        if (isVideo == 1) {
            // Video frames are looked up and loaded under the URL derived by
            // BaseMessageInfo.getVideoImageUrl, not under the URL JS passed in.
            final String videoImageUrl = BaseMessageInfo.getVideoImageUrl(imageUrl);
            displayVideoImage(activity, videoImageUrl, checkSum, deviceSerial, channelNo, encryptType, callback);
        } else {
            // A disk-cache hit answers immediately and never touches imageFutureTargetMap.
            File cacheFile = EzvizGlideModule.getCacheFile(imageUrl, "jpg");
            if (cacheFile != null) {
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", 0);
                map.putString("data", "file://" + cacheFile.getAbsolutePath());
                callback.invoke(map);
                LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片 " + cacheFile.getAbsolutePath());
            } else {

                // Checked before any load starts: if no password matches the checksum for this
                // encryption type, JS gets errorCode 2 at once.
                if (!DecryptFileOpener.checkSafePassword(deviceSerial, checkSum, encryptType)) {
                    WritableMap map = new WritableNativeMap();
                    map.putInt("errorCode", 2);
                    map.putString("message", "图片已经加密");
                    callback.invoke(map);
                    LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片已经加密");
                    return;
                }

                Object secureInfo = null;
                // encryptType 2 uses password-based decryption info; any other value uses file
                // decryption info built from the serial and type. The object reaches the loader
                // through the EzvizFileLoader.EXTRA option.
                if (encryptType == 2) {
                    secureInfo = new DecryptPasswordInfo(checkSum, imageUrl, imageUrl);
                } else {
                    secureInfo = new DecryptFileInfo(deviceSerial, checkSum, imageUrl, encryptType, imageUrl);
                }

                Uri decryptUri = null;
                // Only URLs containing "fileType=1" get a Uri carrying a "decodekey" query
                // parameter, which is handed to MessageImageUrl with the URL.
                if (imageUrl.contains("fileType=1")) {
                    decryptUri = new Uri.Builder().appendQueryParameter("decodekey", DecryptFileOpener.getDecryptPassword(deviceSerial, checkSum)).build();
                }

                // Registered before submit, since an image in the memory cache reaches the
                // listener during submit. Results reach callback only through this entry.
                final ImageFutureTarget loadTarget = new ImageFutureTarget(null, callback);
                putLoadImageFuture(activity, imageUrl, loadTarget);

                // FactRectTransformation is applied to the decoded bitmap before it reaches the
                // listener, so the cached file holds the transformed image.
                FutureTarget<Bitmap> futureTarget = Glide.with(activity).asBitmap()
                        .apply(new RequestOptions()
                                .set(EzvizFileLoader.EXTRA, secureInfo)
                                .transform(new FactRectTransformation(activity, imageUrl)))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean isFirstResource) {
                                // If the entry is gone (cancelled, evicted or replaced), the
                                // failure is dropped. Returning true tells Glide the failure was
                                // handled, so the target's own failure callback is not called.
                                final ImageFutureTarget imageFutureTarget = removeLoadImageFuture(imageUrl);
                                if (imageFutureTarget == null) {
                                    return true;
                                }
                                // The error is classified on the Glide callback thread, and only
                                // the boolean is carried into the posted runnable.
                                final boolean hasExtraError = GlideExtraException.hasExtraError(e);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WritableMap map = new WritableNativeMap();
                                        // Precedence: encryptType 2 always reports a decrypt
                                        // failure (1); otherwise an extra decrypt error reports 2,
                                        // and anything else reports a download failure (1).
                                        if (encryptType == 2) {
                                            map.putInt("errorCode", 1);
                                            map.putString("message", "图片解密失败");
                                            LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片解密失败");
                                        } else if (hasExtraError) {
                                            map.putInt("errorCode", 2);
                                            map.putString("message", "图片已经加密");
                                            LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片已经加密");
                                        } else {
                                            map.putInt("errorCode", 1);
                                            map.putString("message", "下载失败");
                                            LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 下载失败");
                                        }
                                        imageFutureTarget.callback.invoke(map);
                                    }
                                });
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(final Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The bitmap is written to disk on the download pool, away from
                                // the Glide callback. Success or "save failed" is then posted back
                                // through mHandler.
                                final ImageFutureTarget imageFutureTarget = removeLoadImageFuture(imageUrl);
                                if (imageFutureTarget == null) {
                                    return true;
                                }
                                ThreadManager.getDownloadPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (resource != null) {
                                            // The file is cached under imageUrl, the same key the
                                            // disk check above reads, so a later request for this
                                            // URL answers from disk.
                                            final File file = EzvizGlideModule.saveCacheFile(imageUrl, resource, "jpg");
                                            if (file != null) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        WritableMap map = new WritableNativeMap();
                                                        map.putInt("errorCode", 0);
                                                        map.putString("data", "file://" + file.getAbsolutePath());
                                                        imageFutureTarget.callback.invoke(map);
                                                        LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片 " + file.getAbsolutePath());
                                                    }
                                                });
                                                return;
                                            }
                                        }

                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                WritableMap map = new WritableNativeMap();
                                                map.putInt("errorCode", 1);
                                                map.putString("message", "保存失败");
                                                imageFutureTarget.callback.invoke(map);
                                                LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 保存失败");
                                            }
                                        });
                                    }
                                });
                                // Returning false lets Glide also deliver the bitmap to the
                                // FutureTarget as usual.
                                return false;
                            }
                        }).load(TextUtils.isEmpty(imageUrl) ? "" : (Object) new MessageImageUrl(imageUrl, decryptUri)).submit();

                // Set after submit() returns. If the load finished during submit, the entry was
                // already removed and this only updates the local object. A cancel before this
                // line sees a null target and skips Glide's clear, answering only the callback.
                loadTarget.futureTarget = futureTarget;
            }
        }
    }

    /**
     * Frames are cached as url + "_" + n for n from 1 to 5. If any exist, their paths are returned
     * as a JSON array in that order: with _1 and _3 cached, JS gets two paths. Only if none exist
     * does a load start.
     */
    private void displayVideoImage(final Activity activity, final String url, final String checkSum, final String deviceSerial, int channelNo, final int encryptType, final Callback callback) {
        List<String> filePaths = new ArrayList<>();
        for (int index = 1; index <= 5; index++) {
            File file = EzvizGlideModule.getCacheFile(url + "_" + String.valueOf(index), "jpg");
            if (file != null) {
                filePaths.add("file://" + file.getAbsolutePath());
            }
        }
        if (!filePaths.isEmpty()) {
            WritableMap map = new WritableNativeMap();
            map.putInt("errorCode", 0);
            map.putString("data", JsonUtils.toJson(filePaths));
            callback.invoke(map);
            LogUtil.d(TAG, url + " parseCollectionEncryptSource displayVideoImage " + JsonUtils.toJson(filePaths));
            return;
        }

        final AlertImageLoader.AlertImageLoaderListener mImageLoaderListener = new AlertImageLoader.AlertImageLoaderListener() {

            @Override
            public void onDecryptFail(AlertImageView view, String loadedUrl, String imagePath) {
                // Every listener method removes the entry under url (the derived video URL) before
                // answering, and does nothing if another path already removed it.
                final ImageFutureTarget imageFutureTarget = removeLoadImageFuture(url);
                if (imageFutureTarget == null) {
                    return;
                }
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", 2);
                map.putString("message", "图片已经加密");
                imageFutureTarget.callback.invoke(map);
                LogUtil.d(TAG, loadedUrl + " parseCollectionEncryptSource displayVideoImage 图片已经加密");
            }

            @Override
            public void onLoadFail(AlertImageView view, String loadedUrl) {
                final ImageFutureTarget imageFutureTarget = removeLoadImageFuture(url);
                if (imageFutureTarget == null) {
                    return;
                }
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", 1);
                map.putString("message", "下载失败");
                imageFutureTarget.callback.invoke(map);
                LogUtil.d(TAG, loadedUrl + " parseCollectionEncryptSource displayVideoImage 下载失败");
            }

            @Override
            public void onLoadSuccess(AlertImageView view, final String loadedUrl, final Map<String, Bitmap> bitmaps) {
                final ImageFutureTarget imageFutureTarget = removeLoadImageFuture(url);
                if (imageFutureTarget == null) {
                    return;
                }
                // Each frame is cached under loadedUrl + "_" + its map key, and an existing file
                // is reused instead of written again. Paths follow the map's iteration order, and
                // if none could be saved JS receives errorCode 1.
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> filePaths = new ArrayList<>();
                        for (Map.Entry<String, Bitmap> entry : bitmaps.entrySet()) {
                            String key = entry.getKey();
                            File file = EzvizGlideModule.getCacheFile(loadedUrl + "_" + key, "jpg");
                            if (file == null) {
                                file = EzvizGlideModule.saveCacheFile(loadedUrl + "_" + key, bitmaps.get(key), "jpg");
                            }
                            if (file != null) {
                                filePaths.add("file://" + file.getAbsolutePath());
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!filePaths.isEmpty()) {
                                    WritableMap map = new WritableNativeMap();
                                    map.putInt("errorCode", 0);
                                    map.putString("data", JsonUtils.toJson(filePaths));
                                    imageFutureTarget.callback.invoke(map);
                                    LogUtil.d(TAG, url + " parseCollectionEncryptSource displayVideoImage " + JsonUtils.toJson(filePaths));
                                } else {
                                    WritableMap map = new WritableNativeMap();
                                    map.putInt("errorCode", 1);
                                    map.putString("message", "保存失败");
                                    imageFutureTarget.callback.invoke(map);
                                    LogUtil.d(TAG, url + " parseCollectionEncryptSource displayVideoImage 保存失败");
                                }
                            }
                        });
                    }
                });
            }
        };
        // Video loads are registered without a Glide target, so cancelling them only answers the
        // callback. Stopping the frame load itself relies on AlertImageLoader.clear. Registered
        // before the load, since frames in the memory cache reach the listener during the call.
        putLoadImageFuture(activity, url, new ImageFutureTarget(null, callback));
        //动态图
        if (encryptType > 0) {
            // Any positive encryptType goes through the encrypted loader with serial and checksum;
            // 0 or negative uses the plain loader.
            AlertImageLoader.getINSTANCE().loadEncryptImage(null, url, deviceSerial, checkSum, encryptType, mImageLoaderListener, null, false, 0);
        } else {
            AlertImageLoader.getINSTANCE().loadImage(null, url, mImageLoaderListener, null, false, 0);
        }
    }

    @ReactMethod
    public void sendMsgSelectEvent(int msgType, String msgId, String deviceSerial) {
        // Posts to EventBus for native subscribers; JS receives no reply.
        EventBus.getDefault().post(new RNMsgSelectEvent(msgType, msgId, deviceSerial));
    }

    @ReactMethod
    public void sendMsgSelectEventWithIntelligent(String deviceSerial, String msgId, String tags) {
        // Same as sendMsgSelectEvent but carries tags and is logged with the message id.
        LogUtil.d(TAG, "RNMsgSelectEventWithIntelligent:" + msgId);
        EventBus.getDefault().post(new RNMsgSelectEventWithIntelligent(deviceSerial, msgId, tags));
    }

    /**
     * 发送系统消息选中事件
     *
     * @param tags
     */
    @ReactMethod
    public void sendMsgSelectEventWithSystem(String msgId, String deviceSerial, String tags) {
        // Posts a system-message selection event carrying id, serial and tags; no reply to JS.
        LogUtil.d(TAG, "RNSystemMsgSelectEvent:" + msgId);
        EventBus.getDefault().post(new RNSystemMsgSelectEvent(msgId, deviceSerial, tags));
    }

    @ReactMethod
    public void goToRelationIpcPage(String messageInfoStr) {

        // The device must be in local storage and online, or an offline toast is shown. A detector
        // whose parent device is known opens the hub page; otherwise the alarm type chooses
        // between the bind-camera screen and the no-video device screen.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(messageInfoStr,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (messageInfo == null) return;

        DeviceInfo deviceInfo = DeviceRepository.getDevice(messageInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if(deviceInfo == null || !deviceInfo.isOnline()) {
            CommonUtils.showToast(getCurrentActivity(), R.string.react_native_intelligent_linkage_offline);
            return;
        }

        // The parent serial is the text before the first "-", so "ABC-1" gives "ABC". A serial
        // without a dash leaves it empty, and that lookup then decides whether the hub branch is
        // taken.
        String parentDeviceSerial = "";
        if (!TextUtils.isEmpty(deviceInfo.getDeviceSerial())
                && deviceInfo.getDeviceSerial().contains("-")) {
            parentDeviceSerial = deviceInfo.getDeviceSerial().split("-")[0];
        }
        DeviceInfo hub = DeviceRepository.getDevice(parentDeviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Detector
                && hub != null && getCurrentActivity() != null) {
            RNDeviceNavigator.startRnDeviceHUB(getCurrentActivity(),parentDeviceSerial, true, hub.getOfflineTime(),
                    hub.getName(), hub.getDeviceType());
            return;
        }
        // A missing alarm type is treated like a non-A1 alarm and leads to the bind-camera screen.
        if (messageInfo.getEnumAlarmType() == null || !messageInfo.getEnumAlarmType().isA1Alarm()) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorBindCameraActivity(deviceInfo.getDeviceSerial(), null);
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceInfo.getDeviceSerial());
        }
    }

    /**
     * 跳转AI资源采集页面
     *
     * @param deviceSerial
     * @param alarmType
     * @param trackId
     */
    @ReactMethod
    public void startAiGatherPage(String deviceSerial, String alarmType, String trackId) {
        // The first argument is alarmType and deviceSerial joined with no separator, so "x" and
        // "S1" become "xS1".
        XRouter.getRouter().create(HomePageNavigator.class).toAiResourceGatherActivity(alarmType + deviceSerial, trackId);
    }

    /**
     * 消息中心
     * 获取所有免消息打扰设备列表信息
     */
    @ReactMethod
    public void getAllNodisturbDeviceInfos(Callback callback) {
        // Lists devices that either support defence and are not detectors, or support PIR
        // detection with human intelligent detection on. An exception is logged and the array
        // built so far is still returned as a string.
        JSONArray jsonArray = new JSONArray();
        try {
            List<DeviceInfo> deviceInfoList = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
            for (final DeviceInfo deviceInfo : deviceInfoList) {
                //过滤出具有防护布撤防能力的
                if ((deviceInfo.getSupports().getSupportDefence() == 1 && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.Detector) || (deviceInfo.getSupports().getSupportPirDetect() == 1 && deviceInfo.getHumanIntelligentDetection() == 1)) {
                    // "enable" is 0 when the device has no no-disturb settings. channelNo is 1
                    // when the device has any camera and 0 otherwise, and the picture URL is the
                    // device's prefix plus "1.png".
                    JSONObject messageJsonObject = new JSONObject();
                    messageJsonObject.put("enable", deviceInfo.getAlarmNoDisturb() == null ? 0 : deviceInfo.getAlarmNoDisturb().getEnable());
                    messageJsonObject.put("deviceSerial", deviceInfo.getDeviceSerial());
                    messageJsonObject.put("deviceName", deviceInfo.getName());
                    messageJsonObject.put("channelNo", deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 0 ? 1 : 0);
                    messageJsonObject.put("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                    jsonArray.put(messageJsonObject);
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
        callback.invoke(jsonArray.toString());
    }

    /**
     * 消息中心
     * 更新本地设备的免打扰设置
     *
     * @param deviceSerial
     */
    @ReactMethod
    public void updateDeviceDisturbInfo(String deviceSerial, int enable, int isCallingType) {
        // Changes only local storage and replies nothing. A device without no-disturb settings is
        // left untouched; isCallingType 1 updates the calling flag and any other value updates the
        // alarm flag.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null && deviceInfo.getAlarmNoDisturb() != null) {
            if (isCallingType == 1)
                deviceInfo.getAlarmNoDisturb().setCallingEnable(enable);
            else
                deviceInfo.getAlarmNoDisturb().setEnable(enable);
            // Saved with the NODISTURB_2 filter, the same filter getAllDoorBellDeviceInfos reads
            // with.
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.NODISTURB_2).local();
        }
    }

    /**
     * 获取所有支持门铃通话设备的免打扰信息
     *
     */
    @ReactMethod
    public void getAllDoorBellDeviceInfos(Callback callback) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Same shape as getAllNodisturbDeviceInfos, but it keeps only devices supporting
            // doorbell talk and reports the calling no-disturb flag as "enable".
            List<DeviceInfo> deviceInfoList = DeviceRepository.getAllDevice(DeviceDataSource.DeviceFilter.NODISTURB_2).local();
            for (final DeviceInfo deviceInfo : deviceInfoList) {
                //过滤出可门铃免打扰设备
                if (deviceInfo.getSupports().getSupportDoorbellTalk() == 1) {
                    JSONObject messageJsonObject = new JSONObject();
                    messageJsonObject.put("enable", deviceInfo.getAlarmNoDisturb() == null ? 0 : deviceInfo.getAlarmNoDisturb().getCallingEnable());
                    messageJsonObject.put("deviceSerial", deviceInfo.getDeviceSerial());
                    messageJsonObject.put("deviceName", deviceInfo.getName());
                    messageJsonObject.put("channelNo", deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 0 ? 1 : 0);
                    messageJsonObject.put("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                    jsonArray.put(messageJsonObject);
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
        callback.invoke(jsonArray.toString());
    }

    /**
     * 打开设备留言消息页面
     *
     * @param deviceSerial
     */
    @ReactMethod
    public void openBabyQA(String deviceSerial) {
        // Differs from openMicroChat and startWatchMessageCenter only in the last route argument
        // (2 here, 1 and 0 there).
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 2);
    }

    /**
     * 打开设备留言消息页面
     *
     * @param deviceSerial
     */
    @ReactMethod
    public void openMicroChat(String deviceSerial) {
        // Same route as openBabyQA with last argument 1.
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 1);
    }

    /**
     * 留言板
     *
     * @param deviceSerial
     */
    @ReactMethod
    public void startWatchMessageCenter(String deviceSerial) {
        // Same route as openBabyQA with last argument 0.
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 0);
    }

    /**
     * 打开该摄像机的消息图片页面
     *
     * @param deviceSerial
     * @param channelNo
     */
    @ReactMethod
    public void openMsgImagePage(String deviceSerial, int channelNo) {
        // Opens the message image screen for this device and channel without reading any local
        // data.
        XRouter.getRouter().create(MessageNavigator.class).toMsgImageActivity(deviceSerial, channelNo);
    }

    @ReactMethod
    public void updateMsgInfoMap(String infoJson) {

        // Parses the JSON and hands it to sendRNMsgUpdateEvent, which saves it locally when its
        // subtype is known and always posts the update event.
        MsgInfo messageInfo = null;
        try{
            messageInfo = com.videogo.util.JsonUtils.fromJson(infoJson,MsgInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (messageInfo == null)
            return;
        sendRNMsgUpdateEvent(messageInfo);
    }

    @ReactMethod
    public void updateResourceExtInfoWith(String resourceId, String extInfo) {
        ResourceInfo resourceInfo = DeviceRepository.getResourceById(resourceId).local();
    }

    //====================================================================================↑以上为RN调用Native方法和RN需要的回调↑===========================================================================================================================


    //====================================================================================↓以下为Native实现,不是由RN可以直接调用的↓===========================================================================================================================

    private int getShareStatus(String deviceSerial) {
        // Returns 1 for a locally known shared device and -1 otherwise; getRecordInfosForRn passes
        // it as the last argument of the face-record query.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        return deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
    }

    /**
     * Produces "<fixed text> <title> <alarm text>(<time>)". The alarm text is left out for
     * doorbell alarms, unknown types, or a zero text resource, and a null message yields null.
     */
    private String getShareText(Context context, MsgInfo messageInfo) {
        if (messageInfo != null) {
            StringBuilder shareText = new StringBuilder(context.getText(R.string.weibo_shipin7_text));
            shareText.append(' ');
            shareText.append(messageInfo.getTitle());
            shareText.append(' ');
            AlarmType alarmType = messageInfo.getEnumAlarmType();
            if (alarmType != null && alarmType != AlarmType.DOORBELL_ALARM && alarmType.getTextResId() != 0) {
                shareText.append(context.getText(alarmType.getTextResId()));
            }
            shareText.append('(');
            shareText.append(messageInfo.getTime());
            shareText.append(')');
            return shareText.toString();
        }
        return null;

    }

    /**
     * Called on the main thread by createGifImage, and only when the GIF path is non-empty.
     */
    public interface OnCreateGifListener {
        public void onCreateGifSuccess(String filePath);
    }

    /**
     * Glide's clear cancels the load, and the callback then gets errorCode 1 with the cancel
     * message. Callers remove the entry from the map first, so no load listener can answer the
     * same callback afterwards; a null entry does nothing.
     */
    private void clearImageFutureTarget(Activity activity, String imageUrl, ImageFutureTarget imageFutureTarget) {
        if (imageFutureTarget != null) {

            if (imageFutureTarget.futureTarget != null) {
                Glide.with(activity).clear(imageFutureTarget.futureTarget);
            }
            if (imageFutureTarget.callback != null) {
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", 1);
                map.putString("message", "图片取消下载");
                imageFutureTarget.callback.invoke(map);
                LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 图片取消下载");
            }
        }
    }

    /**
     * Removing is the claim on an entry: exactly one caller gets the object back and may answer
     * its callback. The lock is the map itself, matching putLoadImageFuture.
     */
    private static ImageFutureTarget removeLoadImageFuture(String imageUrl) {
        synchronized (imageFutureTargetMap) {
            return imageFutureTargetMap.remove(imageUrl);
        }
    }

    /**
     * Under the lock, the entry for the same URL is removed first so a replacement does not count
     * toward the limit. With 32 entries that include this URL, none is evicted; with 32 others,
     * one is. Cancel replies go out after the lock is released.
     */
    private void putLoadImageFuture(Activity activity, String imageUrl, ImageFutureTarget imageFutureTarget) {
        ImageFutureTarget oldTarget;
        String key = null;
        ImageFutureTarget value = null;
        int size;
        synchronized (imageFutureTargetMap) {
            oldTarget = imageFutureTargetMap.remove(imageUrl);
            if (imageFutureTargetMap.size() >= IMAGE_FUTURE_MAX_LIMIT) {
                Iterator<Map.Entry<String, ImageFutureTarget>> iterator = imageFutureTargetMap.entrySet().iterator();
                // HashMap iteration order is not insertion order, so the evicted entry is
                // whichever pending load iterates first, not necessarily the oldest.
                Map.Entry<String, ImageFutureTarget> entity = iterator.next();

                key = entity.getKey();
                value = entity.getValue();
                imageFutureTargetMap.remove(key);
            }
            imageFutureTargetMap.put(imageUrl, imageFutureTarget);
            size = imageFutureTargetMap.size();
        }
        clearImageFutureTarget(activity, imageUrl, oldTarget);
        if (key != null) {
            // The evicted key is also cleared in AlertImageLoader, because video frame entries
            // carry no Glide target to cancel. The log inside clearImageFutureTarget shows the new
            // URL, not the evicted one.
            AlertImageLoader.getINSTANCE().clear(null, key);
            clearImageFutureTarget(activity, imageUrl, value);
        }
        LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource 任务:" + size);
    }

    /**
     * Emits a named event with an empty map through RCTNativeAppEventEmitter on the host's current
     * React context. If no context exists the event is dropped.
     */
    public static void postNotiToReactNative(String code) {
        WritableMap params = Arguments.createMap();
        ReactContext reactContext = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null)
            reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(code, params);
    }

    /**
     * True when the disk state string is non-empty and contains the character '0' anywhere, so
     * "1,0" passes and "1" does not.
     */
    private boolean isSdcardOk(DeviceInfo deviceInfo) {
        return deviceInfo.getStatusInfo() != null && !TextUtils.isEmpty(deviceInfo.getStatusInfo().getDiskState())
                && deviceInfo.getStatusInfo().getDiskState().indexOf("0") >= 0;
    }

    /**
     * Unknown device or camera yields 1. Otherwise the button starts enabled if the device is
     * online, supports cloud, or has an online hub, and two rules below can force it to 0.
     * Example: an online device with no cloud, no hub, disk state "1" and recState 0 goes from 1
     * to 0.
     */
    private void setButtonEnable(MsgInfo messageInfo, Callback callback) {
        int enabled = 0;
        if (messageInfo != null) {
            String deviceSerial = messageInfo.getDeviceSerial();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, messageInfo.getChannel()).local();

            if (deviceInfo == null || cameraInfo == null) {
                enabled = 1;
            } else {
                DeviceInfo hubDevInfo = null;
                if(deviceInfo.getStatusInfo() != null) {
                    // The hub is looked up by the status info's super device serial. Its mere
                    // presence also blocks the first override below, even when it is offline.
                    hubDevInfo = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial()).local();
                }

                // 设备在线、支持云或者所属基站在线
                enabled = deviceInfo.isOnline() || deviceInfo.getSupports().getSupportCloud() == 1
                        || (hubDevInfo != null && hubDevInfo.isOnline()) ? 1 : 0;

                // Forces 0 only when all three hold: no active cloud status and no hub, disk not
                // reported usable, and recState 0.
                if (((cameraInfo.getCloudInfo() == null || cameraInfo.getCloudInfo().getStatus() <= 0) && hubDevInfo == null)//设备没有云存储服务
                        && !isSdcardOk(deviceInfo)//SD卡存储不正常
                        && messageInfo.getExtInfo().getRecState() == 0) {//没有录像
                    enabled = 0;
                }

                // Shared cameras are disabled when remote playback permission is 0, or when it is
                // 1 while recState is 4 and the disk is not usable.
                if ((cameraInfo.isSharedCamera() && cameraInfo.getRemotePlayPermission() == 0)
                        || (cameraInfo.isSharedCamera() && cameraInfo.getRemotePlayPermission() == 1
                        && messageInfo.getExtInfo().getRecState() == 4 && !isSdcardOk(deviceInfo))) {
                    enabled = 0;
                }
            }
        }
        WritableMap map = new WritableNativeMap();
        map.putInt("playbackEnabled", enabled);
        callback.invoke(map);
    }

    /**
     * 查询报警对应的人脸记录，裁剪出人脸并保存到缓存
     */
    public static void getFaceDetectRecordsForAlarm(Context context, String deviceSerial, int channelNo, String msgId,
            String[] memberId, String[] faceToken) throws VideoGoNetSDKException, ExecutionException, InterruptedException {
        // Blocks on a remote query and on each image load, so callers must be off the main thread.
        // Those failures propagate as declared. The first record's member id and face token are
        // returned through the one-element arrays.
        List<DetectionRecordInfo> allRecordList = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, deviceSerial,
                channelNo, msgId, -1).remote();

        if (allRecordList != null && allRecordList.size() > 0) {
            memberId[0] = allRecordList.get(0).getMemberData().getMemberId();
            faceToken[0] = allRecordList.get(0).getFaceToken();

            WritableArray urls = Arguments.createArray();
            WritableArray faceTokens = Arguments.createArray();

            for (DetectionRecordInfo item: allRecordList) {
                Object decryptFileInfo = null;
                // crypt 2 selects password decryption info built from the checksum; other values
                // use file decryption info with the serial.
                if (item.getCrypt() == 2) {
                    decryptFileInfo = new DecryptPasswordInfo(item.getCheckSum());
                } else {
                    decryptFileInfo = new DecryptFileInfo(deviceSerial, item.getCheckSum(), item.getCrypt());
                }

                FutureTarget<Bitmap> target = Glide.with(context).asBitmap()
                        .apply(new RequestOptions()
                                .set(EzvizFileLoader.EXTRA, decryptFileInfo))
                        .load(item.getFaceUrl()).submit();
                Bitmap bitmap = target.get();

                if (bitmap != null) {
                    try {
                        Rect faceRect = new Rect();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        // The face rectangle holds fractions of the image size. For a 200x100
                        // bitmap with x 0.25, y 0.5, width 0.5 and height 0.2, the crop is
                        // Rect(50, 50, 150, 70).
                        double faceW = item.getFaceRect().getWidth() * w;
                        double faceH = item.getFaceRect().getHeight() * h;
                        double faceX = item.getFaceRect().getX() * w;
                        double faceY = item.getFaceRect().getY() * h;
                        faceRect.set((int) faceX, (int) faceY, (int) (faceX + faceW),
                                (int) (faceY + faceH));
                        // Any exception from cropping or saving is caught per record, so the loop
                        // moves on to the next record.
                        Bitmap cropBitmap = BitmapUtil.getRectBitmap(bitmap, faceRect);

                        if(cropBitmap != null) {
                            File file = EzvizGlideModule.saveCacheFile(item.getFaceUrl(), cropBitmap, "jpg");
                            LogUtil.debugLog("pserondetectactivity", "file://" + file.getAbsolutePath());
                            urls.pushString("file://" + file.getAbsolutePath());
                            faceTokens.pushString(item.getFaceToken());
                        }
                    }catch (Exception e ) {
                        e.printStackTrace();
                    }
                }
                // The target is cleared after each record so Glide can release its bitmap.
                Glide.with(context).clear(target);
            }
        }
    }

    /**
     * 获取大图列表
     *
     * @param activity
     * @param messageInfo  报警消息内容
     */
    private void getRecordInfosForRn(final Activity activity, final MsgInfo messageInfo) {
        // Share status and the wait dialog are handled on the main thread, and the record query
        // and image loads then run on the long pool. Every outcome dismisses the dialog through
        // the success or failure path.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int status = getShareStatus(messageInfo.getDeviceSerial());
                Utils.showWaitDialog(activity);

                // One-element arrays let the background runnable store the first record's member
                // id and face token for the success call.
                final String[] memberId = new String[1];
                final String[] faceToken = new String[1];

                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The query always uses channel 1 and passes the share status as its
                            // last argument. The success path also reports channel 1.
                            List<DetectionRecordInfo> allRecordList = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, messageInfo.getDeviceSerial(),
                                    1, messageInfo.getMsgId(), status).remote();

                            if (allRecordList != null && allRecordList.size() > 0) {
                                memberId[0] = allRecordList.get(0).getMemberData().getMemberId();
                                faceToken[0] = allRecordList.get(0).getFaceToken();

                                WritableArray urls = Arguments.createArray();
                                WritableArray faceTokens = Arguments.createArray();

                                for (DetectionRecordInfo item: allRecordList) {
                                    Object decryptFileInfo = null;
                                    if (item.getCrypt() == 2) {
                                        decryptFileInfo = new DecryptPasswordInfo(item.getCheckSum());
                                    } else {
                                        decryptFileInfo = new DecryptFileInfo(messageInfo.getDeviceSerial(), item.getCheckSum(), item.getCrypt());
                                    }

                                    FutureTarget<Bitmap> target = Glide.with(activity).asBitmap()
                                            .apply(new RequestOptions()
                                                    .set(EzvizFileLoader.EXTRA, decryptFileInfo))
                                            .load(item.getFaceUrl()).submit();
                                    Bitmap bitmap = target.get();

                                    if (bitmap != null) {
                                        try {
                                            Rect faceRect = new Rect();
                                            int w = bitmap.getWidth();
                                            int h = bitmap.getHeight();
                                            // Relative face coordinates are scaled to pixels
                                            // exactly as in getFaceDetectRecordsForAlarm, for
                                            // example 0.25 of a 200-pixel width gives x 50.
                                            double faceW = item.getFaceRect().getWidth() * w;
                                            double faceH = item.getFaceRect().getHeight() * h;
                                            double faceX = item.getFaceRect().getX() * w;
                                            double faceY = item.getFaceRect().getY() * h;
                                            faceRect.set((int) faceX, (int) faceY, (int) (faceX + faceW),
                                                    (int) (faceY + faceH));
                                            Bitmap cropBitmap = BitmapUtil.getRectBitmap(bitmap, faceRect);

                                            // If cropping or saving throws, that record is skipped
                                            // and the loop continues with the next one.
                                            File file = EzvizGlideModule.saveCacheFile(item.getFaceUrl(), cropBitmap, "jpg");
                                            LogUtil.debugLog("messageimage", "file://" + file.getAbsolutePath());
                                            urls.pushString("file://" + file.getAbsolutePath());
                                            faceTokens.pushString(item.getFaceToken());
                                        }catch (Exception e ) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Glide.with(activity).clear(target);
                                }

                                // Success needs at least one saved crop; records that all fail to
                                // load or crop end in the failure toast.
                                if (urls.size() > 0 && faceTokens.size() > 0) {
                                    onGetRecordInfosForRnSuccess(urls, messageInfo.getDeviceSerial(), 1, faceTokens, faceToken[0], memberId[0]);
                                } else {
                                    onGetRecordInfosForRnFailed();
                                }
                            } else {
                                onGetRecordInfosForRnFailed();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onGetRecordInfosForRnFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts to the main thread, shows an operation-failed toast and dismisses the wait dialog
     * shown by getRecordInfosForRn.
     */
    private void onGetRecordInfosForRnFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(getCurrentActivity(), R.string.operational_fail);
                Utils.dismissWaitDialog();
            }
        });
    }

    /**
     * The dialog is dismissed before navigating, and navigation is skipped if no activity is
     * current by then.
     */
    private void onGetRecordInfosForRnSuccess(WritableArray images, String devSn, int channel, WritableArray faceTokens, String faceToken, String memberId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.dismissWaitDialog();
                if (getCurrentActivity() != null) {
                    RNDeviceCatEyeNavigator.startRnWhoIsThis(getCurrentActivity(), devSn, channel, images, faceTokens, faceToken, memberId);
                }
            }
        });
    }

    /**
     * The dialog is shown on the main thread and frames are assembled and encoded on the long
     * pool, with results observed back on the main thread. The listener is called only for a
     * non-empty path, and every other outcome shows a failure toast.
     */
    private void createGifImage(final Context context, final Map<String, Bitmap> bitmaps, final OnCreateGifListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showWaitDialog(context, context.getString(R.string.creating_gif_wating));
                Observable.defer(new Callable<Observable<String>>() {
                    @Override
                    public Observable<String> call() {
                        Bitmap[] bitmapList = new Bitmap[bitmaps.size()];
                        int height = 0;
                        int width = 0;
                        try {
                            Iterator<Map.Entry<String, Bitmap>> iterator = bitmaps.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Bitmap> entry = iterator.next();
                                String key = entry.getKey();
                                Bitmap bitmap = bitmaps.get(key);
                                // 帧序号从1开始
                                int index = Integer.valueOf(key).intValue() - 1;
                                bitmapList[index] = bitmap;
                                // Width and height come from the first frame visited and are used
                                // only for the debug log.
                                if (height <= 0 || width <= 0) {
                                    height = bitmap.getHeight();
                                    width = bitmap.getWidth();
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, e.getMessage());
                            // RxJava's defer treats a null source as an error, so this null
                            // reaches onError, which dismisses the dialog and shows the failure
                            // toast.
                            return null;
                        }

                        LogUtil.debugLog(TAG, "bitmap w:" + width + "," + "bitmap h:" + height);
                        String fileName = "temp_gif";
                        // The temporary file name is fixed, so each GIF written here reuses the
                        // same name.
                        return Observable.just(GifUtil.createGif(fileName, bitmapList));
                    }
                }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String filePath) {
                        // The dialog is dismissed before the path is checked; an empty path counts
                        // as a failure.
                        Utils.dismissWaitDialog();
                        if (TextUtils.isEmpty(filePath)) {
                            CommonUtils.showToast(context, R.string.create_gif_failed);
                        } else {
                            if (listener != null)
                                listener.onCreateGifSuccess(filePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers both encoding errors and the null source returned above.
                        Utils.dismissWaitDialog();
                        CommonUtils.showToast(context, R.string.create_gif_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Saves the message locally only when its subtype is known, but posts RNMsgUpdateEvent either
     * way.
     */
    public static void sendRNMsgUpdateEvent(MsgInfo messageInfo) {
        final MsgSubTypeInfo msgSubTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(messageInfo.getSubType()).local();
        if(msgSubTypeInfo != null) {
            MsgRepository.saveMsgInfo(msgSubTypeInfo.getType(), messageInfo).local();
        }
        EventBus.getDefault().post(new RNMsgUpdateEvent(messageInfo));
    }


    //region 保存至相册
    private void saveImageToAlbum(Activity activity, MsgInfo messageInfo, int type) {

        // type 1 saves a GIF built from memory-cached video frames, and returns silently if none
        // are cached. Other types save the cached still image, falling back to the default
        // picture.
        if (type == 1) {
            Map<String, Bitmap> bitmaps = AlertImageLoader.getINSTANCE().getCacheBitmaps(messageInfo.getVideoImageUrl());

            if (bitmaps == null) return;

            createGifImage(activity, bitmaps, new OnCreateGifListener() {
                @Override
                public void onCreateGifSuccess(String filePath) {
                    File file = new File(filePath);
                    // The GIF is saved under a millisecond-timestamp name. The success toast
                    // follows whatever the save call returns, since its result is not checked.
                    ImageUtilV2.saveImageToAlbum(file,System.currentTimeMillis() + "_temp_gif.gif",true);
                    CommonUtils.showToast(activity, R.string.save_image_to_album);
                }
            });

        } else {
            Bitmap bitmap = AlertImageLoader.getINSTANCE().getCacheBitmap(!TextUtils.isEmpty(messageInfo.getPic()) ? messageInfo.getPic() : messageInfo.getDefaultPic());
            if (bitmap == null) {
                CommonUtils.showToast(activity, R.string.rn_save_failure);
                return;
            }

            DeviceInfo deviceInfo = DeviceRepository.getDevice(messageInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            // An unknown device gives an empty resolution string to the file name generator.
            String videoQuality = deviceInfo == null ? "" : deviceInfo.getSupports().getSupportResolution();
            String saveFilePath = GenerateFilePath.generateFilePath(LocalInfo.getFilePath(), "", messageInfo.getDeviceSerial(), videoQuality);
            if (saveFilePath == null) {
                return;
            }
            saveFilePath += ".jpg";
            // Only the generated file's name is used for the album entry; its directory is never
            // written to here.
            File file = new File(saveFilePath);
            int saveState = ImageUtilV2.saveImageToAlbum(bitmap,file.getName());
            // A save state of 0 shows the success toast and any other value shows the failure
            // toast.
            if (saveState == 0) {
                CommonUtils.showToast(activity, R.string.save_image_to_album);
            } else {
                CommonUtils.showToast(activity, R.string.rn_save_failure);
            }
        }
    }
    //endregion

    public PlatformActionListener platformActionListener = new PlatformActionListener() {
        // Successes from Wechat or WechatMoments emit kWeixinNotificationSuccess, and QQ or QZone
        // emit kQQNotificationSuccess. Any other platform emits nothing.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                postNotiToReactNative("kWeixinNotificationSuccess");
            } else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
                postNotiToReactNative("kQQNotificationSuccess");
            }

        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Errors are only logged; JS receives no event for a failed share.
            LogUtil.errorLog(TAG, throwable.getMessage() + "," + throwable.getCause());

        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancellations map to the same two platform groups as onComplete, with the Cancel
            // event names.
            if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                postNotiToReactNative("kWeixinNotificationCancel");
            } else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
                postNotiToReactNative("kQQNotificationCancel");
            }
        }
    };

    //====================================================================================↑以上为Native实现,不是由RN可以直接调用的↑===========================================================================================================================


    //====================================================================================↓以下为重写的方法↓===========================================================================================================================
    @Override
    public String getName() {
        // The module name JS uses is TAG, so changing TAG changes how JS looks this module up.
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Unregisters the activity listener. The map entry and INSTANCE are cleared only if they
        // still refer to this module, so a newer module for the same context is kept.
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNMessaageMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * No activity results are handled.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * New intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
