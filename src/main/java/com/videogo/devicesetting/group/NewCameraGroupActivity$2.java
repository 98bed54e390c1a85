/*
 * Back-button click listener for NewCameraGroupActivity. Each click builds an AspectJ join point
 * from a descriptor prepared once in the static initializer. It wraps the listener, the view and
 * the join point in a closure and hands the closure to the user-action interceptor. The
 * interceptor proceeds into handleOnClick, which finishes the activity.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewCameraGroupActivity$2 implements View.OnClickListener {
    public final NewCameraGroupActivity activity;

    public NewCameraGroupActivity$2(NewCameraGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared by every instance and set once when the class loads.
     */
    public static JoinPoint.StaticPart clickJoinPointStaticPart = null;

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {

        Factory factory = new Factory("NewCameraGroupActivity.java", NewCameraGroupActivity$2.class);
        clickJoinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.group.NewCameraGroupActivity$2", "android.view.View", "v", "", "void"), 106);
    }

    @Override
    public void onClick(View v) {
        // The click runs through the user-action interceptor, which proceeds into handleOnClick
        try {
            // The state order must match what NewCameraGroupActivity$2$AjcClosure1.run casts:
            // listener, view, join point.
            JoinPoint joinPoint = Factory.makeJP(NewCameraGroupActivity$2.clickJoinPointStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new NewCameraGroupActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Interceptor failures leave onClick unchanged, without wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Click body run by the interceptor: closes the activity.
     * @see View.OnClickListener#onClick(View)
     * */
    public static final void handleOnClick(NewCameraGroupActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    /**
     * Rethrows any throwable without declaring its checked type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throws the given throwable unchanged; the generic cast is not checked at run time.
        throw (T) thrown;
    }
}
