/*
 * Click listener for the Wi-Fi signal icon, attached again on each online pass of the activity's
 * initViews. The click is wrapped in a join point and closure for the user-action interceptor, and
 * handleSignalClick then asks the activity to show the signal popup anchored at the clicked icon.
 */
package com.videogo.doorlock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockDetailActivity$4 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DoorLockDetailActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockDetailActivity$4(DoorLockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockDetailActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity$4.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockDetailActivity$4", "android.view.View", "v", "", "void"), 319);
    }

    public static final void handleSignalClick(DoorLockDetailActivity$4 listener, View view, JoinPoint joinPoint) {
        // The popup appears only if initViews stored a signal value in the icon's tag, which it
        // does only when the device status has optionals.
        listener.activity.showSignalPopup(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
