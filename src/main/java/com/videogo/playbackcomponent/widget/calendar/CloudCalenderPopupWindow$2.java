/*
 * Handles clicks on the calendar popup's content view by sending each click through a user-action
 * interceptor before the popup closes. onClick packs itself, the view and a join point into a
 * closure, and the interceptor runs that closure, which calls dismissOnClick.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudCalenderPopupWindow$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart clickStaticPart = null;

    public final CloudCalenderPopupWindow window;

    static {
        // Builds the shared static join-point description once, when the class loads, before any
        // click can arrive.
        initJoinPoints();
    }

    public CloudCalenderPopupWindow$2(CloudCalenderPopupWindow window) {
        this.window = window;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CloudCalenderPopupWindow.java", CloudCalenderPopupWindow$2.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow$2", "android.view.View", "v", "", "void"), 88);
    }

    // 点击先交给用户行为拦截器，再由闭包回调 dismissOnClick
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new CloudCalenderPopupWindow$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(clickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or closure throws unchanged, including checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void dismissOnClick(CloudCalenderPopupWindow$2 clickListener, View view, JoinPoint joinPoint) {
        // Goes through the popup's animated dismiss rather than closing the PopupWindow directly.
        clickListener.window.dismiss();
    }

    // 原样抛出受检异常，无需声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
