/*
 * Handles the cancel text button that leaves batch mode. The click goes through
 * YsUserActionInterceptor.hookOnClick inside a MyShareActivity$5CancelClickClosure. The closure's
 * run reaches handleCancelClick, which logs a statistics event and calls the activity's
 * cancelAllSelectedMode.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    /**
     * addCancelButton creates this listener only while cancelButton is still null, so one instance
     * serves every cancel click.
     */
    public MyShareActivity$5(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$5.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$5",
                        "android.view.View", "v", "", "void"), 245);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$5CancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleCancelClick(MyShareActivity$5 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(21117);
        // cancelAllSelectedMode restores the tab that was active before batch mode, clears the
        // selection and refreshes the list. The same path runs when an UpdateShareInfoEvent
        // arrives.
        listener.activity.cancelAllSelectedMode();
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
