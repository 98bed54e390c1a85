/*
 * Carries out the air detector settings screen's device and alarm work and reports each outcome to
 * the view through paired success and fail callbacks. Four methods wrap blocking SDK or repository
 * calls in Observable.defer and hand them to subscribeAsync with the long thread pool's executor.
 * getAirDetectorThreshold instead uses the repository's asyncRemote listener. deviceLogin and
 * configAlarmNoDisturb show a waiting dialog and dismiss it on each terminal event. A failed login
 * may also start refreshDeviceInfo, whose result reaches the view separately.
 */
package com.videogo.devicesetting.airdetector;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.data.airdetector.AirDetectionRepository;
import com.videogo.data.device.AlarmNoDisturbRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.ExtraException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class AirDetectorSettingPresenter extends BasePresenter implements AirDetectorSettingControl.Presenter {

    /**
     * Used only for the network availability checks; every result goes back through view.
     */
    public Context context;
    public AirDetectorSettingControl.View view;

    public AirDetectorSettingPresenter(Context context, AirDetectorSettingControl.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void deviceLogin(final DeviceInfo deviceInfo) {
        // The dialog is dismissed in onNext, onError and onComplete. On success it is dismissed
        // twice: once in onNext, then again in onComplete.
        view.showWaitingDialog("");
        subscribeAsync(
                Observable.defer(new Callable<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        try {
                            if (deviceInfo != null) {
                                DeviceInfoEx.getInstance(deviceInfo).loginDevice();
                                return Observable.just(true);
                            } else {
                                // With a null deviceInfo the stream just completes. The dialog
                                // closes, but neither deviceLoginSuccess nor deviceLoginFail is
                                // called.
                                return Observable.empty();
                            }
                        } catch (HCNetSDKException hcNetSDKException) {
                            // Any error code other than 330001 also starts a separate device
                            // refresh, whose result arrives later through
                            // refreshDeviceInfoSuccess. With 330001 no refresh runs. In both cases
                            // the exception is still emitted below.
                            if (hcNetSDKException.getErrorCode() != 330001) {
                                refreshDeviceInfo(deviceInfo.getDeviceSerial());
                            }
                            return Observable.error(hcNetSDKException);
                        }
                    }
                }
                ), new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.dismissWaitingDialog();
                        if (aBoolean) {
                            view.deviceLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.dismissWaitingDialog();
                        // Only HCNetSDKException reaches deviceLoginFail. Any other throwable
                        // closes the dialog without a view callback.
                        if (throwable instanceof HCNetSDKException) {
                            view.deviceLoginFail((HCNetSDKException)throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.dismissWaitingDialog();
                    }
                }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void getDeviceInfo(final String deviceSerial) {
        subscribeAsync(Observable.defer(new Callable<Observable<DeviceInfo>>() {
            @Override
            public Observable<DeviceInfo> call() {
                // retCode stays 0 when an ExtraException is caught. The error emitted at the end
                // then carries code 0, while a VideoGoNetSDKException passes its own code on.
                int retCode = 0;
                // With no network the call fails at once with code 99991 and no device request is
                // made.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return Observable.error(new VideoGoNetSDKException("", 99991));
                }
                try {
                    CameraMgtCtrl.getCameraInfo(deviceSerial);
                    // The device is read with local() here, whereas refreshDeviceInfo reads it
                    // with get().
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                    if (deviceInfo != null) {
                        return Observable.just(deviceInfo);
                    }
                    // If no local device is found the stream completes empty. onComplete does
                    // nothing, so the view gets no callback at all.
                    return Observable.empty();
                } catch (VideoGoNetSDKException vex) {
                    retCode = vex.getErrorCode();
                } catch (ExtraException e) {
                    e.printStackTrace();
                }
                return Observable.error(new VideoGoNetSDKException("", retCode));
            }
        }), new Observer<DeviceInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) { }

            @Override
            public void onNext(DeviceInfo deviceInfo) {
                view.getDeviceInfoSuccess(deviceInfo);
            }

            @Override
            public void onError(Throwable throwable) {
                // Every error this method builds is a VideoGoNetSDKException, so the cast holds.
                // Any other throwable is dropped without a callback.
                if (throwable instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException sdkException = (VideoGoNetSDKException)throwable;
                    view.getDeviceInfoFail(sdkException);
                }
            }

            @Override
            public void onComplete() { }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void refreshDeviceInfo(final String deviceSerial) {
        subscribeAsync(Observable.defer(new Callable<Observable<DeviceInfo>>() {
            @Override
            public Observable<DeviceInfo> call() {
                // Failures are printed and turned into an empty result. With onError and
                // onComplete both empty, a failed refresh is never reported to the view. No
                // network check is made first.
                try {
                    CameraMgtCtrl.getCameraInfo(deviceSerial);
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).get();
                    if (deviceInfo != null) {
                        return Observable.just(deviceInfo);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return Observable.empty();
            }
        }), new Observer<DeviceInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) { }

            @Override
            public void onNext(DeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    view.refreshDeviceInfoSuccess(deviceInfo);
                }
            }

            @Override
            public void onError(Throwable throwable) { }

            @Override
            public void onComplete() { }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void getAirDetectorThreshold(String sn, final Integer type) {
        // type is passed back into every callback so the view can tell which threshold request
        // answered.
        AirDetectionRepository.getAirDetectorThreshold(sn, type).asyncRemote(new AsyncListener<AirDetectionThresholdInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The listener's base onError runs before the view is told.
                super.onError(e);
                view.getAirDetectorThresholdFail(e, type);
            }

            @Override
            public void onResult(AirDetectionThresholdInfo airDetectionThresholdInfo, From localOrRemote) {
                if (airDetectionThresholdInfo != null) {
                    view.getAirDetectorThresholdSuccess(airDetectionThresholdInfo, type);
                } else {
                    // A null result from the remote is reported as a failure with code 99998, so
                    // the view always gets exactly one callback.
                    view.getAirDetectorThresholdFail(new VideoGoNetSDKException("", 99998), type);
                }
            }
        });
    }

    @Override
    public void configAlarmNoDisturb(final String sn, final Integer status) {
        view.showWaitingDialog("");
        subscribeAsync(Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return Observable.error(new VideoGoNetSDKException("", 99991));
                }
                try {
                    // get() blocks on the worker thread. Its value is ignored; only a thrown
                    // VideoGoNetSDKException turns the result into an error.
                    AlarmNoDisturbRepository.configAlarmNoDisturb(sn, status).get();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                return Observable.just(true);
            }
        }), new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) { }

            @Override
            public void onNext(Boolean isSuccess) {
                view.dismissWaitingDialog();
                if (isSuccess) {
                    // The requested status is passed back so the view can show the value that was
                    // just applied.
                    view.configAlarmNoDisturbSuccess(status);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissWaitingDialog();
                if (throwable instanceof VideoGoNetSDKException) {
                    // The failure carries the status that was attempted, letting the view undo or
                    // report that specific change.
                    view.configAlarmNoDisturbFail((VideoGoNetSDKException) throwable, status);
                }
            }

            @Override
            public void onComplete() {
                view.dismissWaitingDialog();
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }
}
