/*
 * Handles clicks on the title bar's back button. onClick hands the click to the user-action
 * interceptor, wrapped in an around-closure. The real body, onBackClicked, calls the host
 * activity's onBackPressed and runs only if the interceptor runs that closure.
 */
package com.videogo.square;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareActivity$BackClickListener implements View.OnClickListener {
    public final SquareActivity activity;
    /**
     * Static description of the onClick execution, built once by the static initializer; each
     * click pairs it with this listener and the view in a fresh JoinPoint.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public static void createJoinPoints() {
        Factory factory = new Factory("SquareActivity.java", SquareActivity$BackClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareActivity$2", "android.view.View", "v", "", "void"), 126);
    }

    static {
        createJoinPoints();
    }

    public SquareActivity$BackClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order listener, view, join point must match what the closure's run casts
            // back out of its state.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SquareActivity$BackClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onBackClicked(SquareActivity$BackClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
