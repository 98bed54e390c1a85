/*
 * Toggle for the sound button: clicks go through YsUserActionInterceptor and AjcClosure1 to
 * toggleSoundCheck, which flips the view's selected state. That selection is the stored setting;
 * the activity's publish confirmation turns it into isOpenSound 1 or 0, and initViews seeds it
 * from getIsOpenSound of an existing share.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$6.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$6", "android.view.View", "view",  "", "void"), 278);
    }

    /**
     * Keeps no reference to the activity, since toggleSoundCheck only touches the clicked view.
     */
    public VideoShareSettingsActivity$6(VideoShareSettingsActivity activity){}

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = view;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$6$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }
    /**
     * Flips selection, so selected becomes unselected and the reverse; invalidate afterwards asks
     * the view to redraw in its new state.
     */
    public static final void toggleSoundCheck(VideoShareSettingsActivity$6 outer, View view, JoinPoint joinPoint) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
        // 刷新选中状态
        view.invalidate();
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
