/*
 * Broadcast receiver for the leave-message activity whose onReceive holds no logic of its own. It
 * builds a join point and packs itself, the context, the intent and that join point into a
 * closure. It then passes the closure to CrashInterceptor.hookBroadcastReceiver. The handling code
 * in onReceiveAdvice is reached only through that closure's run method. That code reads and
 * changes the activity's state through static accessors on LeaveMessageActivity.
 */
package com.videogo.message.leavemessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功   能：监测锁屏和网络变化
 */
public class LeaveMessageActivity$10 extends BroadcastReceiver {
    /**
     * Activity whose playback, recording and network-tip flag the advice acts on; fixed at
     * construction.
     */
    public final LeaveMessageActivity activity;

    public LeaveMessageActivity$10(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Describes the onReceive execution; the static initializer fills it before any instance
     * exists, so makeJP never sees it unset.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LeaveMessageActivity.java", LeaveMessageActivity$10.class);
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.message.leavemessage.LeaveMessageActivity$10", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 849);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        // The order of this array fixes the indices that the closure reads back.
        Object[] args = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new LeaveMessageActivity$10$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onReceiveAdvice(LeaveMessageActivity$10 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        LogUtil.debugLog("LeaveMessageActivity", "onReceive:" + intent.getAction());
        // On screen off, playback of the selected item is stopped. If the stored touch start Y is
        // positive, the speak layout is also hidden and the voice recording is cancelled.
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            LeaveMessageActivity.stopPlayItemFor(receiver.activity, LeaveMessageActivity.getSelectedItem(receiver.activity));
            if (LeaveMessageActivity.getTouchStartY(receiver.activity) > 0.0f) {
                LeaveMessageActivity.hideSpeakLayoutFor(receiver.activity);
                LeaveMessageActivity.getHelper(receiver.activity).cancelRecordLeaveVoice();
            }
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // On a connectivity change, the tip flag is set to true unless the selected item has
            // play status 2. In that case the network tip is shown at once and the flag is
            // cleared. Example: with no item selected, the flag simply becomes true.
            if (LeaveMessageActivity.getSelectedItem(receiver.activity) == null) {
                LeaveMessageActivity.setNetworkTipShown(receiver.activity, true);
            } else if (LeaveMessageActivity.getSelectedItem(receiver.activity).getPlayStatus() == 2) {
                Utils.showNetworkTip(receiver.activity);
                LeaveMessageActivity.setNetworkTipShown(receiver.activity, false);
            } else {
                LeaveMessageActivity.setNetworkTipShown(receiver.activity, true);
            }
        }
    }
}
