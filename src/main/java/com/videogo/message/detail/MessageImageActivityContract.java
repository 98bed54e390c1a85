/*
 * Contract between the message image screen and its presenter. Presenter requests report back
 * through the paired View callbacks: a Success callback carries data and a Failed callback carries
 * the error. Two presenter methods, createGif and getShareText, also return a String directly.
 */
package com.videogo.message.detail;

import android.graphics.Bitmap;

import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalysisData;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.ui.BaseContract;

import java.util.List;
import java.util.Map;

/**
 * The message image screen and its presenter: loading alarms (one by id, a search, flow analysis
 * pages), keeping a picture in the cloud space, sharing as text or GIF and the face of a person
 * detection alarm.
 */
public interface MessageImageActivityContract {

    interface Presenter extends BaseContract.Presenter {
        /**
         * Results are reported through onAddCloudSpaceFileSuccess or onAddCloudSpaceFileFailed.
         */
        void addCloudSpaceFile(String deviceSerial, int channelNumber, String fileName, String fileUrl, int sourcetype);

        /**
         * On success the view gets the alarm's AnalysisData through
         * onCorrectMemberErrorDetectionSuccess. Otherwise it gets the exception.
         */
        void correctMemberErrorDetection(String alarmId);

        /**
         * Returns a String and also has a pair of view callbacks. The success callback receives a
         * file path, a target and a share name.
         */
        String createGif(Map<String, Bitmap> bitmapMap, String title, String description);

        /**
         * Completion is reported through onGetAlarmMessageSuccess or onGetAlarmMessageFailed.
         */
        void getAlarmMessage(String msgId, String deviceSerial);

        void getFlowAnalysisMessage(int alarmId, int opType);

        /**
         * The answer arrives through onGetMemberId, together with the item that was passed in and
         * a DetectionRecordInfo.
         */
        void getMemberIdForDynamicInfo(AlarmLogInfoEx item, String deviceSerial);

        /**
         * The results are React Native WritableArrays of records and members, plus a sub serial,
         * member type, picture URL and face token. The failure callback takes no arguments.
         */
        void getRecordInfosForRn(String alarmId, String deviceSerial);

        String getShareText(AlarmLogInfoEx alarmLogInfoEx);

        /**
         * Results come back through onSearchAlarmsSuccess or onSearchAlarmsFailed, each with a
         * boolean flag.
         */
        void searchAlarm(String deviceSerial, String startTime, int channel, int isCheckedAlarm, String endTime,
                         String alarmType, boolean isClear);

        void setFlowAnalysisRead(int alarmId, String messageType);
    }

    interface View extends BaseContract.View<Presenter> {
        void onAddCloudSpaceFileSuccess();

        void onAddCloudSpaceFileFailed(VideoGoNetSDKException e);

        void onCorrectMemberErrorDetectionSuccess(AnalysisData alarmInfo);

        void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e);

        void onCreateGifSuccess(String filePath, String target, String shareName);

        void onCreateGifFailed(int errorCode, String errorDescription);

        void onGetAlarmMessageSuccess(AlarmMessage alarmMessage);

        void onGetAlarmMessageFailed(VideoGoNetSDKException e);

        void onSearchAlarmsSuccess(List<AlarmMessage> alarmMessages, boolean isSmartRefresh);

        void onSearchAlarmsFailed(int errorCode, String description, boolean isSmartRefresh);

        void onGetMemberId(AlarmLogInfoEx dynamicInfo, String memberId, DetectionRecordInfo ipcMessage);

        void onGetRecordInfosForRnSuccess(WritableArray records, String subSerial, int memberType, WritableArray members,
                                          String picUrl, String faceToken);

        void onGetRecordInfosForRnFailed();
    }
}
