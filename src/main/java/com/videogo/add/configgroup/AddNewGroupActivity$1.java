/*
 * Routes the title bar's back button click through the user action interceptor, which is handed a
 * closure over the real body instead of running it directly. A static join point description is
 * built once when the class loads. Each click makes a join point from it, packs listener, view and
 * join point into the closure, and the body then calls onBackPressed on the held activity.
 */
package com.videogo.add.configgroup;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button listener for the title bar. It closes the activity in the activity field.
 */
public class AddNewGroupActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final AddNewGroupActivity activity;

    static {
        // Must finish before any click, since onClick builds its join point from
        // onClickStaticPart.
        initStaticParts();
    }

    public AddNewGroupActivity$1(AddNewGroupActivity addNewGroupActivity) {
        this.activity = addNewGroupActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AddNewGroupActivity.java", AddNewGroupActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.configgroup.AddNewGroupActivity$1", "android.view.View", "v", "", "void"), 61);
    }

    public static final void onBackClickBody(AddNewGroupActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // The click is handled in onBackClickBody, wrapped by the user action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new AddNewGroupActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets onClick pass on checked throwables from the interceptor
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
