/*
 * Handles taps on the SingleEditText delete button. onClick wraps the tap in a join point and a
 * SingleEditText$1$AjcClosure1 and passes it to YsUserActionInterceptor.hookOnClick. Clearing the
 * field happens in clearText, which runs when that closure runs. hookPoint is built once, in the
 * static initializer.
 */
package com.videogo.widget.common;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SingleEditText$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart hookPoint = null;
    public final SingleEditText text;

    static {
        initHookPoint();
    }

    public static void initHookPoint() {
        Factory factory = new Factory("SingleEditText.java", SingleEditText$1.class);
        hookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.widget.common.SingleEditText$1", "android.view.View", "v", "", "void"), 78);
    }

    public SingleEditText$1(SingleEditText text) {
        this.text = text;
    }

    
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hookPoint, this, this, v);
            YsUserActionInterceptor yui = YsUserActionInterceptor.aspectOf();
            // The closure reads these by index: 0 is the listener, 1 the view, 2 the join point.
            Object[] args = new Object[]{this, v, joinPoint};
            yui.hookOnClick(new SingleEditText$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void clearText(SingleEditText$1 this_, View v, JoinPoint joinPoint) {
        // Setting null text empties the field, and the watcher added in bindListeners then hides
        // the button and reduces the right padding.
        SingleEditText.accessEditText(this_.text).setText((CharSequence) null);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
