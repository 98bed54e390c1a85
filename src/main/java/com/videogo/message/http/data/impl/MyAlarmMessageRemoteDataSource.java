/*
 * Implements the alarm message data source by forwarding every call to one AlarmMessageApi proxy,
 * built in the constructor from the V3 Retrofit factory. Each method sends exactly one request and
 * calls execute() on it. The method then either discards the response or returns a single field of
 * it (a list, a flag or a body string), so callers get model objects rather than response
 * wrappers. Every method declares VideoGoNetSDKException for callers to handle.
 */
package com.videogo.message.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.message.AlarmMessageListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.message.http.api.AlarmMessageApi;
import com.videogo.message.http.bean.AlarmTagInfoListResp;
import com.videogo.message.http.bean.CommitHumenDetectionResultResp;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.LoopMessageResp;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.message.http.bean.NotifyCountResp;
import com.videogo.message.http.data.MyAlarmMessageDataSource;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;

import java.util.List;

public class MyAlarmMessageRemoteDataSource extends BaseDataSource implements MyAlarmMessageDataSource {
    /**
     * Built once in the constructor and reused by every method, so no method creates its own
     * proxy.
     */
    public AlarmMessageApi mAlarmMessageApi;
    /**
     * Page size sent by both getAlarmMessage overloads; getLastAlarmMessage sends 1 instead.
     */
    public static final int ALARM_MESSAGE_PAGE_SIZE=15;

    public MyAlarmMessageRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        mAlarmMessageApi=RetrofitFactory.createV3().create(AlarmMessageApi.class);
    }
    @Override
    public void changeDevicesState(int type, boolean state) throws VideoGoNetSDKException {
        mAlarmMessageApi.changeDevicesState("",type,state).execute();
    }

    @Override
    public boolean commitHumenDetectionResult(String alarmId, int type) throws VideoGoNetSDKException {
        // Only the setOrExpired flag is handed back; every other field of the response is dropped
        // here.
        CommitHumenDetectionResultResp commitHumenDetectionResultResp = mAlarmMessageApi.commitHumenDetectionResult(alarmId,type).execute();
        return commitHumenDetectionResultResp.setOrExpired;
    }

    @Override
    public void deleteAlarmMessage(String id) throws VideoGoNetSDKException {
        mAlarmMessageApi.deleteAlarmMessage(id).execute();
    }

    @Override
    public List<AlarmMessage> getAlarmMessage(String deviceSerial, String channelNos, String cupids, String tags,  int msgType) throws VideoGoNetSDKException {
        // Filter strings and the message type go out unchanged, together with the fixed page size
        // of 15; only the alarms list of the response is returned.
        return mAlarmMessageApi.getAlarmMessageList(-1,deviceSerial,
                ALARM_MESSAGE_PAGE_SIZE,channelNos,cupids,tags,msgType,0).execute().alarms;
    }

    @Override
    public void deleteAlarmMessage(List<String> delList) throws VideoGoNetSDKException {
        // Ids are joined with commas, e.g. ["a1", "b2"] becomes "a1,b2", so a batch goes through
        // the same endpoint as the single-id overload in one request.
        String messageIds = TextUtils.join(",", delList);
        mAlarmMessageApi.deleteAlarmMessage(messageIds).execute();
    }

    @Override
    public List<AlarmTagInfo> getAlarmTagInfoList() throws VideoGoNetSDKException {
        AlarmTagInfoListResp alarmTagInfo = mAlarmMessageApi.getAlarmTagInfoList().execute();
        return alarmTagInfo.tagInfo;
    }

    @Override
    public String getAlarmTypeState(int alarmType) throws VideoGoNetSDKException {
        // Returns the raw body string of the base response; any parsing is left to the caller.
        BaseRespV3 baseRespV3 = mAlarmMessageApi.getAlarmTypeState(alarmType,"").execute();
        return baseRespV3.body;
    }

    @Override
    public List<AlarmMessage> getFlowAnalysisMessage(int number, int type) throws VideoGoNetSDKException {
        // This list is read from the data field, while the alarm list queries read alarms.
        AlarmMessageListResp alarmMessageList = mAlarmMessageApi.getFlowAnalysisMessage(number,type).execute();
        return alarmMessageList.data;
    }

    @Override
    public List<AlarmMessage> getAlarmMessage(String id) throws VideoGoNetSDKException {
        // Same list query as the filtered overload, but it sends only an id and the page size.
        return mAlarmMessageApi.getAlarmMessageList(-1, id, ALARM_MESSAGE_PAGE_SIZE,"").execute().alarms;
    }

    @Override
    public List<AlarmMessage> getLastAlarmMessage() throws VideoGoNetSDKException {
        // Asks for a page size of 1 with no device id, so the caller receives a list from a
        // one-item page.
        return mAlarmMessageApi.getAlarmMessageList(-1,"", 1,"").execute().alarms;
    }

    @Override
    public List<LoopMessage> getLoopMessage() throws VideoGoNetSDKException {
        LoopMessageResp loopMessageResp = mAlarmMessageApi.getLoopMessage().execute();
        return loopMessageResp.data;
    }

    @Override
    public List<NotifyCount> getNotifyCount() throws VideoGoNetSDKException {
        NotifyCountResp notifyCountResp = mAlarmMessageApi.getNotifyCount().execute();
        // Notification counts come from the icons field of the response.
        return notifyCountResp.icons;
    }

    @Override
    public void setAlarmMessageRead(String messageId) throws VideoGoNetSDKException {
        mAlarmMessageApi.setAlarmMessageRead(messageId).execute();
    }

    @Override
    public void setAllAlarmMessageRead() throws VideoGoNetSDKException {
        mAlarmMessageApi.setAllAlarmMessageRead().execute();
    }

    @Override
    public void setFlowAnalysisRead(int number, String typeName) throws VideoGoNetSDKException {
        mAlarmMessageApi.setFlowAnalysisRead(number,typeName).execute();
    }

    @Override
    public void setReadsAlarms(String sendData) throws VideoGoNetSDKException {
        // The payload string is sent exactly as the caller prepared it; nothing is encoded or
        // validated here.
        mAlarmMessageApi.setReadsAlarms(sendData).execute();
    }

    @Override
    public void deleteAllAlarm() throws VideoGoNetSDKException {
        mAlarmMessageApi.deleteAllAlarm().execute();
    }
}
