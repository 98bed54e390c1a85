/*
 * Carries out the two write operations of the clock-editing screen, saving and deleting a
 * ClockInfo, through ClockInfoRepository. Each call shows a waiting dialog, starts the repository
 * request asynchronously, and reports back on the view. On either the error or the result callback
 * it first dismisses the dialog and then calls the matching success or failure handler.
 */
package com.videogo.devicemedia.deviceclock;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.ClockInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BasePresenter;

public class UpdateDeviceClockPresenter extends BasePresenter implements UpdateDeviceClockContract.Presenter {
    public UpdateDeviceClockContract.View view;

    public UpdateDeviceClockPresenter(UpdateDeviceClockContract.View view) {
        this.view = view;
    }

    @Override
    public void updateDeviceClock(ClockInfo clockInfo) {
        // The dialog opened here is closed in both callbacks. Any new callback path must also
        // dismiss it, or the dialog stays on screen.
        view.showWaitingDialog("");
        ClockInfoRepository.setClockInfo(clockInfo).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException t) {

                // Passes the error to the listener's default handling before the view is told
                // about the failure.
                super.onError(t);
                view.dismissWaitingDialog();
                view.handleUpdateDeviceClockFail(t);
            }

            @Override
            public void onResult(Boolean result, From from) {
                // The Boolean result is not checked. Reaching onResult alone counts as a
                // successful save.
                view.dismissWaitingDialog();
                view.handleUpdateDeviceClockSuccess();
            }
        });
    }


    @Override
    public void deleteDeviceClock(ClockInfo clockInfo) {
        view.showWaitingDialog("");
        ClockInfoRepository.deleteClockInfo(clockInfo).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {

            @Override
            public void onError(VideoGoNetSDKException throwable) {
                super.onError(throwable);
                view.dismissWaitingDialog();
                view.handleDeleteDeviceClockFail(throwable);
            }

            @Override
            public void onResult(Boolean result, From from) {
                // As with saving, the Boolean result is not read. Any call to onResult is reported
                // as a successful delete.
                view.dismissWaitingDialog();
                view.handleDeleteDeviceClockSuccess();
            }
        });
    }
}
