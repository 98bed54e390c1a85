/*
 * Presenter for the LAN device list. It runs two background tasks and reports the results to the
 * view: logging in to a LAN device through the network SDK, and loading abilities for each LAN
 * camera of a device. Each task wraps its blocking work in Observable.defer, so the work starts
 * only on subscription. It then passes the task to subscribeAsync, and the observer callbacks call
 * the view's success or failure method. The context argument is not stored.
 */
package com.videogo.add.personal.landevice;

import android.content.Context;

import com.neutral.netsdk.INT_PTR;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.add.HCNETUtil;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.deviceability.DeviceAbilityHelper;
import com.videogo.exception.BaseException;
import com.videogo.player.StreamClientManager;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.Callable;

public class LanDeviceListPresenter extends BasePresenter implements LanDeviceListContract.Presenter {
    /**
     * Class.toString adds a "class " prefix to the fully qualified name.
     */
    public static String logTag = LanDeviceListPresenter.class.toString();
    public final LanDeviceListContract.View view;

    public LanDeviceListPresenter(LanDeviceListContract.View view, Context context) {
        this.view = view;
    }

    public static LanDeviceListContract.View getView(LanDeviceListPresenter lanDeviceListPresenter) {
        return lanDeviceListPresenter.view;
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override // com.videogo.add.personal.landevice.LanDeviceListContract.Presenter
    public void getAvility(final DeviceInfoEx deviceInfoEx) {
        subscribeAsync(Observable.defer(new Callable<Observable<Boolean>>() {
            @Override // java.util.concurrent.Callable
            public Observable<Boolean> call() {
                List<CameraInfoEx> lanCameras = LanDeviceManage.getInstance().getLanCameras(deviceInfoEx.getDeviceID());
                // A null or empty camera list skips the loop and still emits true, so success is
                // reported with no abilities fetched.
                if (lanCameras != null && lanCameras.size() > 0) {
                    for (CameraInfoEx cameraInfoEx : lanCameras) {
                        DeviceAbilityHelper.getDeviceAbility(deviceInfoEx, cameraInfoEx);
                    }
                }
                return Observable.just(true);
            }
        }), new Observer<Boolean>() {
            @Override // io.reactivex.Observer
            public void onComplete() {
            }

            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable e) {
                e.printStackTrace();
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).dismissWaitingDialog();
                if (e instanceof BaseException) {
                    // BaseException codes are offset by 330000; for example, code 7 reaches the
                    // view as 330007 with an empty message. Any other throwable is reported as
                    // code 0 with its own message.
                    LanDeviceListPresenter.getView(LanDeviceListPresenter.this).onGetDeviceAbilityFailed(((BaseException) e).getErrorCode() + 330000, "");
                    return;
                }
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).onGetDeviceAbilityFailed(0, e.getMessage());
            }

            @Override // io.reactivex.Observer
            public void onNext(Boolean result) {
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).dismissWaitingDialog();
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).onGetDeviceAbilitySuccess(deviceInfoEx.getLandevice());
            }
        });
    }

    @Override // com.videogo.add.personal.landevice.LanDeviceListContract.Presenter
    public void login(final LanDeviceInfo lanDeviceInfo, final String userName, final String password) {
        this.view.showWaitingDialog("");
        // This object is created outside the deferred task so the SDK can fill it during login,
        // and onNext can then hand the filled object to the view.
        final NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        subscribeAsync(Observable.defer(new Callable<Observable<Integer>>() {
            @Override // java.util.concurrent.Callable
            public Observable<Integer> call() {
                int sdkLoginV30 = HCNETUtil.sdkLoginV30(lanDeviceInfo.getSzIPv4Address(), lanDeviceInfo.getDwPort(), userName, password, deviceInfo);
                // A negative handle means the login failed; the code and message are taken from
                // the SDK's last error right after the call.
                if (sdkLoginV30 < 0) {
                    int errorCode = StreamClientManager.getInstance().getHcNetSDK().NET_DVR_GetLastError();
                    INT_PTR errorPtr = new INT_PTR();
                    errorPtr.iValue = errorCode;
                    String errorMsg = StreamClientManager.getInstance().getHcNetSDK().NET_DVR_GetErrorMsg(errorPtr);
                    LogUtil.errorLog(LanDeviceListPresenter.getLogTag(), "NET_DVR_Login is failed!Err:" + errorCode);
                    // Returning Observable.error sends the failure to onError instead of onNext.
                    return Observable.error(new BaseException(errorMsg, errorCode));
                }
                // The credentials are stored on the device record only after a successful login.
                lanDeviceInfo.setLoginName(userName);
                lanDeviceInfo.setLoginPwd(password);
                LogUtil.errorLog(LanDeviceListPresenter.getLogTag(), "NET_DVR_Login is Successful!");
                return Observable.just(Integer.valueOf(sdkLoginV30));
            }
        }), new Observer<Integer>() {
            @Override // io.reactivex.Observer
            public void onComplete() {
            }

            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable e) {
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).dismissWaitingDialog();
                if (e instanceof BaseException) {
                    // Login failures get the same 330000 offset. A throwable that is not a
                    // BaseException only dismisses the dialog and reports nothing to the view.
                    LanDeviceListPresenter.getView(LanDeviceListPresenter.this).onLoaginFailed(((BaseException) e).getErrorCode() + 330000, "");
                }
            }

            @Override // io.reactivex.Observer
            public void onNext(Integer loginId) {
                // The success path does not dismiss the waiting dialog. The view receives the
                // filled device info, the login handle and the password.
                LanDeviceListPresenter.getView(LanDeviceListPresenter.this).onLoginSuccess(deviceInfo, loginId, password);
            }
        });
    }
}
