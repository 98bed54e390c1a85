/*
 * Handles the serial-number search screen: each action makes remote requests and reports the
 * outcome through the view. repaireDevice and deviceActivate each wrap one async call between
 * showing and dismissing a waiting dialog. searchCameraBySN runs, in order and blocking, inside a
 * deferred Observable: a device search, a config lookup with a fallback, a token fetch, a
 * gray-config fetch and an address lookup. The fields errorCode, resultDes, deviceConfig and
 * tokenInfo carry results from that callable to the observer. getDetectorSubType and isDetector
 * both read the fifth line of a multi-line serial string.
 */
package com.videogo.add.seachDevice;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.http.AddRepository;
import com.videogo.add.http.bean.DeviceFrozenInfo;
import com.videogo.add.http.bean.DeviceTokenInfo;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DetectorType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.device.SearchDeviceResp;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.ConnectionDetector;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class SeriesNumSearchPresenter extends BasePresenter implements SeriesNumSearchContract.Presenter  {
    public final Context context;
    public final SeriesNumSearchContract.View view;
    /**
     * 0 means no error. It is reset at the start of each search and set either from the search
     * failure or to 99999 when the fallback config lookup fails.
     */
    public int errorCode =0;
    public String resultDes;
    /**
     * Passed to the view on both success and failure, so it may be null.
     */
    public DeviceConfigInfo deviceConfig;
    public  DeviceTokenInfo tokenInfo;

    public SeriesNumSearchPresenter(SeriesNumSearchContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void repaireDevice(String serialNo) {
        // Both callbacks dismiss this dialog before reporting the result.
        view.showWaitingDialog("");
        DeviceRepository.deviceWhitelist(serialNo).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.dismissWaitingDialog();
                view.onRepaireDeviceResult(false,error.getErrorCode(),error.getResultDes());

            }

            @Override
            public void onResult(Boolean data, From from) {
                view.dismissWaitingDialog();
                // Success is reported with code 0 and an empty description.
                view.onRepaireDeviceResult(true,0,"");

            }
        });
    }

    @Override
    public void deviceActivate(String serialNo) {
        view.showWaitingDialog("");

        AddRepository.devicesActivation(serialNo).asyncRemote(new AsyncListener<DeviceFrozenInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.dismissWaitingDialog();
                // A failed activation reports a defer time of 0.
                view.onDeviceActivateResult(false,error.getErrorCode(),error.getMessage(),0);

            }

            @Override
            public void onResult(DeviceFrozenInfo data, From from) {
                view.dismissWaitingDialog();
                // The defer time is divided by 1000 and then by 60. With integer values, 150000
                // becomes 2.
                view.onDeviceActivateResult(true,0,"",data.getDeferTime()/1000/60);
            }
        });
    }

    @Override
    public String getDetectorSubType(String serialNo) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(serialNo))
            return "";
        String subType = "";
        // The two-character breaks are tried before the single characters, so a CRLF break is not
        // split twice. The first separator that gives at least five pieces wins. For example,
        // "A\nB\nC\nD\nE" yields 1 piece for each of the first three separators and 5 pieces for
        // "\n", so the result is "E".
        String[] separators = new String[]{"\n\r", "\r\n", "\r", "\n"};
        for (String separator : separators) {
            String[] items = serialNo.split(separator);
            // If no separator gives five pieces, "" is returned.
            if (items.length >= 5) {
                subType = items[4];
                break;
            }
        }
        return subType;
    }

    @Override
    public boolean isDetector(String serialNo) {
        if (TextUtils.isEmpty(serialNo))
            return false;
        boolean isDetector = false;
        String[] separators = new String[]{"\n\r", "\r\n", "\r", "\n"};
        // Unlike getDetectorSubType, this keeps trying the later separators when the fifth piece
        // is not a detector type.
        for (String separator : separators) {
            String[] items = serialNo.split(separator);
            if (items.length >= 5) {
                String subType = items[4];
                if (DetectorType.isDetectorType(subType)) {
                    isDetector = true;
                    break;
                }
            }
        }
        return isDetector;
    }

    @Override
    public void  searchCameraBySN(String serialNo,String model) {
        // All of this state is reset so that results from an earlier search cannot leak into this
        // one.
        errorCode = 0;
        resultDes = "";
        deviceConfig = null;
        AddStaticPrama.devToken = "";
        AddStaticPrama.devRegisterUrl = "";
        subscribeAsync(
                Observable.defer(new Callable<Observable<SearchDeviceInfo>>() {
                    @Override
                    public Observable<SearchDeviceInfo> call() {
                        SearchDeviceInfo deviceInfo = null;
                        String deviceVersion = null;
                        String deviceModel = model;
                        try {
                            // The get call blocks until the search returns. A success is logged
                            // with error code 1.
                            deviceInfo = DeviceRepository.searchDevice(serialNo,BaseUtil.getWifiSSID(context)).get();
                            AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.SEARCH_SEARCH).errorCode(1).errorDesc("success").build());
                        } catch (VideoGoNetSDKException e) {
                            e.printStackTrace();
                            errorCode = e.getErrorCode();
                            resultDes = e.getResultDes();
                            AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.SEARCH_SEARCH).errorCode(errorCode).errorDesc(e.getResultDes()).build());
                            // A failed search may still carry a response holding device info. That
                            // info is kept while errorCode stays non-zero.
                            if (e.getObject() != null && e.getObject() instanceof SearchDeviceResp) {
                                SearchDeviceResp resp = (SearchDeviceResp) e.getObject();
                                if (resp != null) {
                                    deviceInfo = resp.searchDeviceInfo;
                                }
                            }
                        }
                        if (deviceInfo != null) {
                            deviceVersion = deviceInfo.getVersion();
                        }
                        DeviceAddReport.getInstance().setDevVersion(deviceVersion);
                        // The model the device reports overrides the model passed in, unless the
                        // reported one is empty.
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getModel())) {
                            deviceModel = deviceInfo.getModel();
                        }

                        //*************************** 搜索完了设备，则去获取config相关信息 ***************************
                        if (!TextUtils.isEmpty(deviceModel)) {
                            // With no model at all, the config lookups are skipped, deviceConfig
                            // stays null and the search ends on the error path.
                            try {
                                // 获取设备配置
                                deviceConfig = AddRepository.deviceNetConfig(deviceModel, deviceVersion != null ? deviceVersion : "").remote();
                            } catch (VideoGoNetSDKException e) {
                                e.printStackTrace();
                                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.SEARCH_CONFIGRATION).errorCode(e.getErrorCode()).errorDesc(e.getResultDes()).build());

                            }
                            // The second source is used when the first lookup threw or returned no
                            // network config modes. Only a failure here sets errorCode to 99999,
                            // which replaces any code set by the search.
                            if (deviceConfig == null || deviceConfig.getNetConfigModes() == null || deviceConfig.getNetConfigModes().size() <= 0) {
                                try {
                                    deviceConfig = DeviceRepository.devicesConfiguration(deviceModel, deviceVersion != null ? deviceVersion : "").remote();
                                    AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.SEARCH_CONFIGRATION).build());
                                } catch (VideoGoNetSDKException e) {
                                    e.printStackTrace();
                                    errorCode = 99999;
                                    resultDes = e.getResultDes();
                                    AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.SEARCH_CONFIGRATION).errorCode(errorCode).errorDesc(e.getResultDes()).build());
                                }
                            }
                        }
                        //*************************** 搜索完了设备，则去获取config相关信息 ***************************

                        try {
                            // A token failure is only printed, so both static values stay "" from
                            // the reset above.
                            tokenInfo = AddRepository.devToken().remote();
                            AddStaticPrama.devToken = tokenInfo.getToken();
                            AddStaticPrama.devRegisterUrl = tokenInfo.getRegisterUrl();
                        } catch (VideoGoNetSDKException e) {
                            e.printStackTrace();
                        }
                        //*************************** 获取灰度配置文件 ***************************
                        try {
                            // 获取灰度配置
                            GrayConfigRepository.getGrayConfig(GrayConfigType.CONNECT_AP_Q_CONFIG, GrayConfigType.CHANGE_WIFI_Q_CONFIG, GrayConfigType.CONFIG_LBS_IP).remote();
                        } catch (VideoGoNetSDKException e) {
                            // A gray-config failure is only printed. The result of this call is
                            // not kept here.
                            e.printStackTrace();
                        }
                        //*************************** 获取灰度配置文件 ***************************

                        try {
                            // Any failure of the address lookup is logged and the search carries
                            // on.
                            AddStaticPrama.lbsIp = ConnectionDetector.getInetAddress("lbs.device-service.example");
                            AddOblatixSceneLog.sceneLog("config_search_getDevLbs_success", AddStaticPrama.lbsIp);
                        } catch (Exception e) {
                            AddOblatixSceneLog.sceneLog("config_search_getDevLbs_failed", e.getMessage());
                        }
                        // A device is emitted only if both the device info and the config exist.
                        // Otherwise the error carries the collected code. For example, if the
                        // search succeeds but both config lookups fail, the result is an error
                        // with code 99999.
                        return deviceInfo != null && deviceConfig != null ? Observable.just(deviceInfo) : Observable.error(new VideoGoNetSDKException(resultDes, errorCode));
                    }
                }), new Observer<SearchDeviceInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dissmissSearchingPage();
                        // On this path no device info is passed, even if the search returned some.
                        view.onSearchFailed(null,errorCode, resultDes, deviceConfig);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(SearchDeviceInfo searchDeviceInfo) {
                        view.dissmissSearchingPage();
                        // A non-zero code here means the search failed but carried device info and
                        // a config was still found. That case is reported as a failure that
                        // includes the device info.
                        if (errorCode != 0) {
                            view.onSearchFailed(searchDeviceInfo,errorCode, resultDes, deviceConfig);
                        } else {
                            view.onSearchSuccess(searchDeviceInfo,deviceConfig);
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
