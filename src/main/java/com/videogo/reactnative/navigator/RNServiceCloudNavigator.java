/*
 * Routes cloud-storage and cloud-space entry points either to the React Native host activity, by
 * packing a biz/entry pair and device extras into an Intent, or to web pages through WebUtil. The
 * start* methods read a locally stored gray-config switch off the main thread and map it to a
 * boolean. That boolean is true only for a non-null config whose switch status is 1. They open the
 * React Native page on true and the web page on false or on any error, so the user always lands on
 * one of the two. sendCloudBuyEvent goes the other way: it takes a JSON message, refreshes cloud
 * state for each listed device on a background pool, and broadcasts each change on the default
 * EventBus.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class RNServiceCloudNavigator {

    /**
     * Builds the cloud index Intent without starting it; startRnServiceCloudIndex starts it. cf is
     * sent as a string with an "android" prefix, so cf 3 becomes "android3", while channelNo and
     * fromKey stay ints.
     */
    public static Intent creatRnServiceCloudIndexIntent(Context context, String deviceSerial, int channelNo,
                                                        int cf, int fromKey) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceCloud");
        intent.putExtra("entry", "main");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("cf", "android" + cf);
        return intent;
    }

    /**
     * Reuses creatRnServiceCloudIndexIntent so every route to the React Native index page carries
     * the same extras.
     */
    public static void startRnServiceCloudIndex(Context context, String deviceSerial, int channelNo, int cf, int fromKey) {
        Intent intent = creatRnServiceCloudIndexIntent(context, deviceSerial, channelNo, cf, fromKey);
        context.startActivity(intent);
    }

    /**
     * Opens the cloud-space connection detail page; unlike the index page it sends no device
     * serial, channel or cf, only fromKey and type "rn".
     */
    public static void openCloudSpaceDetail(Context context, int fromKey) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceNetdisc");
        intent.putExtra("entry", "ConnectionDetail");
        intent.putExtra("type", "rn");
        intent.putExtra("fromKey", fromKey);
        context.startActivity(intent);
    }

    /**
     * Cloud-space index for one device channel; no cf or fromKey is passed here.
     */
    public static void openCloudSpacePage(Context context, String deviceSerial, int channelNo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceNetdisc");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("type", "rn");
        context.startActivity(intent);
    }

    /**
     * The manage page takes no device, but it carries the session ID and server address that
     * LocalInfo holds at the moment the Intent is built.
     */
    public static void startRnServiceCloudManage(Context context, int cf, int fromKey) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceCloud");
        intent.putExtra("entry", "manage");
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("cf", "android" + cf);
        intent.putExtra("sessionId", LocalInfo.getInstance().getSessionID());
        intent.putExtra("host", LocalInfo.getInstance().getServAddr());
        context.startActivity(intent);
    }

    public static void startServiceCloudIndex(final Context context, final DeviceInfo deviceInfo, final CameraInfo cameraInfo, final int cf, final int fromKey) {
        // rxLocal reads the stored config rather than fetching it. The lookup runs on the io
        // scheduler and the result is delivered on the main thread, because both branches start
        // activities. deviceInfo and cameraInfo are only dereferenced later, inside onNext.
        GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_STORAGE_RN)
                .rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        // Only a present config with switch status exactly 1 enables React Native;
                        // a null config or any other status maps to false.
                        return grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // The Disposable is not kept, so the navigation cannot be cancelled once the
                    // lookup has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceCloudIndex(context, deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo(), cf, fromKey);
                        } else {
                            WebUtil.openCloudPage(deviceInfo, cameraInfo, context, cf);
                        }
                    }

                    // A failed lookup falls back to the web page, the same as a switch that is
                    // off.
                    @Override
                    public void onError(Throwable e) {
                        WebUtil.openCloudPage(deviceInfo, cameraInfo, context, cf);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Variant for callers that hold only a serial and channel. The React Native branch is the same
     * as startServiceCloudIndex; cloudType is used only by the openCloudPageEx web fallback.
     */
    public static void startServiceCloudIndexEx(final Context context, final int cloudType, final String deviceSerial,
                                                final int channelNo, final int cf, final int fromKey) {
        GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_STORAGE_RN)
                .rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        return grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceCloudIndex(context, deviceSerial, channelNo, cf, fromKey);
                        } else {
                            WebUtil.openCloudPageEx(cloudType, deviceSerial, channelNo, context, cf);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WebUtil.openCloudPageEx(cloudType, deviceSerial, channelNo, context, cf);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * showFaq selects the anchor extra: true gives "faq", false gives "normal".
     */
    public static void openPrivateCloudPage(Context context, String deviceSerial, boolean showFaq) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServicePrivateCloud");
        intent.putExtra("entry", "Main");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("anchor", showFaq ? "faq" : "normal");
        context.startActivity(intent);
    }

    /**
     * Same gray-switch pattern as startServiceCloudIndex, but keyed on CLOUD_MANAGE_RN; a switch
     * that is off, or a failure, opens WebUtil.oPenCloudPage.
     */
    public static void startServiceCloudManage(final Context context, final int cf, final int fromKey) {
        GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_MANAGE_RN)
                .rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        return grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceCloudManage(context, cf, fromKey);
                        } else {
                            WebUtil.oPenCloudPage(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WebUtil.oPenCloudPage(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 兼容原webView方式打开时传递url
     */
    public static void startServiceCloudManage(final Context context, final int cf, final int fromKey, final String url) {
        // Differs from the other overload in two ways: the fallback opens the caller's url in the
        // common web activity, and the lookup runs on ThreadManager's long pool instead of the io
        // scheduler.
        GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_MANAGE_RN)
                .rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        return grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1;
                    }
                })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceCloudManage(context, cf, fromKey);
                        } else {
                            WebUtil.openUrlByCommonWebActivity(context, url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WebUtil.openUrlByCommonWebActivity(context, url);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Only the "updateCloudInfo" action does anything; other actions pass through the switch
     * without effect. jsonObj is expected to hold a "cloudSerials" array of objects with
     * deviceSerial and channelNo, and entries that are not objects are skipped.
     */
    public static void sendCloudBuyEvent(String action, JSONObject jsonObj) {
        switch (action) {
            case "updateCloudInfo":
                JSONArray array = jsonObj.optJSONArray("cloudSerials");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    if (json != null) {
                        final String deviceSerial = json.optString("deviceSerial");
                        // A missing channelNo defaults to 1; a missing deviceSerial becomes an
                        // empty string through optString.
                        final int channelNo = json.optInt("channelNo", 1);
                        // Each entry gets its own task on the long pool, so this method returns
                        // before any refresh finishes, and events for several devices may arrive
                        // in any order.
                        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The remote() result for the whole serial is discarded; the
                                    // per-channel record is then read with local().
                                    CloudInfoRepository.getCloudInfo(deviceSerial).remote();
                                    DeviceCloudInfo cloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).local();
                                    // These defaults apply when no local record exists: the event
                                    // then reports status 0 and 0 valid days, and the holder
                                    // receives null.
                                    int status = 0;
                                    int days = 0;
                                    if (cloudInfo != null) {
                                        status = cloudInfo.getStatus();
                                        days = cloudInfo.getValidDays();
                                    }
                                    // The holder is updated before the event is posted, so a
                                    // subscriber that reads CloudStateHelper on the event sees the
                                    // new record.
                                    CloudStateHelper.getHolder(deviceSerial, channelNo).setCloudInfo(cloudInfo);
                                    DeviceCloudInfoChangedEvent cloudInfoChangeEvent = new DeviceCloudInfoChangedEvent(deviceSerial, channelNo, status, days);
                                    EventBus.getDefault().post(cloudInfoChangeEvent);
                                } catch (VideoGoNetSDKException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
