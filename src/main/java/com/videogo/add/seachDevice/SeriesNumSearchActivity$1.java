/*
 * Handles clicks on the title-bar back button of the serial-number search page. Each click is
 * wrapped in an AspectJ join point and handed to the user-action interceptor. The interceptor runs
 * the closure, which calls handleBackClick and through it the activity's onBackPressed.
 */
package com.videogo.add.seachDevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SeriesNumSearchActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SeriesNumSearchActivity activity;

    static {
        ajc$preClinit();
    }

    public SeriesNumSearchActivity$1(SeriesNumSearchActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SeriesNumSearchActivity.java", SeriesNumSearchActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.seachDevice.SeriesNumSearchActivity$1", "android.view.View", "v", "", "void"), 236);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The state array order (this, v, joinPoint) must match the indexes the closure's run
            // method casts, or run fails with ClassCastException.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SeriesNumSearchActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Holds the real click body, reached only through the closure, so the interceptor decides
     * whether and when the page closes.
     */
    public static final void handleBackClick(SeriesNumSearchActivity$1 listener, View v, JoinPoint jp) {
        listener.activity.onBackPressed();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased at runtime, the original Throwable leaves onClick unchanged, even
        // though onClick declares no checked exceptions. The RuntimeException return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
