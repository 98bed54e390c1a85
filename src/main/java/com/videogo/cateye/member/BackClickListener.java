/*
 * Handles the title bar's back button for DynamicDetailActivity by routing each click through
 * YsUserActionInterceptor. onClick packs itself, the view and a join point into a BackClickClosure
 * and passes it to hookOnClick. The closure's run calls onClickAdvice, which calls the activity's
 * onBackPressed.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener {
    public final DynamicDetailActivity activity;
    static {
        initStaticPart();
    }
    public BackClickListener(DynamicDetailActivity activity) {
        this.activity =  activity;
    }
    /**
     * Built once by the static initializer and shared by every click; makeJP adds only the
     * per-click listener and view.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    public static void initStaticPart() {
        Factory factory = new Factory("DynamicDetailActivity.java", BackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.DynamicDetailActivity$1", "android.view.View", "v", "", "void"), 123);
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in BackClickClosure.run.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(BackClickListener self, View v, JoinPoint joinPoint) {
        self.activity.onBackPressed();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
