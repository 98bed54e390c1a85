/*
 * Handles the non-UI work of the device-connecting screen and reports outcomes to its view.
 * enableService runs the requested service enables in order inside one deferred Observable while a
 * waiting dialog shows. It then applies the results to local caches and the passed DeviceInfo, and
 * hands the result map, or null on failure, to the view. checkFreeopen and getDeviceStatus make
 * single remote calls through the data repositories and forward the outcome to view callbacks.
 * Only the view and context are held as state, both fixed at construction.
 */
package com.videogo.add.center;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.R;
import com.videogo.add.http.AddRepository;
import com.videogo.add.log.CloudLogReport;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AutowifiConnectingPresenter extends BasePresenter implements AutoWifiConnectingContract.Presenter{
    public static final String TAG = AutowifiConnectingPresenter.class.getName();

    public final AutoWifiConnectingContract.View view;
    public final Context context;

    public static final int SET_OPEN_ENABLE = 2;
    public AutowifiConnectingPresenter(AutoWifiConnectingContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void enableService(final DeviceInfo deviceInfo, final Map<AutoWifiConnectingContract.ServiceOpt, Boolean> serviceOptions) {
        view.showWaitingDialog("");
        // defer postpones every network call until subscription. An unchecked exception thrown
        // inside call() reaches onError rather than the caller.
        subscribeAsync(Observable.defer(new Callable<Observable<Map<AutoWifiConnectingContract.ServiceOpt, Boolean>>>() {
            @Override
            public Observable<Map<AutoWifiConnectingContract.ServiceOpt, Boolean>> call() {
                // Holds one result per attempted option. A failed smart-distribution request is
                // only logged and never added, so onNext skips that option entirely. Example:
                // options {CLOUD:true, SMART:false} with both succeeding give {CLOUD:true,
                // SMART:false}. If SMART fails, the result is {CLOUD:true}.
                Map<AutoWifiConnectingContract.ServiceOpt, Boolean> opStatus = new HashMap<>();
                for(Map.Entry<AutoWifiConnectingContract.ServiceOpt, Boolean> entry : serviceOptions.entrySet()) {
                    switch (entry.getKey()) {
                        case OPEN_CLOUD_SERVICE:
                            try {
                                VideoGoNetSDK.getInstance()
                                        .enableDeviceCloudService(deviceInfo.getDeviceSerial(), 2);
                                CloudLogReport.report("cloud_enable", "1", deviceInfo.getDeviceSerial());
                                //休眠5s
                                try {
                                    // Blocks this option's processing for 5 s after a successful
                                    // cloud enable, before any later option runs. If interrupted,
                                    // the stack trace is printed and success is still recorded.
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                opStatus.put(entry.getKey(), true);
                                LogUtil.debugLog(TAG, "试用云存储开通成功");
                            } catch (VideoGoNetSDKException e) {
                                // The SDK error code is reported as a string under the same event
                                // key used for success, which reports "1".
                                CloudLogReport.report("cloud_enable", e.getErrorCode() + "", deviceInfo.getDeviceSerial());
                                opStatus.put(entry.getKey(), false);
                                LogUtil.errorLog(TAG, "试用云存储开通失败:" + e.getResultDes() + "," + e.getErrorCode());
                            }
                            break;
                        case OPEN_FACE_SERVICE:
                            try {
                                CatEyeRepository.enableFaceservice(deviceInfo.getDeviceSerial(), 1, 1).remote();
                                LogUtil.debugLog(TAG, "人脸服务开通成功");
                                opStatus.put(entry.getKey(), true);
                            } catch (VideoGoNetSDKException e) {
                                opStatus.put(entry.getKey(), false);
                                LogUtil.errorLog(TAG, "人脸服务开通失败：" + e.getResultDes() + "," + e.getErrorCode());
                            }
                            break;
                        case OPEN_SMART_DISTRIBUTION:
                            try{
                                // The switch value sent is 1 or 0 from the entry value. Type 36
                                // here must match the switch type filtered in onNext.
                                AddRepository.shuntStitch(deviceInfo.getDeviceSerial(),
                                        1, entry.getValue() ? 1 : 0, 36).remote();
                                // The requested state is recorded, not true, so false in the
                                // result means the switch was turned off, not that the call
                                // failed.
                                opStatus.put(entry.getKey(), entry.getValue());
                                LogUtil.debugLog(TAG, "蚁兵智能分流开关开启成功");
                            } catch (VideoGoNetSDKException e) {
                                LogUtil.errorLog(TAG, "蚁兵智能分流开关开启失败:" + e.getResultDes() + "," + e.getErrorCode());
                            }
                            break;
                    }
                }
                return Observable.just(opStatus);
            }
        }), new Observer<Map<AutoWifiConnectingContract.ServiceOpt, Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Map<AutoWifiConnectingContract.ServiceOpt, Boolean> map) {
                for (Map.Entry<AutoWifiConnectingContract.ServiceOpt, Boolean> entry : map.entrySet()) {
                    switch (entry.getKey()) {
                        case OPEN_CLOUD_SERVICE:
                            if (entry.getValue()) {
                                // The cloud info holder is created if missing, then marked with
                                // status 1 and 30 valid days and saved locally. This happens only
                                // on success, but the static flag below takes the result either
                                // way.
                                DeviceCloudInfo cloudInfo = CloudStateHelper.getHolder(deviceInfo.getDeviceSerial(), 1).getCloudInfo();
                                if (cloudInfo == null) {
                                    cloudInfo = new DeviceCloudInfo();
                                    CloudStateHelper.getHolder(deviceInfo.getDeviceSerial(), 1).setCloudInfo(cloudInfo);
                                }
                                cloudInfo.setStatus(1);
                                cloudInfo.setValidDays(30);
                                CloudInfoRepository.saveCloudInfo(cloudInfo).local();
                            }
                            AddStaticPrama.idCloudServerOpened = entry.getValue();
                            break;
                        case OPEN_FACE_SERVICE:
                            if (entry.getValue()) {
                                // On success the status is set only when the device already has
                                // face info. On failure a toast is shown here, and the result
                                // still goes to the view.
                                if (deviceInfo.getFaceInfo() != null) {
                                    deviceInfo.getFaceInfo().setFaceServiceStatus(1);
                                }
                            } else {
                                CommonUtils.showToast(context, R.string.open_face_detectservice_failed);
                            }
                            break;
                        case OPEN_SMART_DISTRIBUTION:
                            // Every switch entry of type 36 gets the stored state, and the device
                            // is saved with the SWITCH filter. If the device has no switch list,
                            // nothing is updated or saved.
                            List<DeviceSwitchStatusInfo> infos = deviceInfo.getSwitchStatusInfos();
                            if (infos != null) {
                                for (DeviceSwitchStatusInfo info : infos) {
                                    if (info.getType() == 36) {
                                        info.setEnable(entry.getValue());
                                    }
                                }
                                DeviceRepository.saveDevice(deviceInfo,
                                        DeviceDataSource.DeviceFilter.SWITCH).local();
                            }
                            break;
                    }
                }
                // The dialog is dismissed before the result is delivered, so the view's handler
                // may open its own dialog.
                view.dismissWaitingDialog();
                view.onEnableServiceResult(map);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissWaitingDialog();
                // null, not an empty map, signals that the whole operation failed, so the view
                // must check for null before iterating.
                view.onEnableServiceResult(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkFreeopen(String deviceSerial, int catEyeIndexCode) {
        // Neither the result nor the error is changed. The view receives the raw Boolean, or the
        // SDK exception.
        CatEyeRepository.checkFreeopen(deviceSerial, catEyeIndexCode).asyncRemote(
                new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.onCheckFaceserviceFreeopenFailed(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        view.onCheckFaceserviceFreeopenSuccess(aBoolean);
                    }
                });
    }

    @Override
    public void getDeviceStatus(final DeviceInfo deviceInfo) {
        // Only the STATUS and STATUS_EXT parts are requested. The caller's deviceInfo is updated
        // in place, and only when the device reports online.
        DeviceRepository.getDevice(deviceInfo.getDeviceSerial(),
                DeviceDataSource.DeviceFilter.STATUS,
                DeviceDataSource.DeviceFilter.STATUS_EXT).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's onError runs first. The view is then always told the
                // configuration did not finish.
                super.onError(e);
                view.onOfflineWifiConfigFinished(false);
            }

            @Override
            public void onResult(DeviceInfo latestInfo, From from) {
                // A null result and an offline device both count as failure. In either case the
                // caller's status is left unchanged.
                if(latestInfo != null && latestInfo.isOnline()) {
                    deviceInfo.setStatus(latestInfo.getStatus());
                    view.onOfflineWifiConfigFinished(true);
                } else {
                    view.onOfflineWifiConfigFinished(false);
                }
            }
        });
    }
}
