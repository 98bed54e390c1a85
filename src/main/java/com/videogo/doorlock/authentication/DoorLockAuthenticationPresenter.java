/*
 * Runs the network side of the door lock add flow for the contract's view.
 * triggerDoorLockAuthentication makes one asynchronous request and reports success or failure back
 * to the view. startAddDoorLock runs a blocking retry loop on an IO thread that keeps calling
 * addDevice until one of four things happens: it succeeds, it hits an error that ends retries, 120
 * seconds pass, or stopAddDoorLock clears the shared adding flag. The outcome is delivered to the
 * view on the main thread.
 */
package com.videogo.doorlock.authentication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BasePresenter;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class DoorLockAuthenticationPresenter extends BasePresenter implements DoorLockAuthenticationContract.Presenter{

    private DoorLockAuthenticationContract.View view;
    private Activity activity;
    /**
     * Polled by the background loop and cleared from the main thread, so it is volatile to make
     * the change visible to the loop. One flag serves every running loop.
     */
    private volatile boolean adding;

    public DoorLockAuthenticationPresenter(Activity activity, DoorLockAuthenticationContract.View view) {
        this.activity = activity;
        this.view = view;
        LocalInfo.getInstance();
    }



    @Override
    @SuppressLint("CheckResult")
    public void startAddDoorLock(String deviceId, String verifyCode) {
        adding = true;
        // defer postpones the loop until subscription, so it runs on the IO scheduler rather than
        // on the caller's thread. An exception thrown out of the callable becomes an error event.
        Observable
                .defer(new Callable<Observable<DeviceInfo>>() {
                    @Override
                    public Observable<DeviceInfo> call() throws Exception {
                        long time = System.currentTimeMillis();
                        BaseException baseException = null;
                        while (adding) {
                            long timeInt = System.currentTimeMillis();
                            // The 120000 ms cap equals the activity's 120-second countdown, and
                            // the loop ends at whichever limit comes first.
                            if (timeInt - time >= 120000) {
                                break;
                            }

                            try {
                                // get blocks this IO thread until the add call finishes, so a
                                // change to adding is noticed only between attempts.
                                DeviceInfo deviceInfo = DeviceRepository.addDevice(deviceId, verifyCode).get();
                                // The verify code is saved with the device only when a code was
                                // given and the call returned a device.
                                if (!TextUtils.isEmpty(verifyCode) && deviceInfo != null) {
                                    DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                                    deviceInfoEx.setPassword(verifyCode);
                                    DevPwdUtil.savePwd(activity, deviceInfo.getDeviceSerial(), verifyCode, deviceInfo.getSupports().getSupportChangeSafePasswd());
                                }
                                return Observable.just(deviceInfo);
                            } catch (BaseException e) {
                                baseException = e;
                                // these errors end the retries at once
                                if (e.getErrorCode() == 1572867
                                        || e.getErrorCode() == 1572868
                                        || e.getErrorCode() == 105002
                                        || e.getErrorCode() == 105000
                                        || e.getErrorCode() == 1572869) {
                                    break;
                                }
                                // Any other error waits one second and then retries, as long as
                                // the flag is set and time remains.
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        // The last caught error is recorded as a statistics event and then
                        // emitted, so the view sees the most recent failure code.
                        int errorCode = baseException.getErrorCode();
                        HikStat.onCoreEvent(6003, 1, System.currentTimeMillis(), errorCode);
                        return Observable.error(baseException);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        view.handleAddDoorLockSuccess(deviceInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not a BaseException reach the view as code 400040 with
                        // no message.
                        if (e != null && e instanceof BaseException) {
                            BaseException exception = (BaseException) e;
                            view.handleAddDoorLockFail(exception.getErrorCode(), exception.getResultDes());
                        } else {
                            view.handleAddDoorLockFail(400040, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void stopAddDoorLock(String deviceId) {
        // Only clears the flag. An addDevice call already in progress still completes, and if it
        // succeeds its result is still delivered.
        this.adding = false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void triggerDoorLockAuthentication(String deviceId) {
        DoorLockRepository.triggerDoorLockAuthentication(deviceId)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        // A null exception is reported as -1.
                        view.triggerAuthenticationFail(e != null ? e.getErrorCode() : -1);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        // Any result counts as success, whatever its Boolean value.
                        view.triggerAuthenticationSuccess();
                    }
                });
    }

}
