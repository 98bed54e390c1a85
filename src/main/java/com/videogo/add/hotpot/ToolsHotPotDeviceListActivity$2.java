/*
 * Back-button listener for ToolsHotPotDeviceListActivity's title bar. Each click is handed to
 * YsUserActionInterceptor as a closure, and only when that closure runs does onBackClicked call
 * the activity's onBackPressed.
 */
package com.videogo.add.hotpot;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToolsHotPotDeviceListActivity$2 implements View.OnClickListener {
    /**
     * Built by the static block before any click; every onClick makes its join point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final ToolsHotPotDeviceListActivity activity;

    public ToolsHotPotDeviceListActivity$2(ToolsHotPotDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ToolsHotPotDeviceListActivity$2$AjcClosure1(new Object[]{
                    this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the interceptor or the back action leave onClick unwrapped,
            // checked or not.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the listener is used; the view and join point are ignored.
     */
    public static final void onBackClicked(ToolsHotPotDeviceListActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        initJoinPoints();
    }


    public static void initJoinPoints() {
        Factory factory = new Factory("ToolsHotPotDeviceListActivity.java", ToolsHotPotDeviceListActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.hotpot.ToolsHotPotDeviceListActivity$2", "android.view.View", "v", "", "void"), 120);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
