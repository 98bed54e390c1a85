/*
 * Binds the door lock record screen to its presenter. Each presenter request has a success and a
 * failure callback on the view: bell call count, face service info, face dynamics and opening
 * records. The failures mostly hand back the network exception. updateAllMsgStatus has no matching
 * view callback.
 */
package com.videogo.videolock;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * The video lock's records (FragmentDoorlockRecord) and its presenter: door bell calls, face
 * service and face dynamics, and the opening records.
 */
public interface FragmentDoorlockRecordContrct {

    interface Presenter extends BaseContract.Presenter {
        void getBellCallRecordsCount(String deviceSerial);

        void getFaceServiceInfo(String deviceSerial, int channelNo, int faceType);

        void getFaceDynamic(int pageNo, int pageSize, String startDate, int isFromMsgCenter, int deviceSoCategory);

        void getOpenDoorRecord(String deviceId, Integer pageNo, Integer pageSize);

        /**
         * Overload that takes the whole device in place of an id and explicit page bounds.
         */
        void getOpenDoorRecord(DeviceInfo deviceInfo);

        void updateAllMsgStatus(String deviceSerialNo);
    }

    interface View extends BaseContract.View<Presenter> {
        void getBellCallRecordsCountSuccess(int bellCallCount);

        void getBellCallRecordsCountFail(VideoGoNetSDKException e);

        void getFaceDynamicSuccess(List<DynamicInfo> dynamicInfos, boolean hasNext);

        void getFacesDynamicFail(VideoGoNetSDKException e);

        void getFaceServiceInfoSuccess(FaceserviceInfoResp faceserviceInfoResp);

        void getFaceServiceInfoFail(VideoGoNetSDKException error);

        /**
         * Unlike the other failure callbacks, this one receives a bare error code, not the
         * exception.
         */
        void getOpenDoorRecordFail(int errorcode);

        void getOpenDoorRecordSuccess(List<OpenDoorRecordInfo> openDoorRecordInfos);
    }
}
