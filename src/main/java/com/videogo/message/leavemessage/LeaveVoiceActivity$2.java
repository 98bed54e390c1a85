/*
 * Broadcast receiver that passes media-state intents on to the LeaveVoiceActivity that owns it.
 * onReceive packs itself, the context, the intent and a fresh join point into an OnReceiveClosure
 * and hands it to CrashInterceptor. When that closure runs, doOnReceive passes the intent to
 * handleMediaBroadcast. The static join-point part is built once in the class initializer, so it
 * exists before any onReceive call.
 */
package com.videogo.message.leavemessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveVoiceActivity$2 extends BroadcastReceiver {

    /**
     * Shared onReceive signature used to build a join point for each delivery; it stays null until
     * the static initializer calls initStaticParts.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart;

    /**
     * The activity whose handleMediaBroadcast receives each forwarded intent.
     */
    public final LeaveVoiceActivity activity;

    public LeaveVoiceActivity$2(LeaveVoiceActivity leaveVoiceActivity) {
        this.activity = leaveVoiceActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new LeaveVoiceActivity$2$OnReceiveClosure(new Object[]{this, context, intent, Factory.makeJP(onReceiveStaticPart, this, this, context, intent)}).linkClosureAndJoinPoint(69648));
    }

    public static void initStaticParts() {
        Factory factory = new Factory("LeaveVoiceActivity.java", LeaveVoiceActivity$2.class);
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.message.leavemessage.LeaveVoiceActivity$2", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 208);
    }

    static {
        initStaticParts();
    }

    /**
     * onReceive 的实际逻辑，由拦截器回调执行
     */
    public static final void doOnReceive(LeaveVoiceActivity$2 receiver, final Context context, final Intent intent, JoinPoint ajcTargetParams) {
        receiver.activity.handleMediaBroadcast(intent);
    }
}
