/*
 * Click listener for the title bar's left button, which asks whether to abandon editing. onClick
 * does not run the body directly. It builds a join point from the static part set at class load
 * and packs itself, the view and that point into an around closure. It then hands the closure to
 * the user action interceptor, which reaches onClickBody through the closure's run.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddDoorLockTempPwdActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AddDoorLockTempPwdActivity activity;

    static {
        preClinit();
    }

    public AddDoorLockTempPwdActivity$1(AddDoorLockTempPwdActivity activity) {
        this.activity = activity;
    }

    // Join point descriptor for the woven onClick
    public static void preClinit() {
        Factory factory = new Factory("AddDoorLockTempPwdActivity.java", AddDoorLockTempPwdActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlocktemppwd.AddDoorLockTempPwdActivity$1", "android.view.View", "v", "",
                "void"), 103);
    }

    @Override
    public void onClick(View v) {
        // The body runs through the user action interceptor
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AddDoorLockTempPwdActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(AddDoorLockTempPwdActivity$1 listener, View v, JoinPoint point) {
        // This goes through the activity's overridden back handler, so the discard confirmation
        // dialog appears instead of the screen closing at once.
        listener.activity.onBackPressed();
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it; the declared return type
     * only lets callers write throw in front.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
