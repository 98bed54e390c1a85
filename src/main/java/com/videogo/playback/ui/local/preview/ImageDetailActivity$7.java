/*
 * Forwards clicks on its view to ImageDetailActivity.handlePopupClick. The click first passes
 * through YsUserActionInterceptor.hookOnClick as a closure over this listener, the view and a join
 * point. That join point is made from the static part prepared at class load, and handleClick runs
 * from the closure.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageDetailActivity$7 implements View.OnClickListener {
    
    /**
     * One static part per listener class, built in the static block and shared by all its
     * instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ImageDetailActivity activity;

    public ImageDetailActivity$7(ImageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity$7.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.preview.ImageDetailActivity$7", "android.view.View", "view", "", "void"), 753);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ImageDetailActivity$7$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes the caught Throwable on as is, so callers see the interceptor's or handler's
            // own exception.
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores the view and the join point and acts only on the owning activity.
     */
    public static final void handleClick(ImageDetailActivity$7 listener, View view, JoinPoint jp) {
        ImageDetailActivity.handlePopupClick(listener.activity);
    }

    // lets a checked Throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
