/*
 * Handles the title bar's back button. onClick builds a join point and packs this listener, the
 * clicked view and that point into a closure. It hands the closure to
 * YsUserActionInterceptor.hookOnClick, and running the closure calls onClickBody, which calls
 * onBackPressed on the owning activity. The static join-point descriptor is built once, when the
 * class loads.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeMessageActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final NoticeMessageActivity activity;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NoticeMessageActivity.java", NoticeMessageActivity$1.class);
        // Built before any instance exists, so every click reuses this one descriptor.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NoticeMessageActivity$1", "android.view.View", "v", "", "void"), 150);
    }

    public NoticeMessageActivity$1(NoticeMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, point};
            interceptor.hookOnClick((new NoticeMessageActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the interceptor unchanged, checked ones included, even
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(NoticeMessageActivity$1 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    /**
     * The unchecked cast lets a checked Throwable escape as if it were unchecked, and the return
     * type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
