/*
 * Listens for two app broadcasts and refreshes the main tab's notice view while the activity is
 * resumed. onReceive wraps the receiver, context, intent and a join point in
 * MainTabActivity$11$AjcClosure1 and hands it to CrashInterceptor.hookBroadcastReceiver. The logic
 * lives in onReceiveMainTab, which works on the activity given to the constructor.
 */
package com.videogo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainTabActivity$11 extends BroadcastReceiver
{
    public static JoinPoint.StaticPart onReceiveStaticPart = null;
    /**
     * Set once in the constructor. onReceiveMainTab reads its mIsOnRusumed flag and passes it to
     * updateMyNoticeView.
     */
    public final MainTabActivity activityReference;

    static {
        initStaticParts();
    }

    public MainTabActivity$11(final MainTabActivity activity) {
        super();
        this.activityReference = activity;
    }

    public static void initStaticParts() {
        final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$11.class);
        onReceiveStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReceive", "com.videogo.main.MainTabActivity$11",
                "android.content.Context:android.content.Intent", "context:intent", "", "void"), 780);
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The array order (this, context, intent, join point) must match what the closure's run
        // unpacks.
        final Object[] array = { this, context, intent, Factory.makeJP(MainTabActivity$11.onReceiveStaticPart, (Object)this, (Object)this, context, (Object)intent) };
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new MainTabActivity$11$AjcClosure1(array).linkClosureAndJoinPoint(69648));
    }
    
    // Body of onReceive, run by the CrashInterceptor through the closure.
    public static final void onReceiveMainTab(final MainTabActivity$11 receiver, final Context context, final Intent intent, final JoinPoint point) {
        final String action = intent.getAction();
        final StringBuilder sb = new StringBuilder();
        sb.append("onReceive:");
        sb.append(action);
        LogUtil.debugLog(MainTabActivity.getTag(), sb.toString());
        // Both conditions must hold. A dot or version update broadcast that arrives while
        // mIsOnRusumed is false is only logged, and nothing here refreshes the view later.
        if (receiver.activityReference.mIsOnRusumed && ("com.videogo.action.UPDATE_DOT_BROADCAST_ACTION".equals((Object)action) || "com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION".equals((Object)action))) {
            MainTabActivity.updateMyNoticeView(receiver.activityReference);
        }
    }
}
