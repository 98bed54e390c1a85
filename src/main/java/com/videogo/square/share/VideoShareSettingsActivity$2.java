/*
 * Click listener that the activity attaches to clauseView; it hands each click to the
 * YsUserActionInterceptor aspect instead of acting directly. onClick packs the listener, the view
 * and a freshly built join point into an AjcClosure1, whose run calls openServiceProvision, so the
 * real work sits in that static method. onClickStaticPart is built once in the static initializer
 * and reused for every click.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.square.R;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$2 implements View.OnClickListener{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.square.share.VideoShareSettingsActivity$2",  "android.view.View", "arg0", "",  "void"), 241);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$2(VideoShareSettingsActivity activity) {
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
                // Array order here fixes the casts in AjcClosure1.run: slot 0 listener, slot 1
                // view, slot 2 join point.
                interceptor.hookOnClick(new VideoShareSettingsActivity$2$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static final void openServiceProvision(VideoShareSettingsActivity$2 outer, View view, JoinPoint joinPoint){
        // overridePendingTransition only affects a screen change started just before it, so it
        // must stay after this call.
        WebUtil.openServiceProvision(outer.activity);
        // 添加切换动画
        outer.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
