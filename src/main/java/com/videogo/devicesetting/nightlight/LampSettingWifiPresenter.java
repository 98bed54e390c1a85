/*
 * Sends a chosen light level to the device through the repository and reports the outcome to the
 * view. A waiting dialog is shown for the request and is dismissed on both paths before the view
 * hears the result.
 */
package com.videogo.devicesetting.nightlight;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

public class LampSettingWifiPresenter extends BasePresenter implements LampSettingWifiContract.Presenter {

    public final LampSettingWifiContract.View view;

    public LampSettingWifiPresenter(LampSettingWifiContract.View view, Context context) {
        this.view = view;
    }

    @Override
    public void setStoryMachineLight(String deviceSerial, final int light) {
        view.showWaitingDialog("");
        DeviceRepository.setStoryMachineLight(deviceSerial, light).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException exception) {
                view.dismissWaitingDialog();
                view.onSetStoryMachineLightFailed(exception.getErrorCode(), exception.getMessage());
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                view.onSetStoryMachineLightSuccess(light);
            }
        });
    }

}
