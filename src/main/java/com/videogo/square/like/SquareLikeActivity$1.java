/*
 * Back-button listener for the liked-videos title bar. onClick does not act itself: it wraps
 * itself, the view and a new join point in a closure and passes that closure to the user-action
 * interceptor. The interceptor can then run handleBackClick, which leaves the screen through
 * onBackPressed.
 */
package com.videogo.square.like;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareLikeActivity$1 implements View.OnClickListener {
    /**
     * Built once by initJoinPoint when the class loads and shared by every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final SquareLikeActivity activity;

    public SquareLikeActivity$1(SquareLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick((new SquareLikeActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw $AW$rethrow(thrown);
        }
    }

    public static final void handleBackClick(SquareLikeActivity$1 clickListener, View v, JoinPoint joinPoint) {
        clickListener.activity.onBackPressed();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("SquareLikeActivity.java", SquareLikeActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.like.SquareLikeActivity$1", "android.view.View", "v", "", "void"), 123);
    }

    /**
     * The cast to T lets any Throwable, checked ones included, escape unwrapped from methods that
     * declare none.
     */
    private static <T extends Throwable> RuntimeException $AW$rethrow(Throwable e) throws T {
        throw (T) e;
    }

    static {
        initJoinPoint();
    }
}
