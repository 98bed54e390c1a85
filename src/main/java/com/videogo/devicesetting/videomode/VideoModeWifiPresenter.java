/*
 * Sends a video-mode change for one device channel and reports the outcome to the view, showing a
 * waiting dialog while the request runs.
 */
package com.videogo.devicesetting.videomode;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

public class VideoModeWifiPresenter extends BasePresenter implements VideoModeSettingWifiContract.Presenter {

    public final VideoModeSettingWifiContract.View view;

    public VideoModeWifiPresenter(VideoModeSettingWifiContract.View view, Context context) {
        this.view = view;
    }

    @Override
    public void setVideoMode(String deviceSerial, int channelNo, final int mode) {
        view.showWaitingDialog("");
        // Both callbacks close the dialog before reporting; failure always passes error code 0
        // with the exception's description, and success ignores the returned Boolean and reports
        // the requested mode, captured as final.
        DeviceRepository.setStoryVideoMode(deviceSerial, channelNo, mode).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                view.onSetVideoModeFailed(0, e.getResultDes());
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                view.onSetVideoModeSuccess(mode);
            }
        });
    }
}
