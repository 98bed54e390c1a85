/*
 * Click listener for the battery icon, attached during each online pass of the activity's
 * initViews. Each click passes through the user-action interceptor as a join point and closure,
 * and handleBatteryClick records statistics event 15301 and then shows the battery popup anchored
 * at the icon.
 */
package com.videogo.doorlock;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockDetailActivity$5 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DoorLockDetailActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockDetailActivity$5(DoorLockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockDetailActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity$5.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockDetailActivity$5", "android.view.View", "v", "", "void"), 328);
    }

    public static final void handleBatteryClick(DoorLockDetailActivity$5 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(15301);
        // The popup returns early when the icon has no battery tag, which is the case while the
        // device status info is missing; the statistics event is still recorded.
        listener.activity.showBatteryPopup(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
