/*
 * Runs the clock list's network work for a DeviceClockListsContract.View: fetching a device's
 * clocks, deleting one, and saving one through ClockInfoRepository. Each call shows a waiting
 * dialog and starts an asynchronous request. In either onResult or onError it dismisses the dialog
 * before reporting to the matching view handler.
 */
package com.videogo.devicemedia.deviceclock;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.ClockInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class DeviceClockListsPresenter  extends BasePresenter  implements DeviceClockListsContract.Presenter{
    /**
     * Set once in the constructor; every listener reports back through it.
     */
    public DeviceClockListsContract.View view;

    public DeviceClockListsPresenter(DeviceClockListsContract.View view) {
        this.view = view;
    }

    @Override
    public void getDeviceClockInfos(String deviceId) {
        view.showWaitingDialog("");
        // The fetched list, even if null or empty, goes straight to handleObtainClockInfosSuccess,
        // which chooses the layout.
        ClockInfoRepository.getClockInfo(deviceId).asyncRemote(new
                AsyncListener<List<ClockInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleObtainClockInfosFail(e);
                    }

                    @Override
                    public void onResult(List<ClockInfo> result, From from) {
                        view.dismissWaitingDialog();
                        view.handleObtainClockInfosSuccess(result);
                    }
                });
    }

    @Override
    public void deleteDeviceClock(ClockInfo clockInfo) {
        view.showWaitingDialog("");
        ClockInfoRepository.deleteClockInfo(clockInfo).asyncGet(new
                AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleDeleteDeviceClockFail(e);
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        view.dismissWaitingDialog();
                        // The Boolean result is not checked, so any onResult counts as success.
                        // The ClockInfo passed in is reported back, and the view removes an item
                        // equal to it.
                        view.handleDeleteDeviceClockSuccess(clockInfo);
                    }
                });
    }

    @Override
    public void updateDeviceClock(ClockInfo clockInfo) {
        view.showWaitingDialog("");
        ClockInfoRepository.setClockInfo(clockInfo).asyncGet(new
                AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleUpdateDeviceClockFail(e);
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        view.dismissWaitingDialog();
                        // Success carries no data; the view only redraws the list it already
                        // holds.
                        view.handleUpdateDeviceClockSuccess();
                    }
                });
    }
}
