/*
 * Handles the retry button that the activity shows after a failed list load. Clicking it hides the
 * button and asks the presenter to fetch the password list again for the same device. As with the
 * other listeners, onClick only wraps the call in a join point and closure for the user-action
 * interceptor. The outcome comes back through the activity's list success or failure callback, and
 * the failure callback shows the button again.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdActivity$4 implements View.OnClickListener {
    /**
     * Created once at class load by initJoinPoint and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final DoorLockTempPwdActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockTempPwdActivity$4(DoorLockTempPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Signature of public void onClick(View) on this listener, used for every join point it
     * creates.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockTempPwdActivity.java", DoorLockTempPwdActivity$4.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity$4", "android.view.View", "v", "", "void"), 124);
    }

    // The click is handed to YsUserActionInterceptor, which runs handleRefreshClick through the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockTempPwdActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The button is hidden before the request so it can't be tapped twice while a load is pending.
     * It reappears only if obtainDoorLockTempPwdListFail runs. The refresh view is read directly,
     * while the presenter and the device id go through the activity's static accessors.
     */
    public static final void handleRefreshClick(DoorLockTempPwdActivity$4 listener, View v, JoinPoint joinPoint){
        listener.activity.mRefresh.setVisibility(View.GONE);
        DoorLockTempPwdActivity.getDoorLockTempPwdPresenter(listener.activity)
                .obtainDoorLockTempPwdList(DoorLockTempPwdActivity.getDeviceId(listener.activity));
    }

    /**
     * Throws any Throwable unchanged through an unchecked generic cast; the return type only lets
     * callers write it after "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
