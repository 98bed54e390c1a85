/*
 * Back-button listener for CheckDoorLockTempPwdActivity whose click passes through
 * YsUserActionInterceptor before any real work runs. onClick builds an AspectJ join point from the
 * static part prepared at class load. It packs that join point with the listener and view into a
 * closure and hands it to the interceptor. The closure later calls onClickBody, which only calls
 * onBackPressed on the activity.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckDoorLockTempPwdActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;

    public final CheckDoorLockTempPwdActivity activity;

    static {
        // staticPart has to be set before any click, since makeJP reads it.
        initStaticPart();
    }

    public CheckDoorLockTempPwdActivity$1(CheckDoorLockTempPwdActivity activity) {
        super();
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CheckDoorLockTempPwdActivity.java", CheckDoorLockTempPwdActivity$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlocktemppwd.CheckDoorLockTempPwdActivity$1", "android.view.View", "v", "",
                "void"), 74);
    }

    @Override
    public void onClick(View v) {
        // The actual body runs in onClickBody, wrapped by the user-action interceptor.
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(
                    new CheckDoorLockTempPwdActivity$1$AjcClosure1(new Object[] {this, v, jp})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final void onClickBody(final CheckDoorLockTempPwdActivity$1 listener, View v, JoinPoint jp) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any Throwable, checked ones included, unwrapped through an unchecked generic cast;
     * the RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
