/*
 * Opens the activity described by a notification's serialized intent when the user taps it, then
 * marks the push message read and reports the click. onReceive does not do this work itself: it
 * packs itself, the context, the intent and a join point into a closure and hands it to
 * CrashInterceptor's broadcast hook, and the closure's run calls handleUserClick. The static join
 * point is built by the class initializer before any onReceive uses it.
 */
package com.videogo.androidpn;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.hook.CrashInterceptor;
import com.videogo.message.MessageUtils;
import com.videogo.pushui.androidpn.PushUiUtil;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Static description of the onReceive execution, shared by every join point onReceive creates
     * and set by the class initializer.
     */
    public static JoinPoint.StaticPart staticJoinPoint = null;

    static {
        initStaticJoinPoint();
    }

    public static void initStaticJoinPoint(){
        Factory factory = new Factory("NotificationClickReceiver.java", NotificationClickReceiver.class);
        staticJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.androidpn.NotificationClickReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 24);
    }

    public static final void handleUserClick(NotificationClickReceiver notificationClickReceiver, Context context, Intent intent, JoinPoint joinPoint) {
        LogUtil.d("NotificationClickReceiver", "userClick:我被点击啦！！！ ");
        try {
            // The URI extra holds the payload intent that PushNotification serialized with
            // toUri(0); any failure here or below is caught and printed, and the later steps are
            // skipped.
            Intent parseUri = Intent.parseUri(intent.getStringExtra("URI"), 0);
            if (!restrictToOwnPackage(context, parseUri)) {
                return;
            }
            parseUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity starts before the read mark and the click report, so if launching
            // throws, neither of them happens.
            context.startActivity(parseUri);

            // Mark the push message as read
            int mMsg_Sub_Type = parseUri.getIntExtra("MSG_SUB_TYPE", 0);
            String mMsg_Id = parseUri.getStringExtra("MSG_ID");
            PushUiUtil.readPushMsg(mMsg_Sub_Type, mMsg_Id);

            // Report the click when the push message can be parsed
            AlarmLogInfoEx analyzePushMsg = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(parseUri.getStringExtra("NOTIFICATION_MESSAGE"),
                    parseUri.getStringExtra("NOTIFICATION_EXT"),
                    parseUri.getLongExtra("NOTIFICATION_T", -1));
            if (analyzePushMsg != null) {
                MessageUtils.reportPushClickLog(parseUri, analyzePushMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Limits the notification target to this application's own components
    private static boolean restrictToOwnPackage(Context context, Intent target) {
        String packageName = context.getPackageName();
        ComponentName component = target.getComponent();
        // A target whose explicit component belongs to another package is refused; a target with
        // no component passes and is then bound to this package.
        if (component != null && !packageName.equals(component.getPackageName())) {
            return false;
        }
        target.setSelector(null);
        target.setPackage(packageName);
        // Clears every URI-grant flag, so the launched activity receives no URI permission through
        // these flags.
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationClickReceiver$AjcClosure1 ajcClosure1 = new NotificationClickReceiver$AjcClosure1(new Object[]{this, context, intent, Factory.makeJP(staticJoinPoint, this, this, context, intent)});
        CrashInterceptor aspectOf = CrashInterceptor.aspectOf();
        aspectOf.hookBroadcastReceiver(ajcClosure1.linkClosureAndJoinPoint(69648));
    }
}
