/*
 * Click listener for the detail screen's back button, which closes the screen through the
 * activity's onBackPressed. Each click becomes an AspectJ join point, is wrapped in a closure and
 * is passed to the user-action interceptor's hookOnClick; handleBackClick runs only when the
 * interceptor runs that closure.
 */
package com.videogo.doorlock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockDetailActivity$1 implements View.OnClickListener {

    /**
     * Static join point shape for onClick, filled by the static initializer before any instance
     * exists and shared by every click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DoorLockDetailActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockDetailActivity$1(DoorLockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure's run reads index 0 as the listener, 1 as the view and 2 as the join
            // point, so this order must match.
            Object[] state = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockDetailActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockDetailActivity.java", DoorLockDetailActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockDetailActivity$1", "android.view.View", "v", "", "void"), 201);
    }

    public static final void handleBackClick(DoorLockDetailActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
