/*
 * Declares the requests the cat-eye details screen makes through its presenter, and the callbacks
 * the presenter uses to hand results back. Every request kind has a success method and a failure
 * method that carries the SDK exception, so the view always learns how a request ended. Unlike the
 * record contract, View extends BaseContract.View without a type argument.
 */
package com.videogo.cateye.details;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface CatEyeDetailsContract {

    interface Presenter extends BaseContract.Presenter {
        void updateAllMsgStatus(String deviceSerial);

        /**
         * Paging is set by a start index and a page size; the answer arrives in
         * getFaceDynamicSuccess or getFacesDynamicFail.
         */
        void getFaceDynamic(int pageStart, int pageSize, String deviceSerial, int channelCode, int isbsDeviceType);

        void getFaceServiceInfo(String deviceSerial, int channelNo, int isbsDeviceType);

        void getFaceDetectRecords(String deviceSerial, int channelNo);

        void getFaceServiceMemberList(int faceServiceMemberType, int pageStart, int pageSize);

        void getLocalFaceServiceMemberList(String identity, int channelNo);

        void getBellCallRecordsCount(String identity);
    }

    interface View extends BaseContract.View {
        void getFaceServiceInfoSuccess(FaceserviceInfoResp faceserviceInfoResp);

        void getFaceServiceInfoFail(VideoGoNetSDKException e);

        /**
         * Only a total count comes back here, not the records themselves.
         */
        void getFaceDetectRecordsSuccess(int total);

        void getFaceDetectRecordsFail(VideoGoNetSDKException e);

        /**
         * Delivers just the unread count for the identity passed to getBellCallRecordsCount.
         */
        void getBellCallRecordsCountSuccess(int unReadcount);

        void getBellCallRecordsCountFail(VideoGoNetSDKException e);

        void getFacesDynamicFail(VideoGoNetSDKException e);

        /**
         * isLoadMore travels with the list, so the callback itself tells the view which kind of
         * load it answers.
         */
        void getFaceDynamicSuccess(List<DynamicInfo> result, boolean isLoadMore);

        void getFaceServiceMemberListSuccess(List<FaceServiceMemberInfo> faceServiceMemberInfos);

        void getFaceServiceMemberListFail(VideoGoNetSDKException e);

        void getLocalFaceServiceMemberListSuccess(List<LocalFaceServiceMemberInfo> localFaceList);

        void getLocalFaceServiceMemberListFail(VideoGoNetSDKException e);
    }
}
