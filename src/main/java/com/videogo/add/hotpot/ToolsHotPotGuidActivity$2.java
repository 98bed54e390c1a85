/*
 * Back-button listener for ToolsHotPotGuidActivity's title bar. The click goes through
 * YsUserActionInterceptor as a closure, and then onBackClicked calls the activity's onBackPressed,
 * which records a statistics event before going back.
 */
package com.videogo.add.hotpot;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToolsHotPotGuidActivity$2 implements View.OnClickListener {
    /**
     * Built by the static block before any click; each onClick makes its join point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final ToolsHotPotGuidActivity activity;

    public ToolsHotPotGuidActivity$2(ToolsHotPotGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ToolsHotPotGuidActivity$2$AjcClosure1(new Object[]{
                    this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the interceptor or the back action leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the listener is used; the view and join point are ignored.
     */
    public static final void onBackClicked(ToolsHotPotGuidActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        initJoinPoints();
    }


    public static void initJoinPoints() {
        Factory factory = new Factory("ToolsHotPotGuidActivity.java", ToolsHotPotGuidActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.hotpot.ToolsHotPotGuidActivity$2", "android.view.View", "v", "", "void"), 139);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
