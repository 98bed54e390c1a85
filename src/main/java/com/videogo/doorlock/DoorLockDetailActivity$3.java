/*
 * Click listener for the title bar's share button, which the activity adds only for devices not
 * marked shared. Clicks go through the same join point and closure path to the user-action
 * interceptor, and handleShareClick opens the friend share screen through the XRouter
 * ShareNavigator, passing the device serial and 0.
 */
package com.videogo.doorlock;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockDetailActivity$3 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DoorLockDetailActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockDetailActivity$3(DoorLockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            // The closure carries this listener, the view and the join point in that order;
            // handleShareClick runs only when the interceptor runs the closure.
            interceptor.hookOnClick(new DoorLockDetailActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockDetailActivity$3", "android.view.View", "view", "", "void"), 227);
    }

    public static final void handleShareClick(DoorLockDetailActivity$3 listener, View view, JoinPoint joinPoint) {
        XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(listener.activity.device.getDeviceSerial(), 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
