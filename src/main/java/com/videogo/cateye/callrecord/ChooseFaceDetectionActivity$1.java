/*
 * Back-button click listener for the face-choosing screen. Each click becomes an AspectJ join
 * point and goes, with a closure over this listener, the view and that join point, to the
 * user-action interceptor. The closure's run method calls handleBackClick, which forwards to the
 * activity's onBackPressed. The static join-point description is built once when the class loads,
 * before any click.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseFaceDetectionActivity$1 implements View.OnClickListener {
    public final ChooseFaceDetectionActivity activity;

    public ChooseFaceDetectionActivity$1(ChooseFaceDetectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Describes the execution of onClick(View); every instance shares it, and the static
     * initializer fills it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initPointcut();
    }

    public static void initPointcut() {
        Factory factory = new Factory("ChooseFaceDetectionActivity.java", ChooseFaceDetectionActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.ChooseFaceDetectionActivity$1", "android.view.View", "v", "", "void"), 96);
    }

    @Override
    public void onClick(View v) {
        // 经 YsUserActionInterceptor 切面回调后执行 handleBackClick
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new ChooseFaceDetectionActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void handleBackClick(ChooseFaceDetectionActivity$1 outer, View v, JoinPoint jp) {
        outer.activity.onBackPressed();
    }

    /**
     * Throws any Throwable unchanged without declaring it; the RuntimeException return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
