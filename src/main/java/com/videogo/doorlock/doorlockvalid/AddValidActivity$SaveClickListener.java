/*
 * Handles the title bar's save button so that each click passes through the user-action
 * interceptor before the save runs. onClick builds a join point from the static part set up when
 * the class loads. It packs listener, view and join point into a closure and hands it to
 * hookOnClick, and the interceptor then runs handleSaveClick, which calls the activity's
 * saveValidTime.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddValidActivity$SaveClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final AddValidActivity activity;

    static {
        initStaticParts();
    }

    public AddValidActivity$SaveClickListener(AddValidActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AddValidActivity.java", AddValidActivity$SaveClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockvalid.AddValidActivity$2",
                        "android.view.View", "v", "", "void"), 131);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match what the closure reads: listener, view, join point.
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AddValidActivity$SaveClickListener$HandleSaveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleSaveClick(AddValidActivity$SaveClickListener aspect, View v, JoinPoint joinPoint) {
        aspect.activity.saveValidTime();
    }

    /**
     * Rethrows any throwable unchanged without declaring it; the return type exists only so
     * callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
