/*
 * Declares one presenter and two views for the cat-eye record screens: one view for bell-call
 * records and one for detection and face records. Both views are typed with the same Presenter, so
 * a single presenter object can serve either screen. Each view has only the success and failure
 * callbacks for its own kind of record.
 */
package com.videogo.cateye.callrecord;

import com.videogo.alarm.DynamicInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface DetectionAndBellCallRecordContract {

    /**
     * Each method starts a request; results come back only through the view callbacks below, not
     * as return values.
     */
    interface Presenter extends BaseContract.Presenter {
        void getDetectionRecordInfos(int userId, int flag, String deviceSerial, int space, String sessionId, int num);

        void getBellCallRecordInfos(String deviceSerial, String callId, int callType, int pageSize);

        void getDetectionRecordInfosForAlarm(int userId, int flag, String deviceSerial, int space, String sessionId, int num);

        void getFaceDynamic(int userId, int flag, String deviceSerial, int offset, int limit);

        void updateAllMsgStatus(String deviceSerial);
    }

    /**
     * Receives the bell-call list on success, or the SDK exception on failure.
     */
    interface BellCallRecordView extends BaseContract.View<Presenter> {
        void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> bellCallRecordInfos);

        void getBellCallRecordInfosFail(VideoGoNetSDKException e);
    }

    /**
     * Has separate success and failure pairs for detection records and for face dynamics, so the
     * two kinds of load report back independently.
     */
    interface DetectionRecordView extends BaseContract.View<Presenter> {
        void getDetectionRecordInfosFail(VideoGoNetSDKException exception);

        void getFaceDynamicsFail(VideoGoNetSDKException exception);

        void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> detectionRecordInfos);

        void getFaceDynamicsSuccess(List<DynamicInfo> faceRecordInfos);
    }
}
