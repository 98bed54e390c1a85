/*
 * Keeps the list in step with local broadcasts from other screens. A display action re-reads push
 * entries, but only for listType 2. Delete and read actions remove a message or mark it read,
 * using the message id extra. A missing id, or a null adapter, makes those two cases do nothing.
 * onReceive passes the body to the crash interceptor in a closure.
 */
package com.videogo.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListActivity$9 extends BroadcastReceiver {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LeaveMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public LeaveMessageListActivity$9(LeaveMessageListActivity activity) {
        this.activity = activity;
    }

    public static final void onReceive_aroundBody0(LeaveMessageListActivity$9 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        String action = intent.getAction();
        // Other list types ignore the display action, because their lists are not built from the
        // camera's push entries.
        if (action.equals("com.videogo.action.LEAVE_MESSAGE_DISPLAY_ACTION")) {
            if (LeaveMessageListActivity.getListType(receiver.activity) == 2) {
                LeaveMessageListActivity.refreshPushList(receiver.activity);
            }
        } else if (action.equals("com.videogo.action.LEAVE_MESSAGE_DELETE_ACTION")) {
            String stringExtra = intent.getStringExtra("com.videogo.EXTRA_MSSAGE_ID");
            if (stringExtra != null && LeaveMessageListActivity.getMessageAdapter(receiver.activity) != null) {
                // Only mMessageList changes here. The message manager is left untouched.
                LeaveMessageListActivity.removeMessage(receiver.activity, stringExtra);
            }
        } else if (action.equals("com.videogo.action.LEAVE_MESSAGE_READ_ACTION")) {
            String stringExtra2 = intent.getStringExtra("com.videogo.EXTRA_MSSAGE_ID");
            if (stringExtra2 != null && LeaveMessageListActivity.getMessageAdapter(receiver.activity) != null) {
                LeaveMessageListActivity.markMessageRead(receiver.activity, stringExtra2);
            }
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity$9.class);
        // Static join point for onReceive, built once in the static initializer.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.message.LeaveMessageListActivity$9", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 444);
    }

    // The receive body runs through the crash interceptor.
    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        Object[] state = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new LeaveMessageListActivity$9$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
