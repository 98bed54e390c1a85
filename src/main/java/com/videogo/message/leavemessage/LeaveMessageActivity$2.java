/*
 * Click listener for the back control of the leave-message activity. onClick passes a closure to
 * YsUserActionInterceptor.hookOnClick, and the closure's run method leads to backAdvice.
 * backAdvice calls the activity's onBackPressed.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageActivity$2 implements View.OnClickListener {
    public final LeaveMessageActivity activity;

    public LeaveMessageActivity$2(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    public static JoinPoint.StaticPart backStaticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LeaveMessageActivity.java", LeaveMessageActivity$2.class);
        backStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.LeaveMessageActivity$2", "android.view.View", "v", "", "void"), 311);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(backStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // hookOnClick can throw any Throwable, but onClick cannot declare checked exceptions.
            interceptor.hookOnClick(new LeaveMessageActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged rather than wrapped, so callers see the original
            // type and stack trace.
            throw sneakyThrow(throwable);
        }
    }

    public static final void backAdvice(LeaveMessageActivity$2 listener, View view, JoinPoint joinPoint) {
        // The click behaves the same as the system back key for this activity.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The throw never completes normally, so the RuntimeException return type only lets the
        // call site write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
