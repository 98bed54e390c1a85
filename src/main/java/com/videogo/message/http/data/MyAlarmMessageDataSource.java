/*
 * Contract for the alarm message operations that MyAlarmMessageRepository forwards each request
 * to, through a MyAlarmMessageRemoteDataSource it builds. Each method blocks and reports failure
 * by throwing VideoGoNetSDKException. Methods that only change state on the server return nothing,
 * and the repository reports those as true.
 */
package com.videogo.message.http.data;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;

import java.util.List;

/** The alarm message operations, answered by the server (MyAlarmMessageRemoteDataSource). */
public interface MyAlarmMessageDataSource {

    void changeDevicesState(int type, boolean state) throws VideoGoNetSDKException;

    /**
     * Returns a boolean that MyAlarmMessageRepository passes straight on to its caller.
     */
    boolean commitHumenDetectionResult(String alarmId, int type) throws VideoGoNetSDKException;

    void deleteAlarmMessage(String id) throws VideoGoNetSDKException;

    /**
     * List form of the single delete; the repository exposes each overload as its own request.
     */
    void deleteAlarmMessage(List<String> delList) throws VideoGoNetSDKException;

    /**
     * channelNos, cupids and tags are each a single string, not a list.
     */
    List<AlarmMessage> getAlarmMessage(String deviceSerial, String channelNos, String cupids, String tags, int msgType)
            throws VideoGoNetSDKException;

    List<AlarmMessage> getAlarmMessage(String id) throws VideoGoNetSDKException;

    List<AlarmMessage> getLastAlarmMessage() throws VideoGoNetSDKException;

    List<AlarmTagInfo> getAlarmTagInfoList() throws VideoGoNetSDKException;

    String getAlarmTypeState(int alarmType) throws VideoGoNetSDKException;

    List<AlarmMessage> getFlowAnalysisMessage(int number, int type) throws VideoGoNetSDKException;

    List<LoopMessage> getLoopMessage() throws VideoGoNetSDKException;

    List<NotifyCount> getNotifyCount() throws VideoGoNetSDKException;

    void setAlarmMessageRead(String messageId) throws VideoGoNetSDKException;

    void setAllAlarmMessageRead() throws VideoGoNetSDKException;

    void setFlowAnalysisRead(int number, String typeName) throws VideoGoNetSDKException;

    /**
     * Takes all the ids in one string, unlike the list that deleteAlarmMessage takes.
     */
    void setReadsAlarms(String sendData) throws VideoGoNetSDKException;

    void deleteAllAlarm() throws VideoGoNetSDKException;
}
