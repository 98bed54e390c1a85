/*
 * Back-button listener for the door-lock user detail screen, whose clicks pass through the
 * user-action interceptor's around advice before the screen closes. onClick builds a JoinPoint
 * from the static part that the class initializer prepares, packs the listener, the View and that
 * point into a closure, and passes it to hookOnClick. When the advice proceeds, the closure calls
 * onClickAdvice, which calls the activity's onBackPressed. Any throwable from that chain
 * propagates unchanged.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockUserDetailActivity$1 implements View.OnClickListener
{
    /**
     * Built once by ajc$preClinit; each click pairs it with this listener and the view in a new
     * JoinPoint.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final DoorLockUserDetailActivity activity;
    
    static {
        // Runs before any instance exists, so onClickJoinPoint is set before the first onClick.
        ajc$preClinit();
    }
    
    public DoorLockUserDetailActivity$1(final DoorLockUserDetailActivity activity) {
        this.activity = activity;
    }
    
    public static void ajc$preClinit() {
        Factory factory = new Factory("DoorLockUserDetailActivity.java", DoorLockUserDetailActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.DoorLockUserDetailActivity$1", "android.view.View", "v", "", "void"), 145);
    }
    
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, (Object)this, (Object)this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockUserDetailActivity$1$AjcClosure1(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    public static final void onClickAdvice(final DoorLockUserDetailActivity$1 listener, final View view, final JoinPoint point) {
        // Goes through onBackPressed so that the activity's own back handling applies, including
        // the result for changed user info.
        listener.activity.onBackPressed();
    }
    
    // Rethrows any throwable from the advice chain without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
