/*
 * Handles clicks on the activity's refresh text, which is shown after a failed load. It follows
 * the same route as the back-button listener: a join point and a closure go to
 * YsUserActionInterceptor.hookOnClick. The closure then calls onRefreshClickAdvice, which asks the
 * presenter to fetch the user list again.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockUserMgtActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DoorLockUserMgtActivity activity;

    static {
        initStaticPart();
    }

    public DoorLockUserMgtActivity$2(DoorLockUserMgtActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockUserMgtActivity.java", DoorLockUserMgtActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity$2", "android.view.View", "v", "", "void"), 90);
    }

    @Override
    public void onClick(View va) {
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, va);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockUserMgtActivity$2$AjcClosure1(new Object[] { this, va, jp }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onRefreshClickAdvice(DoorLockUserMgtActivity$2 listener, View view, JoinPoint joinPoint) {
        // This depends on initData having set the presenter and the device id during creation.
        // bindListeners, which installs this listener, runs only after initData.
        DoorLockUserMgtActivity.getPresenterOf(listener.activity).obtainDoorLockUserInfos(DoorLockUserMgtActivity.getDeviceId(listener.activity));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
