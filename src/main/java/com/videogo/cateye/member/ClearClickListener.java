/*
 * Handles the title bar's clear button for DynamicDetailActivity by routing each click through
 * YsUserActionInterceptor. onClick packs itself, the view and a join point into a
 * ClearClickClosure and passes it to hookOnClick. The closure's run calls onClickAdvice, which
 * opens the activity's showClearDialog.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClearClickListener implements View.OnClickListener {
    public final DynamicDetailActivity activity;
    static {
        initStaticPart();
    }
    public ClearClickListener(DynamicDetailActivity activity) {
        this.activity =  activity;
    }
    /**
     * Built once by the static initializer and shared by every click; makeJP adds only the
     * per-click listener and view.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    public static void initStaticPart() {
        Factory factory = new Factory("DynamicDetailActivity.java", ClearClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.DynamicDetailActivity$2", "android.view.View", "v", "", "void"), 130);
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in ClearClickClosure.run.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new ClearClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(ClearClickListener self, View v, JoinPoint joinPoint) {
        self.activity.showClearDialog();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
