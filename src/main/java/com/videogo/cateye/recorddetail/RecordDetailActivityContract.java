/*
 * Defines what the record detail screen asks its presenter for and the view callbacks that carry
 * the results back. Most requests have a Success and Fail pair of callbacks, and the failures
 * carry a VideoGoNetSDKException.
 */
package com.videogo.cateye.recorddetail;

import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AnalysisData;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.message.AlarmMessage;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface RecordDetailActivityContract {

    interface Presenter extends BaseContract.Presenter {
        void getBellCallRecordInfos(String deviceSerial, String time, int count, int startPos);

        void getDetectionRecordInfos(int startPos, int count, String deviceSerial, int channelNo, String faceToken, int shareFlag);

        /**
         * Answers through onGetRecordInfosForRnSuccess with React Native WritableArrays, or
         * through onGetRecordInfosForRnFailed, which carries no error.
         */
        void getRecordInfosForRn(String faceToken, String deviceSerial);

        void getRecordInfosByAlarmIdForRn(String faceToken, String deviceSerial, String alarmId, BellCallRecordInfo record);

        void getAlarmMessage(String alarmId, String deviceSerial);

        /**
         * Answers with the replacement AnalysisData, or with onCorrectMemberErrorDetectionFailed.
         */
        void correctMemberErrorDetection(String recordId);

        /**
         * Has no matching view callback in this contract.
         */
        void updateAllMsgStatus(String deviceSerial);
    }

    interface View extends BaseContract.View<Presenter> {
        void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> infoList);

        void getBellCallRecordInfosFail(VideoGoNetSDKException e);

        void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> recordInfoList);

        void getDetectionRecordInfosFail(VideoGoNetSDKException e);

        void onGetAlarmMessageSuccess(AlarmMessage alarmMessage);

        void onGetAlarmMessageFailed(VideoGoNetSDKException e);

        /**
         * Carries the data a React Native page needs: the member and rectangle arrays, plus the
         * alarm id, face index, device serial and alarm type.
         */
        void onGetRecordInfosForRnSuccess(WritableArray memberArray, String alarmId, int faceIndex, WritableArray rectArray, String deviceSerial, String alarmType);

        void onGetRecordInfosForRnFailed();

        void onCorrectMemberErrorDetectionSuccess(AnalysisData newAnalysisData);

        void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e);
    }
}
