/*
 * Receives the dispatch broadcast in the main process and hands its message to the owning manager
 * through an AspectJ closure. The class initializer prepares a static join point part for
 * onReceive. Each onReceive builds a join point from it, packs the call into a closure and passes
 * that closure to CrashInterceptor.hookBroadcastReceiver. The closure's run then calls
 * handleReceive, which reads the Msg extra.
 */
package com.videogo.reactnative.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReactMsgManager$1 extends BroadcastReceiver {
    public static JoinPoint.StaticPart receiveJoinPoint;
    public final ReactMsgManager manager;

    static {
        initJoinPoints();
    }

    public ReactMsgManager$1(ReactMsgManager reactMsgManager) {
        this.manager = reactMsgManager;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ReactMsgManager.java", ReactMsgManager$1.class);
        receiveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.reactnative.msg.ReactMsgManager$1", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 35);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(receiveJoinPoint, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        // Element order must match the casts in the closure's run method.
        Object[] state = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new ReactMsgManager$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Expects a Msg under the "msg" extra, which is where dispatchMsg attaches it.
     */
    public static final void handleReceive(ReactMsgManager$1 reactMsgManager$1, Context context, Intent intent, JoinPoint joinPoint) {
        ReactMsgManager.deliverMsg(reactMsgManager$1.manager, (Msg) intent.getSerializableExtra("msg"));
    }
}
