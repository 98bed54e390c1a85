/*
 * Adds one device alarm clock for a view. It shows a waiting dialog, then hands the ClockInfo to
 * ClockInfoRepository's asynchronous add request. When the request completes, it dismisses the
 * dialog and reports either success or the SDK exception back to the view.
 */
package com.videogo.devicemedia.deviceclock;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.ClockInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BasePresenter;

public class AddDeviceClockPresenter extends BasePresenter implements AddDeviceClockContract.Presenter {

    public AddDeviceClockContract.View view;

    public AddDeviceClockPresenter(AddDeviceClockContract.View view) {
        this.view = view;
    }

    /**
     * 添加闹钟
     * @param info 设备闹钟
     */
    @Override
    public void addDeviceClock(ClockInfo info) {
        view.showWaitingDialog("");

        // The Boolean result is not inspected, so any onResult call counts as success. Only
        // onError passes the exception to handleAddDeviceClockFail, and both paths dismiss the
        // dialog first.
        ClockInfoRepository.addClockInfo(info)
                .asyncGet(new AsyncListener<Boolean,VideoGoNetSDKException> () {

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleAddDeviceClockFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        view.dismissWaitingDialog();
                        view.handleAddDeviceClockSuccess();
                    }
                });
    }
}
