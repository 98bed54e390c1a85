/*
 * Handles the back button in OfflineMessageListActivity's title bar. onClick builds a join point
 * from the static part that the static initializer prepares, wraps itself, the view and that join
 * point in OfflineMessageListActivity$1$AjcClosure1, and hands the closure to
 * YsUserActionInterceptor.hookOnClick. When the closure runs, onBackClick calls the activity's
 * onBackPressed. Any throwable from that chain is rethrown unchecked.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OfflineMessageListActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final OfflineMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public OfflineMessageListActivity$1(OfflineMessageListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OfflineMessageListActivity.java", OfflineMessageListActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.OfflineMessageListActivity$1", "android.view.View", "v", "", "void"), 148);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The array order (listener, view, join point) must match the indexes that the
            // closure's run method reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new OfflineMessageListActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onBackClick(OfflineMessageListActivity$1 offlineMessageListActivity$1, View v, JoinPoint joinPoint) {
        offlineMessageListActivity$1.activity.onBackPressed();
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
