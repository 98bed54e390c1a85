/*
 * Click listener for the retry button of the activity's ExceptionView. onClick wraps itself, the
 * view and a join point in OfflineMessageListActivity$5$AjcClosure1 and passes the closure to
 * YsUserActionInterceptor.hookOnClick; the closure then calls onRetryClick. The join-point static
 * part is built once by the static initializer.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OfflineMessageListActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final OfflineMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public OfflineMessageListActivity$5(OfflineMessageListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OfflineMessageListActivity.java", OfflineMessageListActivity$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.OfflineMessageListActivity$5", "android.view.View", "v", "", "void"), 210);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new OfflineMessageListActivity$5$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onRetryClick(OfflineMessageListActivity$5 offlineMessageListActivity$5, View v, JoinPoint joinPoint) {
        // Records the failed-refresh stat before retrying, so every tap that reaches this body is
        // counted. retryLoad then hides the overlays and starts a reload.
        HikStat.onEvent(offlineMessageListActivity$5.activity, HikAction.EM_failRefresh);
        OfflineMessageListActivity.retryLoad(offlineMessageListActivity$5.activity);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
