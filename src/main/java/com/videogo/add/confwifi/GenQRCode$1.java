/*
 * Handles taps on the cancel button in the QR-code screen's title bar. onClick builds a join point
 * from the static descriptor set at class load. It packs the listener, view and join point into a
 * closure and hands that closure to the user-action interceptor. The closure then calls
 * handleCancelClick, which sets the activity's result and closes it.
 */
package com.videogo.add.confwifi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GenQRCode$1 implements View.OnClickListener {
    /**
     * Null until the static initializer runs initJoinPoints, and onClick needs it to be set before
     * the first tap.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final GenQRCode activity;

    static {
        initJoinPoints();
    }

    public GenQRCode$1(GenQRCode genQRCode) {
        this.activity = genQRCode;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("GenQRCode.java", GenQRCode$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.confwifi.GenQRCode$1", "android.view.View", "v",
                "", "void"), 64);
    }

    public static final void handleCancelClick(GenQRCode$1 listener, View view, JoinPoint joinPoint) {
        // RESULT_OK is the same code the complete button sends, so the caller tells a cancel
        // apart only by is_refearsh being false.
        listener.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("is_refearsh", false));
        // The result is set before onBackPressed so that it is already in place when the activity
        // finishes.
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, makeJP};
            aspectOf.hookOnClick(new GenQRCode$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws any Throwable from the interceptor, checked ones included, unchanged: the unchecked
     * generic cast lets it escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
