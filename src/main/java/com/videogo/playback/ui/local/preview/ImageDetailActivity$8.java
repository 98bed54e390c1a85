/*
 * Performs the same action as ImageDetailActivity$7, a call to
 * ImageDetailActivity.handlePopupClick, for a different view. Each click builds a join point from
 * the class's static part and wraps this listener, the view and the point in a closure. The
 * closure goes to YsUserActionInterceptor.hookOnClick, and handleClick runs from it.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageDetailActivity$8 implements View.OnClickListener {
    
    /**
     * Created once in the static block; every join point this class makes shares it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ImageDetailActivity activity;

    public ImageDetailActivity$8(ImageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity$8.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.preview.ImageDetailActivity$8", "android.view.View", "v", "", "void"), 761);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ImageDetailActivity$8$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throws the caught Throwable unchanged, even a checked one, without declaring it.
            throw rethrow(throwable);
        }
    }

    /**
     * The view and the join point are unused; only the activity reference is read.
     */
    public static final void handleClick(ImageDetailActivity$8 listener, View v, JoinPoint jp) {
        ImageDetailActivity.handlePopupClick(listener.activity);
    }

    // lets a checked Throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
