/*
 * Back-button listener for the title bar, routed through YsUserActionInterceptor. Each click
 * builds a join point from the shared onClickStaticPart and packs it with the listener and view
 * into AjcClosure1, and the closure's run reaches goBack, which calls the activity's
 * onBackPressed.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        // The static part is made once per class load and reused by every makeJP call in onClick.
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$4.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$4",
                "android.view.View", "arg0", "", "void"), 261);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$4(VideoShareSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = view;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$4$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            // Any Throwable, checked or not, leaves onClick unchanged through rethrow's erased
            // cast.
            throw rethrow(ex);
        }
    }

    public static final void goBack(VideoShareSettingsActivity$4 outer, View view, JoinPoint joinPoint) {
        outer.activity.onBackPressed();
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
