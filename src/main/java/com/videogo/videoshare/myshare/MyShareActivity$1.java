/*
 * Handles the title bar's back button. onClick builds an AspectJ join point for the click and
 * hands YsUserActionInterceptor.hookOnClick a closure that holds this listener, the view and the
 * join point. The closure's run is the only path to handleBackClick, which calls onBackPressed on
 * the owning activity.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$1 implements View.OnClickListener {
    /**
     * Set once by the static initializer before any instance exists, so every click reuses the
     * same static join point description.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    public MyShareActivity$1(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$1",
                        "android.view.View", "v", "", "void"), 153);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$1ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor threw, checked or not, unchanged and without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(MyShareActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
