/*
 * Click listener for the button of the activity's no-device view. onClick builds a join point from
 * the static part prepared in the class initializer. It then passes
 * YsUserActionInterceptor.hookOnClick a closure over this listener, the clicked view and that join
 * point. When the interceptor runs the closure, onStoreClick opens the store page through
 * WebUtil.openYsStore, with the owning activity as context.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupDefenceModeActivity$3 implements View.OnClickListener {
    /**
     * Set once by initJoinPoints from the static initializer, before any click can use it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final GroupDefenceModeActivity activity;

    public static void initJoinPoints() {
        Factory factory = new Factory("GroupDefenceModeActivity.java", GroupDefenceModeActivity$3.class);
        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                                      "onClick",
                                      "com.videogo.devicedetect.groupmode.GroupDefenceModeActivity$3",
                                      "android.view.View",
                                      "v",
                                      "",
                                      "void"),
                254);
    }

    static {
        initJoinPoints();
    }

    public GroupDefenceModeActivity$3(GroupDefenceModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The store opens only if the interceptor runs the closure. The state order (listener,
            // view, join point) must match the casts in AjcClosure1.run.
            aspectOf.hookOnClick(new GroupDefenceModeActivity$3$AjcClosure1(
                    new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The method is static, so the listener arrives as an argument; the view and join point
     * arguments are not read.
     */
    public static final void onStoreClick(GroupDefenceModeActivity$3 listener, View v, JoinPoint joinPoint) {
        //前往设备商城
        WebUtil.openYsStore(listener.activity, null);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
