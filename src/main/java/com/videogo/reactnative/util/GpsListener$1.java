/*
 * Receiver for the location-provider broadcast. onReceive wraps the call into a join point and a
 * closure and hands it to CrashInterceptor's broadcast hook. The closure's run invokes
 * handleReceive, which pushes the current location state to React Native.
 */
package com.videogo.reactnative.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.util.LocalInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GpsListener$1 extends BroadcastReceiver {
    /**
     * Describes the onReceive signature; the static initializer fills it once, before any
     * broadcast can reach an instance.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    public GpsListener$1(GpsListener gpsListener) {
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("GpsListener.java", GpsListener$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.reactnative.util.GpsListener$1", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 26);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, context, intent);
        //类型：BROADCAST
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new GpsListener$1$AjcClosure1(new Object[]{this, context, intent, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // 定位开关变化时通知RN：开启传0，关闭传1
    public static final void handleReceive(GpsListener$1 receiver, Context context, Intent intent, JoinPoint point) {
        // Reads the state through the LocalInfo context rather than the broadcast's context and
        // ignores the intent, so every providers-changed broadcast simply re-reads the current
        // switch.
        boolean geekbenchStatus = GpsListener.isLocationEnabled(LocalInfo.getInstance().getContext());
        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(geekbenchStatus ? 0 : 1);
    }
}
