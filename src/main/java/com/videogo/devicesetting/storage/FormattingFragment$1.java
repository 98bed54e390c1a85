/*
 * Back-button click listener for FormattingFragment whose click handling is routed through
 * AspectJ, so a user-action interceptor sees each click. onClick builds a join point from the
 * static part prepared once in the class initializer. It wraps the listener, view and join point
 * in FormattingFragment$1$AjcClosure1 and passes that to YsUserActionInterceptor.hookOnClick. When
 * that advice proceeds, the closure calls handleBackClick.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FormattingFragment$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final FormattingFragment fragment;

    static {
        initJoinPoints();
    }

    public FormattingFragment$1(FormattingFragment fragment0) {
        fragment = fragment0;
    }
    public static void initJoinPoints() {
        Factory  factory = new Factory("FormattingFragment.java", FormattingFragment$1.class);
        // Describes execution of this class's public void onClick(View v); the static block runs
        // this before any instance exists, so every click finds it set.
        joinPointStaticPart = factory
                .makeSJP(
                        "method-execution",
                        factory
                                .makeMethodSig("1",
                                        "onClick",
                                        "com.videogo.devicesetting.storage.FormattingFragment$1",
                                        "android.view.View",
                                        "v", "",
                                        "void"), 83);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this,
                    this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(
                    new FormattingFragment$1$AjcClosure1(new Object[] { this,
                            view, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or closure throws, checked or not, because onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(FormattingFragment$1 listener,
                                             View view, JoinPoint joinPoint) {
        // Does nothing once the fragment is detached from its activity.
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().onBackPressed();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
