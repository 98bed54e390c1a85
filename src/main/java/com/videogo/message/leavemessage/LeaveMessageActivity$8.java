/*
 * Click listener on the leave-message activity that opens the share detail screen. onClick wraps
 * the call in a join point and a closure for YsUserActionInterceptor.hookOnClick. The closure runs
 * shareAdvice, which records a stat event and then navigates through the router.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.stat.HikStat;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageActivity$8 implements View.OnClickListener {
    public final LeaveMessageActivity activity;

    public LeaveMessageActivity$8(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    public static JoinPoint.StaticPart shareStaticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LeaveMessageActivity.java", LeaveMessageActivity$8.class);
        shareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.LeaveMessageActivity$8", "android.view.View", "v", "", "void"), 523);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(shareStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Any throwable from the interceptor is rethrown unchanged below, since onClick cannot
            // declare checked exceptions.
            interceptor.hookOnClick(new LeaveMessageActivity$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void shareAdvice(LeaveMessageActivity$8 listener, View view, JoinPoint joinPoint) {
        // The stat event is recorded before navigation, so it is logged even if opening the screen
        // fails.
        HikStat.onEvent(15503);
        // The router resolves ShareNavigator's share service, which opens the leave message detail
        // activity for the activity's device id.
        XRouter.getRouter().create(ShareNavigator.class).getShareService().toLeaveMessageDetailActivity(listener.activity, LeaveMessageActivity.getDeviceId(listener.activity), 1);
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and the throw never returns; the return type exists only for the
        // throw at the call site.
        throw (T) thrown;
    }
}
