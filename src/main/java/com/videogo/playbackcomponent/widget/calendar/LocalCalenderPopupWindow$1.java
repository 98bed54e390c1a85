/*
 * Click listener for the popup's root view that sends each click through the user-action
 * interceptor instead of dismissing directly. onClick builds a join point from the static part
 * prepared once in the static initializer. It packs this listener, the view and that join point
 * into a state array and hands a closure over that array to hookOnClick. When the closure runs, it
 * calls dismissFromClick, which dismisses the owning popup. Throwables from the interceptor are
 * rethrown unchanged.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LocalCalenderPopupWindow$1 implements View.OnClickListener {
    /**
     * Describes the onClick execution site; set by initJoinPoints when the class loads and read on
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final LocalCalenderPopupWindow owner;

    public LocalCalenderPopupWindow$1(LocalCalenderPopupWindow owner) {
        this.owner = owner;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LocalCalenderPopupWindow.java", LocalCalenderPopupWindow$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow$1", "android.view.View",
                "v", "", "void"), 74);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both the executing and the target object,
            // with v as its only argument.
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickStaticPart, this,
                    this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in the closure's run: listener first, then view,
            // then join point.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = linkClosureAndJoinPoint;
            interceptor.hookOnClick(new LocalCalenderPopupWindow$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only the owning popup is touched; its dismiss animates the calendar out before closing the
     * window.
     */
    public static final void dismissFromClick(LocalCalenderPopupWindow$1 listener, View view, JoinPoint joinPoint) {
        listener.owner.dismiss();
    }

    // Rethrows any throwable unchecked so the advice's exceptions pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
