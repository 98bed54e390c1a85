/*
 * Item-click listener for the notice center list that sends each click through an AspectJ around
 * advice before opening the screen for the clicked category. onItemClick boxes the parent, view,
 * position and id into a join point and a six-slot argument array. The closure unpacks those same
 * slots to call performOnItemClick. That method reads the clicked MessageInfo, logs a stat event,
 * opens the matching screen and stores the time of that category's cached newest message in
 * LocalInfo.
 */
package com.videogo.message.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.videogo.common.NoticeInfoManager;
import com.videogo.message.LeaveMessageListActivity;
import com.videogo.message.NoticeMessageActivity;
import com.videogo.message.OfflineMessageListActivity;
import com.videogo.message.SquareMessageActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NoticeCenterActivity$2 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart onItemClickStaticPart = null;
    public final NoticeCenterActivity activity;

    static {
        prepareJoinPoints();
    }

    public NoticeCenterActivity$2(NoticeCenterActivity noticeCenterActivity) {
        this.activity = noticeCenterActivity;
    }

    public static void prepareJoinPoints() {
        Factory factory = new Factory("NoticeCenterActivity.java", NoticeCenterActivity$2.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.message.notice.NoticeCenterActivity$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 115);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The join point gets its own boxed copies of position and id; the args array below boxes
        // them again for the closure.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        // Slot order here must match NoticeCenterActivity$2$AjcClosure1.run: listener, parent,
        // view, position, id, then join point.
        Object[] args = new Object[6];
        args[0] = this;
        args[1] = adapterView;
        args[2] = view;
        args[3] = Conversions.intObject(position);
        args[4] = Conversions.longObject(id);
        args[5] = joinPoint;
        interceptor.hookOnItemClick(new NoticeCenterActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void performOnItemClick(NoticeCenterActivity$2 listener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // The adapter's items are the MessageInfo rows built by refreshMessageList; a null item
        // ends the click without any action.
        NoticeCenterActivity.MessageInfo messageInfo = (NoticeCenterActivity.MessageInfo) adapterView.getItemAtPosition(position);
        if (messageInfo == null) {
            return;
        }
        // Each case logs an event, opens a screen, then saves the pushed or created time of the
        // cached newest message of that category; when nothing is cached, the stored time is left
        // untouched.
        switch (messageInfo.category) {
            case NOTICE_MESSAGE:
                HikStat.onEvent(listener.activity, HikAction.ACTION_message_system_info_notice);
                listener.activity.startActivity(new Intent(listener.activity, NoticeMessageActivity.class));
                if (NoticeInfoManager.getInstance().getLastNoticeMessage() != null) {
                    LocalInfo.getInstance().setLastNoticeTime(NoticeInfoManager.getInstance().getLastNoticeMessage().getPushTime());
                    return;
                }
                return;
            case OFFLINE_MESSAGE:
                HikStat.onEvent(listener.activity, HikAction.ACTION_message_dev_offline);
                listener.activity.startActivity(new Intent(listener.activity, OfflineMessageListActivity.class));
                if (NoticeInfoManager.getInstance().getLastOfflineMessage() != null) {
                    LocalInfo.getInstance().setLastOfflineMessageTime(NoticeInfoManager.getInstance().getLastOfflineMessage().getPushTime());
                    return;
                }
                return;
            case LEAVE_MESSAGE:
                HikStat.onEvent(listener.activity, HikAction.ACTION_message_dev_message);
                listener.activity.startActivity(new Intent(listener.activity, LeaveMessageListActivity.class));
                if (NoticeInfoManager.getInstance().getLastLeaveMessage() != null) {
                    // For leave messages the time comes from the nested leave message's create
                    // time rather than from a push time.
                    LocalInfo.getInstance().setLastLeaveMessgeTime(NoticeInfoManager.getInstance().getLastLeaveMessage().getLeaveMessage().getCreateTime());
                    return;
                }
                return;
            case LIVE_MESSAGE:
                HikStat.onEvent(listener.activity, HikAction.ACTION_message_system_info_live);
                listener.activity.startActivity(new Intent(listener.activity, SquareMessageActivity.class));
                if (NoticeInfoManager.getInstance().getLastLiveMessage() != null) {
                    // The square message keeps its creation time as a string, so it is parsed to a
                    // long before being stored.
                    LocalInfo.getInstance().setLastLiveMessageTime(DateTimeUtil.formatStringToLong(NoticeInfoManager.getInstance().getLastLiveMessage().creatTime));
                    return;
                }
                return;
            case YSPai_MESSAGE:
                // This category logs by a numeric event id and opens its page through ActivityUtil
                // instead of through an explicit intent.
                HikStat.onEvent(17053);
                ActivityUtil.YSPaiNewsBusiness(listener.activity);
                if (NoticeInfoManager.getInstance().getYsPaiNewsInfo() != null) {
                    LocalInfo.getInstance().setLastYSPaiNewsInfo(NoticeInfoManager.getInstance().getYsPaiNewsInfo().getCreate_time());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
