/*
 * Handles the share devices item inside the More popup. The click is wrapped in a
 * MyShareActivity$7ShareDevicesClickClosure and handed to YsUserActionInterceptor.hookOnClick. The
 * closure's run calls handleShareDevicesClick, which closes the popup and lets the activity's
 * openShareTarget pick the next screen.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    public MyShareActivity$7(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$7.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$7",
                        "android.view.View", "v", "", "void"), 349);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$7ShareDevicesClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleShareDevicesClick(MyShareActivity$7 listener, View v, JoinPoint joinPoint) {
        // Guarded because morePopupWindow stays null until the More button has been clicked once.
        if(MyShareActivity.getMorePopupWindow(listener.activity)!=null) {
            MyShareActivity.getMorePopupWindow(listener.activity).dismiss();
        }
        // openShareTarget opens BatchShareDevicesActivity with request code 100 when the
        // VideoShareCache flag is set and then clears that flag; otherwise it opens the friend
        // list.
        MyShareActivity.startShareTarget(listener.activity);
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
