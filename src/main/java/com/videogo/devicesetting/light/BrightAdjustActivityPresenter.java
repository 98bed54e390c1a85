/*
 * Presenter for the brightness screen. configBrightness sends the level asynchronously through
 * AlarmDetectRepository and reports the outcome back to the view. On success it first tells the
 * view the level it sent. It then writes that luminance into the cached device's status info and
 * saves the device locally, so reopening the screen starts from the new level.
 */
package com.videogo.devicesetting.light;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceManager;
import com.videogo.devicedetect.http.data.AlarmDetectRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;

public class BrightAdjustActivityPresenter extends BasePresenter
        implements BrightAdjustActivityContract.Presenter {

    public BrightAdjustActivityContract.View view;

    /**
     * The context is not kept; only the view is stored.
     */
    public BrightAdjustActivityPresenter(Context context, BrightAdjustActivityContract.View view) {
        this.view = view;
    }


    @Override
    public void configBright(String deviceId, String channelId, int level) {
        AlarmDetectRepository.configBright(deviceId, channelId, level).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {

            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base handling runs first, then the view restores its bar and dismisses its
                // dialog.
                super.onError(e);
                view.configBrightFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                // The view gets a null response; it relies only on the level that was sent.
                view.configBrightSuccess(null, level);
                DeviceInfo device = DeviceManager.getInstance().getDeviceInfoExById(deviceId).getDeviceInfo();
                // The luminance is stored and saved only when status info exists, the same
                // condition BrightAdjustActivity checks before it reads luminance.
                if (device != null && device.getStatusInfo() != null) {
                    device.getStatusInfo().getOptionals().setLuminance(level);
                    DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
                }
            }
        });
    }
}
