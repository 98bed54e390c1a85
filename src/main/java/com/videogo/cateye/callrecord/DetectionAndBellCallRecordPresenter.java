/*
 * Connects cat-eye record requests to the screens that show them. Each getter starts an
 * asynchronous remote query on a repository. On success it passes the list to the view the
 * constructor stored, and on failure it passes the exception. Each constructor stores only one
 * view and leaves the other field null. The detection, alarm and face-dynamic methods therefore
 * need the detection-view constructor, and the bell-call method needs the bell-call one.
 * updateAllMsgStatus works differently: it starts a status update without handling its result,
 * then clears the missed-doorbell count in the locally stored device record.
 */
package com.videogo.cateye.callrecord;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import java.util.List;

public class DetectionAndBellCallRecordPresenter extends BasePresenter implements DetectionAndBellCallRecordContract.Presenter {

    /**
     * Set only by the first constructor; it receives the detection, alarm-detection and
     * face-dynamic callbacks.
     */
    public DetectionAndBellCallRecordContract.DetectionRecordView detectionRecordView;
    /**
     * Set only by the second constructor; it receives the bell-call callbacks.
     */
    public DetectionAndBellCallRecordContract.BellCallRecordView bellCallRecordView;

    /**
     * The context argument is neither stored nor used.
     */
    public DetectionAndBellCallRecordPresenter(Context context, DetectionAndBellCallRecordContract.DetectionRecordView detectionRecordView) {
        this.detectionRecordView = detectionRecordView;
    }

    public DetectionAndBellCallRecordPresenter(Context context, DetectionAndBellCallRecordContract.BellCallRecordView bellCallRecordView) {
        this.bellCallRecordView = bellCallRecordView;
    }

    @Override
    public void getDetectionRecordInfos(int userId, int flag, String deviceSerial, int space, String sessionId, int num) {
        // Results go to the view unchanged, and the From argument of onResult is ignored.
        CateyeRepository.getFaceDetectRecords(userId, flag, deviceSerial, space, sessionId, num)
                .asyncRemote(new AsyncListener<List<DetectionRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's onError runs before the view is told; the alarm
                        // variant below does not make this call.
                        super.onError(e);
                        detectionRecordView.getDetectionRecordInfosFail(e);
                    }

                    @Override
                    public void onResult(List<DetectionRecordInfo> data, From from) {
                        detectionRecordView.getDetectionRecordInfosSuccess(data);
                    }
                });
    }

    @Override
    public void getBellCallRecordInfos(String deviceSerial, String callId, int callType, int pageSize) {
        // callId and pageSize are passed unchanged to the repository, which decides how paging
        // works.
        CateyeRepository.getBellCallRecords(deviceSerial, callId, callType, pageSize)
                .asyncRemote(new AsyncListener<List<BellCallRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        bellCallRecordView.getBellCallRecordInfosFail(e);
                    }

                    @Override
                    public void onResult(List<BellCallRecordInfo> data, From from) {
                        bellCallRecordView.getBellCallRecordInfosSuccess(data);
                    }
                });
    }

    @Override
    public void getDetectionRecordInfosForAlarm(int userId, int flag, String deviceSerial, int space, String sessionId, int num) {
        // Follows the same flow as getDetectionRecordInfos but goes through CatEyeRepository and
        // skips super.onError, so failures reach only the view.
        CatEyeRepository.faceDetectRecordsForAlarm(userId, flag, deviceSerial, space, sessionId, num)
                .asyncRemote(new AsyncListener<List<DetectionRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        detectionRecordView.getDetectionRecordInfosFail(e);
                    }

                    @Override
                    public void onResult(List<DetectionRecordInfo> data, From from) {
                        detectionRecordView.getDetectionRecordInfosSuccess(data);
                    }
                });
    }

    @Override
    public void getFaceDynamic(int userId, int flag, String deviceSerial, int offset, int limit) {
        // Unlike the other queries, this one sets ThreadManager's long-task thread pool as its
        // executor before starting.
        CateyeRepository.getDynamics(userId, flag, deviceSerial, offset, limit)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        detectionRecordView.getFaceDynamicsFail(e);
                    }

                    @Override
                    public void onResult(List<DynamicInfo> data, From from) {
                        detectionRecordView.getFaceDynamicsSuccess(data);
                    }
                });
    }

    @Override
    public void updateAllMsgStatus(String deviceSerial) {
        // Sends status value 1 for the device's messages. The empty onResult ignores the outcome,
        // and the local update below runs at once without waiting for it.
        CateyeRepository.updateAllMsgStatus(deviceSerial, 1).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean data, From from) {

            }
        });
        // Reads the locally stored device record, sets its missed-doorbell count to zero, then
        // saves it back locally under the FACE filter.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        deviceInfo.getFaceInfo().setMissedDoorbell(0);
        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
    }
}
