/*
 * Presenter for the rename screen: it fetches recommended names and performs the rename, and
 * reports each outcome to the view. Recommended names come from an asynchronous remote repository
 * call. A rename first shows a waiting dialog and then takes one of two paths. Hub child devices
 * are updated through the repository's remote call, after which the locally stored name is
 * changed. Other devices are updated through DeviceInfoCtrl inside an Observable started with
 * subscribeAsync. Each error and result callback dismisses the dialog before it notifies the view.
 */
package com.videogo.add.configdevice;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class ConfigDeviceNamePresenter extends BasePresenter
        implements ConfigDeviceNameContract.Presenter {
    public static final String className = ConfigDeviceNamePresenter.class.getName();
    /**
     * The screen that receives every result; the presenter only calls methods of the contract on
     * it.
     */
    public final ConfigDeviceNameContract.View view;

    public ConfigDeviceNamePresenter(ConfigDeviceNameContract.View view, Context context) {
        this.view = view;
    }

    @Override
    public void getRecommendDeviceNames(String deviceType) {
        DeviceRepository.getRecommendDeviceNames(deviceType)
                .asyncRemote(new AsyncListener<DeviceNamesResp, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                      // The exception's error code and result description are passed to the view,
                      // which logs them and hides the recommendations.
                      view.onGetRecommendDeviceNamesFailed(e.getErrorCode(), e.getResultDes());
                    }

                    @Override
                    public void onResult(DeviceNamesResp deviceNamesResp, From from) {
                      // The names array is passed on as it is; the view treats null or empty as
                      // having no recommendations.
                      view.onGetRecommendDeviceNamesSuccess(deviceNamesResp.deviceNames);
                    }
                });
    }

    @Override
    public void modifyDeviceName(final String deviceSerial, final String name, boolean isChild) {
        // The dialog must be dismissed on every error and result path below, or it stays on
        // screen.
        view.showWaitingDialog("");
        if (isChild) {
            DeviceRepository.updateHubChildDevName(deviceSerial, name).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    view.dismissWaitingDialog();
                    view.onModifyDeviceNameFailed(e.getErrorCode(), e.getResultDes());
                    LogUtil.e(className, "修改名称失败:" + e.getResultDes() + "," + e.getErrorCode());
                }

                @Override
                public void onResult(Boolean modifyResult, From from) {
                    view.dismissWaitingDialog();
                    // Once the remote rename succeeds, the local copy is renamed too, so readers
                    // of the local repository see the new name. If no local device exists, only
                    // the remote name changes.
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                    if (deviceInfo != null){
                        deviceInfo.setName(name);
                        DeviceRepository.saveDevice(deviceInfo).local();
                    }
                    view.onModifyDeviceNameSuccess();
                }
            });
        } else {
            // defer holds back the update call until subscription; a VideoGoNetSDKException
            // becomes an error item that reaches onError.
            subscribeAsync(Observable.defer(new Callable<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    try {
                        DeviceInfoCtrl.getInstance().updateDeviceName(deviceSerial, name, isChild);
                        return Observable.just(true);
                    } catch (VideoGoNetSDKException e) {
                        return Observable.error(e);
                    }
                }
            }), new Observer<Boolean>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    view.dismissWaitingDialog();
                    // SDK exceptions pass their code and description to the view; any other
                    // throwable is reported with code 0 and an empty description.
                    if (e instanceof VideoGoNetSDKException) {
                        VideoGoNetSDKException netException = (VideoGoNetSDKException) e;
                        view.onModifyDeviceNameFailed(netException.getErrorCode(), netException.getResultDes());
                        LogUtil.e(className, "修改名称失败:" + netException.getResultDes() + "," + netException.getErrorCode());
                    } else {
                        e.printStackTrace();
                        view.onModifyDeviceNameFailed(0, "");
                    }
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The single true item means the update call returned without throwing;
                    // onComplete has nothing left to do.
                    view.dismissWaitingDialog();
                    view.onModifyDeviceNameSuccess();
                }
            });
        }
    }


}
