/*
 * Listener for the title bar's next-step text button, passed through YsUserActionInterceptor via
 * AjcClosure1 to publishVideoShare. That method only delegates to the activity's checkAndPublish,
 * which validates the form and, when every check passes, shows the publish confirmation.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$5", "android.view.View", "v", "",  "void"), 269);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$5(VideoShareSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                // Slots must stay in this order, since AjcClosure1.run casts slot 0 to the
                // listener, 1 to View and 2 to JoinPoint.
                $args[0] = this;$args[1] = v;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$5$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The view and join point go unused; what happens next depends only on the activity's form
     * state.
     */
    public static final void publishVideoShare(VideoShareSettingsActivity$5 outer, View v, JoinPoint joinPoint) {
        outer.activity.checkAndPublish();
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
