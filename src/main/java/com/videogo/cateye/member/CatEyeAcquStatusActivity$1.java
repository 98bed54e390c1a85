/*
 * Back-button listener for the acquaintance status screen. Its click reaches onBackPressed only
 * through the user action interceptor. onClick builds a join point from the static part prepared
 * once at class load. It packs listener, view and join point into a closure and hands that over,
 * and the closure's run method later calls onBackClick, which closes the activity.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CatEyeAcquStatusActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final CatEyeAcquStatusActivity activity;

    static {
        // Runs at class initialisation, so onClickStaticPart is set before any instance can
        // receive a click.
        initStaticParts();
    }

    public CatEyeAcquStatusActivity$1(CatEyeAcquStatusActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("CatEyeAcquStatusActivity.java", CatEyeAcquStatusActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.CatEyeAcquStatusActivity$1",
                        "android.view.View", "v", "", "void"), 84);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new CatEyeAcquStatusActivity$1$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only ends the statement. The original
            // throwable, checked or not, leaves onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Body of onClick, run through the user action interceptor
    public static final void onBackClick(CatEyeAcquStatusActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
