/*
 * Back-button listener for the About screen's title bar. It holds the activity so that the click
 * body can call onBackPressed on it. A static join-point description is built once at class load
 * and used on every click. onClick makes a join point from it, wraps listener, view and join point
 * in PersonalAboutActivity$1$AjcClosure1, and passes that closure to the user-action interceptor.
 * The interceptor then runs handleBackClick.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalAboutActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart backClickJoinPoint = null;
    /**
     * Read by handleBackClick through the listener instance that the closure passes in as
     * ajc$this.
     */
    public final PersonalAboutActivity activity;

    static {
        // Fills backClickJoinPoint before any click can read it.
        ajc$preClinit();
    }

    public PersonalAboutActivity$1(PersonalAboutActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalAboutActivity.java", PersonalAboutActivity$1.class);
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalabout.PersonalAboutActivity$1", "android.view.View", "v", "", "void"), 131);
    }

    /** Runs the click body through the user-action interceptor. */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(backClickJoinPoint, this, this, v);
            YsUserActionInterceptor ysUserInteraction = YsUserActionInterceptor.aspectOf();
            // Index order must match the casts in PersonalAboutActivity$1$AjcClosure1.run.
            Object[] args = {this, v, joinPointMakeJP};
            ysUserInteraction.hookOnClick(new PersonalAboutActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Lets a checked or unchecked throwable from the interceptor pass out of onClick
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleBackClick(PersonalAboutActivity$1 ajc$this, View v, JoinPoint joinPoint) {
        // Delegates to the activity's normal back handling, so the back button acts like the
        // system back key.
        ajc$this.activity.onBackPressed();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
