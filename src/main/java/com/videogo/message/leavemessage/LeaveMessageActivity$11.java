/*
 * Broadcast receiver that refreshes the leave-message activity's push list when a display
 * broadcast arrives. onReceive only builds a join point and hands a closure to
 * CrashInterceptor.hookBroadcastReceiver. The work runs in displayAdvice through that closure's
 * run method.
 */
package com.videogo.message.leavemessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageActivity$11 extends BroadcastReceiver {
    public final LeaveMessageActivity activity;

    public LeaveMessageActivity$11(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Join point description for onReceive; the static initializer sets it before any broadcast
     * can arrive.
     */
    public static JoinPoint.StaticPart displayStaticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LeaveMessageActivity.java", LeaveMessageActivity$11.class);
        displayStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.message.leavemessage.LeaveMessageActivity$11", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 870);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(displayStaticPart, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        Object[] args = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new LeaveMessageActivity$11$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void displayAdvice(LeaveMessageActivity$11 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        LogUtil.debugLog("LeaveMessageActivity", "onReceive:" + intent.getAction());
        // Every action is logged, but only the display action triggers work. The activity's alarm
        // log manager is then asked for the push list of the activity's device id and channel
        // number.
        if ("com.videogo.action.LEAVE_MESSAGE_DISPLAY_ACTION".equals(intent.getAction())) {
            LeaveMessageActivity.getAlarmLogInfoManager(receiver.activity).getPushListFromNotifierByCamera(receiver.activity, LeaveMessageActivity.getDeviceId(receiver.activity), LeaveMessageActivity.getChannelNo(receiver.activity), 2);
        }
    }
}
