/*
 * Handles the back button on the 5 GHz Wi-Fi help screen's title bar. onClick builds a join point
 * from the descriptor set at class load and packs it, with the listener and view, into a closure
 * for the user-action interceptor. The closure's handleBackClick just calls onBackPressed on the
 * activity.
 */
package com.videogo.add.help;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Wifi5gHelpActivity$1 implements View.OnClickListener {
    /**
     * Null until the static initializer runs, and read on every onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final Wifi5gHelpActivity activity;

    static {
        initJoinPoints();
    }

    public Wifi5gHelpActivity$1(Wifi5gHelpActivity wifi5gHelpActivity) {
        this.activity = wifi5gHelpActivity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("Wifi5gHelpActivity.java", Wifi5gHelpActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.help.Wifi5gHelpActivity$1", "android.view.View",
                "view", "", "void"), 59);
    }

    public static final void handleBackClick(Wifi5gHelpActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, makeJP};
            aspectOf.hookOnClick(new Wifi5gHelpActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the interceptor unchanged, checked ones included, through an
     * unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
