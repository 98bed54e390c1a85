/*
 * Handles the title bar back button. onClick wraps each click in an AspectJ join point and gives
 * YsUserActionInterceptor a closure. That closure, StoryStorageStateActivity$1$AjcClosure1, leads
 * to onClickBody, which calls the activity's onBackPressed. The static initializer builds the
 * join-point description once, before any click can happen.
 */
package com.videogo.devicesetting.storage.story;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoryStorageStateActivity$1 implements View.OnClickListener {
    /**
     * Set by initStaticPart from the static initializer; onClick reads it each time it builds a
     * join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final StoryStorageStateActivity activity;

    public StoryStorageStateActivity$1(StoryStorageStateActivity activity) { this.activity = activity; }

    // The body runs through the user-action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            // The body runs only if the interceptor runs the closure.
            interceptor.hookOnClick(new StoryStorageStateActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    /**
     * Static, so the closure can call it with the listener passed in explicitly; it reaches the
     * activity through the stored reference.
     */
    public static final void onClickBody(StoryStorageStateActivity$1 listener, View view, JoinPoint point) { listener.activity.onBackPressed(); }

    public static void initStaticPart() {
        Factory factory = new Factory("StoryStorageStateActivity.java", StoryStorageStateActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.story.StoryStorageStateActivity$1", "android.view.View", "v", "", "void"), 146);
    }

    /**
     * The type variable T is inferred as RuntimeException at the call site, so a checked Throwable
     * passes out unchanged; the return type only lets callers write throw rethrow$(...), because
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static  { initStaticPart(); }
}
