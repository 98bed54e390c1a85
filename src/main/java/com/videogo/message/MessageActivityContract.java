package com.videogo.message;

import android.app.Activity;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * The old message list (MessageActivity): the alarm pages, searched or not, their read marks and
 * deletion, the head's notify counts and ticker, the latest message of each other kind, the
 * empty list's ads and the notice tip.
 */
public interface MessageActivityContract {

    interface View extends BaseContract.View<Presenter> {
        void onSetReadsAlarmsSuccess(List<String> successAlarmIds);

        void onSetReadsAlarmsFailed(int errorCode, String msg);

        void onDeleteAllAlarmSuccess();

        void onDeleteAllAlarmFailed(int errorCode, String msg);

        void onSearchAlarmsSuccess(List<AlarmLogInfoEx> messages, boolean isFirstPage);

        void onSearchAlarmsFailed(int errorCode, String msg, boolean isFirstPage);

        void onGetLastLeveMessageSuccess(List<LeaveMessageItem> messages);

        void onGetLastLeveMessageFailed(int errorCode, String msg);

        void onGetLastOfflineMessageSuccess(List<PushMessage> messages);

        void onGetLastOfflineMessageFailed(int errorCode, String msg);

        void onGetSquareLastMessageSuccess(List<SquareMessage> messages);

        void onGetSquareLastMessageFailed(int errorCode, String msg);

        void onGetNoticeLastMessageSuccess(List<PushMessage> messages);

        void onGetNoticeLastMessageFailed(int errorCode, String msg);

        void onGetNewestYSPaiMsg(YSPaiNewsInfo newestYSPaiNewsInfo);

        void onGetNewestYSPaiMsgFailed(int errorCode, String msg);

        void onGetNotifyCount(List<NotifyCount> notifyCounts);

        void onGetAlarmsSuccess(List<AlarmLogInfoEx> messages, boolean isFirstPage);

        void onGetAlarmsFailed(int errorCode, String msg, boolean isFirstPage);

        void showAdsFragment(List<Advertisement> adsInfos);

        void onGetLoopMessage(List<LoopMessage> loopMessages);
    }

    interface Presenter extends BaseContract.Presenter {
        void deleteAllAlarm();

        void getAdsInfo();

        void getAlarmMessage(String startTime, boolean refresh);

        void getLastLeaveMessage();

        void getLastOfflineMessage();

        String getLastUnreadMessgeType();

        void getLoopMessage();

        void getNewestYSPaiMsg();

        void getNoticeLastMessage();

        void getNotifyCount();

        void getSquareLastMessage();

        void onNoticeTipClose();

        void searchAlarm(String queryTime, String startTime, int pageStart, int pageSize, String pkgType, boolean refresh);

        void searchAlarm(String queryTime, String startTime, int pageStart, int pageSize, String pkgType, String alarmType, boolean refresh);

        void setReadsAlarms(List<String> alarmIds);

        boolean shouldNoticeTipShow();

        /** Readies the phone maker's settings screens that keep the app running for alarms. */
        void initBGAlarm();

        /** Opens the phone's setting that lets the app run in the background, so alarms arrive. */
        void turnBGAlarmOn(Activity activity);
    }
}
