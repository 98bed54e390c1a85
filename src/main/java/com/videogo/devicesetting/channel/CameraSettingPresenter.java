/*
 * Edits a camera through the camera API while the view shows a waiting dialog. editCamera sends
 * the device id, channel and a flag derived from whether the camera is added. For each response,
 * it moves a camera still in group -2 to group -1, saves it locally and refreshes every group.
 * Completion or error then closes the dialog and reports the outcome to the view.
 */
package com.videogo.devicesetting.channel;

import android.app.Activity;

import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicesetting.R;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.CameraApi;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CameraSettingPresenter extends BasePresenter implements CameraSettingContract.Presenter {
    public Activity context;
    public CameraSettingContract.View view;
    public CameraApi cameraApi;

    public CameraSettingPresenter(Activity context, CameraSettingContract.View view) {
        this.context = context;
        this.view = view;
        // One API instance is built per presenter and reused by every editCamera call.
        cameraApi = RetrofitFactory.create().create(CameraApi.class);
        CameraManager.getInstance();
    }

    @Override
    public void editCamera(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfo) {
        view.showWaitingDialog(context.getString(R.string.setting_please_wait));
        // The flag is 1 for a camera not yet added and 0 for one already added.
        subscribeAsync(cameraApi.editCamera(cameraInfo.getDeviceID(), cameraInfo.getChannelNo(), !cameraInfo.isAdded() ? 1 : 0)
                .doOnNext(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) {
                        // Runs before the observer is notified. A BaseException here is only
                        // printed, so storage problems do not turn the edit into a failure.
                        try {
                            // A camera still in group -2 is moved to group -1 and saved locally
                            CameraInfo cam = CameraRepository.getCamera(cameraInfo.getDeviceID(), cameraInfo.getChannelNo())
                                    .remote();
                            // A null remote result skips the group change, but the group refresh
                            // below still runs.
                            if (cam != null && cam.getGroupId() == -2) {
                                cam.setGroupId(-1);
                                CameraRepository.saveCamera(cam).local();
                            }
                            CameraGroupHelper.INSTANCE.refreshAllGroup();
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                }), new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResp baseResp) {

            }

            @Override
            public void onError(Throwable e) {
                VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                // The dialog is closed on both error and completion, before the view hears the
                // result.
                view.dismissWaitingDialog();
                view.editCameraFail(exception.getErrorCode(), exception.getResultDes());
            }

            @Override
            public void onComplete() {
                view.dismissWaitingDialog();
                // Success is reported only after doOnNext has finished its storage and group
                // updates.
                view.editCameraSuccess();
            }
        });

    }

}
