/*
 * Presenter for the message screen. Each request method starts one asynchronous load through a
 * repository or the net SDK and reports the outcome only through callbacks on the
 * MessageActivityContract.View given at construction. Most requests use asyncRemote with an
 * AsyncListener, while the square-message fetch and the unread-count refresh run a deferred RxJava
 * Observable through subscribeAsync. getAlarmMessage also starts the notify-count, loop-message
 * and unread-count refreshes on every call. Two GlobalVariable values hold the notice-tip state:
 * onNoticeTipClose writes them and shouldNoticeTipShow reads them.
 */
package com.videogo.message;

import android.app.Activity;
import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.thelittlefireman.appkillermanager.managers.KillerManager;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.mall.StoreRepository;
import com.videogo.data.message.AlarmMessageRepository;
import com.videogo.data.message.LeaveMessageRepository;
import com.videogo.data.message.MessageRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BasePresenter;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageActivityPresenter extends BasePresenter implements MessageActivityContract.Presenter {

    /**
     * The fully qualified class name, returned by getTag for the error logs in the listeners.
     */
    public static final String TAG = MessageActivityPresenter.class.getName();

    public final MessageActivityContract.View view;
    public final Context context;

    /**
     * Both references are held for the presenter's lifetime. context feeds the stat events and
     * KillerManager.init, and view receives every result.
     */
    public MessageActivityPresenter(MessageActivityContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void deleteAllAlarm() {
        // The waiting dialog is shown before the request, and both outcomes dismiss it. On error,
        // dismissing the dialog is the view's only signal.
        view.showWaitingDialog("");
        MyAlarmMessageRepository.deleteAllAlarm().asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.onDeleteAllAlarmSuccess();
                view.dismissWaitingDialog();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
            }
        });
    }

    @Override
    public void getAdsInfo() {
        // The advertisement parameters are fixed. On error the view receives null, so
        // showAdsFragment must accept null.
        AdvertisementRepository.getAdvertisement(
                AdvertisementInfoParameter.getInstance(324, 4))
                .asyncRemote(new AsyncListener<List<Advertisement>, VideoGoNetSDKException>() {

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's own error handling runs before the view is told.
                        super.onError(e);
                        view.showAdsFragment(null);
                    }

                    @Override
                    public void onResult(List<Advertisement> advertisement, From from) {
                        view.showAdsFragment(advertisement);
                    }
                });
    }

    @Override
    public void getAlarmMessage(String startTime, final boolean refresh) {

        // refresh picks the stat event (pull-to-refresh or load-more). It is also passed back
        // unchanged to both alarm callbacks, so the view can tell which kind of load finished.
        if (refresh) {
            HikStat.onEvent(context, HikAction.EM_pullRefresh);
        } else {
            HikStat.onEvent(context, HikAction.EM_loadMore);
        }


        MyAlarmMessageRepository.getAlarmMessage(startTime)
                .asyncRemote(new AsyncListener<List<AlarmMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<AlarmMessage> alarmMessages, From from) {

                        // The result is never null: a null or empty response gives an empty list.
                        // Three messages, for example, give three AlarmLogInfoEx wrappers in the
                        // same order.
                        List<AlarmLogInfoEx> result = new ArrayList<>();
                        if (alarmMessages != null && alarmMessages.size() > 0) {
                            for (AlarmMessage message : alarmMessages) {
                                result.add(new AlarmLogInfoEx(message));
                            }
                        }

                        view.onGetAlarmsSuccess(result, refresh);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // This failure uses getMessage, while the search and notice failures pass
                        // getResultDes.
                        view.onGetAlarmsFailed(e.getErrorCode(), e.getMessage(), refresh);
                    }
                });


        // These start right after the alarm request without waiting for it. Their results arrive
        // through their own view callbacks, in no set order.
        getNotifyCount();
        getLoopMessage();

        // defer postpones fetchUnreadMsgCount until subscribeAsync subscribes. The checked
        // exception becomes an Observable error instead of escaping call().
        subscribeAsync(Observable.defer(new Callable<ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> call() {
                try {
                    MessageCtrl.getInstance().fetchUnreadMsgCount();
                } catch (VideoGoNetSDKException e) {
                    return Observable.error(e);
                }
                return Observable.just(true);
            }
        }), new Observer<Boolean>() {
            // All four observer callbacks are empty, so both the completion and any failure of the
            // unread-count fetch are ignored here.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void getLastLeaveMessage() {
        LeaveMessageRepository.getLastOneLeaveMessage(1, "")
                .asyncRemote(new AsyncListener<java.util.List<com.videogo.model.v3.message.LeaveMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(java.util.List<com.videogo.model.v3.message.LeaveMessage> leaveMessages, From from) {
                        // A null or empty list is reported as success with null, not as failure.
                        // Otherwise each LeaveMessage is converted in order.
                        if (leaveMessages != null && leaveMessages.size() > 0) {
                            List<LeaveMessageItem> result = new ArrayList<>();

                            for (LeaveMessage leaveMessage : leaveMessages) {
                                result.add(LeaveMessageItem.convertLeaveMessageItem(leaveMessage));
                            }

                            view.onGetLastLeveMessageSuccess(result);

                        } else {
                            view.onGetLastLeveMessageSuccess(null);
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.onGetLastLeveMessageFailed(e.getErrorCode(), e.getMessage());
                    }
                });
    }

    @Override
    public void getLastOfflineMessage() {

        MessageRepository.getLastPushMessage(3, 1)
                .asyncRemote(new AsyncListener<List<PushMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<PushMessage> pushMessage, From from) {
                        // The list goes to the view as received, with no null or empty check.
                        view.onGetLastOfflineMessageSuccess(pushMessage);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // The error's description and code are logged before the view is notified.
                        LogUtil.e(getTag(), "获取最新一条下线消息失败：" + e.getResultDes() + "," + e.getErrorCode());

                        view.onGetLastOfflineMessageFailed(e.getErrorCode(), e.getResultDes());
                    }
                });
    }

    @Override
    public String getLastUnreadMessgeType() {

        // Synchronous, unlike the other getters: the value comes straight from MessageUtil.
        return MessageUtil.getLastUnreadMessgeType();
    }

    @Override
    public void getLoopMessage() {
        MyAlarmMessageRepository.getLoopMessage()
                .asyncRemote(new AsyncListener<List<LoopMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<LoopMessage> loopMessages, From from) {

                        view.onGetLoopMessage(loopMessages);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // A failure reaches the view only as a null list, through the same
                        // callback as success.
                        view.onGetLoopMessage(null);
                    }
                });
    }

    @Override
    public void getNewestYSPaiMsg() {
        StoreRepository.getNewestYSPaiMsg()
                .asyncRemote(new AsyncListener<YSPaiNewsInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(YSPaiNewsInfo ysPaiNewsInfo, From from) {
                        view.onGetNewestYSPaiMsg(ysPaiNewsInfo);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // Here the view is notified before the failure is logged.
                        view.onGetNewestYSPaiMsgFailed(e.getErrorCode(), e.getResultDes());

                        LogUtil.e(getTag(), "获取最新萤石派消息失败：" + e.getResultDes() + "," + e.getErrorCode());
                    }
                });
    }

    @Override
    public void getNoticeLastMessage() {
        // Same repository call as getLastOfflineMessage, with different arguments (null as the
        // second), and separate view callbacks.
        MessageRepository.getLastPushMessage(4, null)
                .asyncRemote(new AsyncListener<List<PushMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<PushMessage> pushMessage, From from) {
                        view.onGetNoticeLastMessageSuccess(pushMessage);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        LogUtil.e(getTag(), "获取最新一条系统消息失败：" + e.getResultDes() + "," + e.getErrorCode());

                        view.onGetNoticeLastMessageFailed(e.getErrorCode(), e.getResultDes());
                    }
                });
    }

    @Override
    public void getNotifyCount() {
        MyAlarmMessageRepository.getNotifyCount()
                .asyncRemote(new AsyncListener<List<NotifyCount>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<NotifyCount> notifyCounts, From from) {

                        view.onGetNotifyCount(notifyCounts);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // As with the loop message, an error is reported as a null list.
                        view.onGetNotifyCount(null);
                    }
                });
    }

    @Override
    public void getSquareLastMessage() {

        // defer delays the SDK call until subscription. A VideoGoNetSDKException is turned into an
        // Observable error so the onError below receives it.
        subscribeAsync(Observable.defer(new Callable<ObservableSource<? extends List<SquareMessage>>>() {
            @Override
            public ObservableSource<? extends List<SquareMessage>> call() {
                try {
                    return Observable.just(VideoGoNetSDK.getInstance().getSquareMessageList("", 1));
                } catch (VideoGoNetSDKException e) {
                    return Observable.error(e);
                }
            }
        }), new Observer<List<SquareMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SquareMessage> squareMessages) {


                // The list is handed over as returned by the SDK.
                view.onGetSquareLastMessageSuccess(squareMessages);

            }

            @Override
            public void onError(Throwable e) {

                // Only SDK exceptions reach the view. Any other throwable is just printed, and the
                // view gets no failure callback.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException ex = (VideoGoNetSDKException) e;

                    view.onGetSquareLastMessageFailed(ex.getErrorCode(), ex.getResultDes());

                    LogUtil.e(getTag(), "获取最新一条直播消息失败：" + ex.getResultDes() + "," + ex.getErrorCode());
                } else {
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onNoticeTipClose() {
        // Records when the tip was last closed and how many times. shouldNoticeTipShow reads both
        // values.
        GlobalVariable.MESSAGE_NOTICE_CLOSE_TIME.set(System.currentTimeMillis());
        // Read, add one, write back: a count of 1 becomes 2 after a second close.
        GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.set(GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.get() + 1);
    }

    /**
     * 高级搜索
     */
    @Override
    public void searchAlarm(String queryTime, String startTime, int pageStart, int pageSize, String pkgType, boolean refresh) {

        // Runs the advanced alarm search without an alarm type. Wrapping and callbacks match the
        // other overload.
        AlarmMessageRepository.advancedAlarmExtLogs(queryTime, startTime, pageStart, pageSize, pkgType)
                .asyncRemote(new AsyncListener<List<AlarmMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<AlarmMessage> alarmMessages, From from) {
                        // Same conversion as getAlarmMessage: always a list, empty when the
                        // response is null or empty.
                        List<AlarmLogInfoEx> result = new ArrayList<>();
                        if (alarmMessages != null && alarmMessages.size() > 0) {
                            for (AlarmMessage message : alarmMessages) {
                                result.add(new AlarmLogInfoEx(message));
                            }
                        }

                        // refresh is echoed back so the view knows whether this page was a
                        // refresh.
                        view.onSearchAlarmsSuccess(result, refresh);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        view.onSearchAlarmsFailed(e.getErrorCode(), e.getResultDes(), refresh);
                    }
                });
    }

    /**
     * 标记已读告警
     */
    @Override
    public void setReadsAlarms(final List<String> alarmIds) {
        // A null or empty id list fails at once with code 0, before any dialog or request.
        if (alarmIds == null || alarmIds.size() <= 0) {
            view.onSetReadsAlarmsFailed(0, "prama error.");
            return;
        }

        view.showWaitingDialog("");

        // Joins the ids with commas and no trailing comma: [a, b, c] becomes "a,b,c", and a single
        // id stays alone.
        StringBuffer alarmIdsBf = new StringBuffer();
        for (int i = 0; i < alarmIds.size(); i++) {
            alarmIdsBf.append(alarmIds.get(i));
            if (i < alarmIds.size() - 1) {
                alarmIdsBf.append(",");
            }
        }
        MyAlarmMessageRepository.setReadsAlarms(alarmIdsBf.toString())
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean aBoolean, From from) {

                        // The returned Boolean is not inspected, so reaching onResult counts as
                        // success, and the caller's own id list is handed back.
                        view.onSetReadsAlarmsSuccess(alarmIds);
                        view.dismissWaitingDialog();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // On failure the dialog is dismissed first, the reverse of the success
                        // order.
                        view.dismissWaitingDialog();

                        view.onSetReadsAlarmsFailed(e.getErrorCode(), e.getMessage());

                    }
                });
    }

    @Override
    public boolean shouldNoticeTipShow() {

        // Two or more closes hide the tip for good. Below that, it shows unless it was closed
        // today. For example, count 1 with a close yesterday shows it, count 1 with a close today
        // hides it, and count 2 hides it.
        if (GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.get() >= 2) {
            return false;
        }

        long showTime = GlobalVariable.MESSAGE_NOTICE_CLOSE_TIME.get();
        // A close time of zero or less means the tip has never been closed, so it shows.
        if (showTime <= 0 || !DateTimeUtil.isToday(showTime)) {
            return true;
        }
        return false;
    }

    /**
     * 高级搜索
     */
    @Override
    public void searchAlarm(String queryTime, String startTime, int pageStart, int pageSize, String pkgType, String alarmType, boolean refresh) {
        // Same as the other overload, but alarmType also goes to the repository. Results reach the
        // same two view callbacks.
        AlarmMessageRepository.advancedAlarmExtLogs(queryTime, startTime, pageStart, pageSize, pkgType, alarmType)
                .asyncRemote(new AsyncListener<List<AlarmMessage>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<AlarmMessage> alarmMessages, From from) {
                        List<AlarmLogInfoEx> result = new ArrayList<>();
                        if (alarmMessages != null && alarmMessages.size() > 0) {
                            for (AlarmMessage message : alarmMessages) {
                                result.add(new AlarmLogInfoEx(message));
                            }
                        }

                        view.onSearchAlarmsSuccess(result, refresh);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        view.onSearchAlarmsFailed(e.getErrorCode(), e.getResultDes(), refresh);
                    }
                });
    }

    @Override
    public void initBGAlarm() {
        // Initializes KillerManager with the context stored at construction.
        KillerManager.init(context);
    }

    @Override
    public void turnBGAlarmOn(Activity activity) {
        // Uses the Activity passed in, not the stored context.
        KillerManager.doActionAutoStart(activity);
    }

    /**
     * Static, so the anonymous listeners can log under the class name.
     */
    public static String getTag() {
        return TAG;
    }
}
