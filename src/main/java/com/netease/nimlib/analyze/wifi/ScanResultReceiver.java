/*
 * Receives WiFi scan broadcasts for a WifiScanMonitor and forwards them to its Listener, routed
 * through CrashInterceptor's broadcast-receiver hook. onReceive packs its arguments and a
 * JoinPoint into a closure and hands it to the interceptor; the closure calls
 * onReceive_aroundBody0, which does the actual check.
 */
package com.netease.nimlib.analyze.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 接收"WIFI扫描"广播的接收器[com.netease.nimlib.analyze.wifi.ScanResultReceiver]<br/>
 */
public final class ScanResultReceiver extends BroadcastReceiver {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public final WifiScanMonitor monitor;

    static {
        // Fills ajc$tjp_0 once at class load, before any onReceive, because Factory.makeJP reads
        // it on each broadcast.
        ajc$preClinit();
    }

    public ScanResultReceiver(WifiScanMonitor monitor) {
        this.monitor = monitor;
    }

   @Override
   public final void onReceive(Context context, Intent intent) {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
      CrashInterceptor interceptor = CrashInterceptor.aspectOf();
      // The slot order must match what ScanResultReceiver$AjcClosure1.run reads: receiver,
      // Context, Intent, JoinPoint.
      Object[] closureState = new Object[]{this, context, intent, point};
      interceptor.hookBroadcastReceiver((new ScanResultReceiver$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", ScanResultReceiver.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onReceive", "com.netease.nimlib.analyze.c.c.a$1", "android.content.Context:android.content.Intent", "arg0:arg1", "", "void"), 0);
  }

  public static final void onReceive_aroundBody0(ScanResultReceiver receiver, Context context, Intent intent, JoinPoint point) {
      // Null intents, other actions and a monitor without a listener are ignored silently.
      if (intent != null && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) && WifiScanMonitor.getListener(receiver.monitor) != null) {
         WifiScanMonitor.getListener(receiver.monitor).onScanResult();
      }
   }
}
